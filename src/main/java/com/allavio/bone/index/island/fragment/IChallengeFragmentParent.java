/*
 * Callbacks the host activity gives challenge pages: pager switching, the shared model, pet
 * selection and pet binding.
 */
package com.allavio.bone.index.island.fragment;

import com.allavio.bone.index.island.bean.challenge.ChallengeModel;
import com.allavio.bone.index.island.bean.challenge.PetPsychicBean;

public interface IChallengeFragmentParent {

    void switchViewPager(int index);
    void bindPetInfo(PetPsychicBean item);
    ChallengeModel model();
    void selectedPet(int position);

}
