/*
 * Lets a caller push one pet's data into a challenge page.
 */
package com.allavio.bone.index.island.fragment;

import com.allavio.bone.index.island.bean.challenge.PetPsychicBean;

public interface IChallengeFragment {
    void bindPetInfo(PetPsychicBean item);
}
