/*
 * View callbacks for the pet edit screen, covering loaded pet details and a completed deletion.
 */
package com.allavio.mall.pet.add.mvp;

import com.allavio.mall.pet.add.bean.PetEditBean;
import com.allavio.mvp.MvpView;

public interface IPetAddView extends MvpView {
    void handledGetPetDetail(PetEditBean bean);
    void handledDeletePet();
}
