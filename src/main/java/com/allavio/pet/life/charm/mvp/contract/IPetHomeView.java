/*
 * Callbacks a view implements to receive pet, charm and psychic info beans, plus a separate
 * completion signal, from whatever presents the pet home.
 */
package com.allavio.pet.life.charm.mvp.contract;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.charm.bean.PHCharmInfoBean;
import com.allavio.pet.life.charm.bean.PHPetInfoBean;
import com.allavio.pet.life.charm.bean.PHPsychicInfoBean;

public interface IPetHomeView extends MvpView {
    void handledPetInfo(PHPetInfoBean petInfoBean);

    void handledCharmInfo(PHCharmInfoBean phCharmInfoBean);

    void handledPsychicInfo(PHPsychicInfoBean phPsychicInfoBean);

    void handledComplete();
}
