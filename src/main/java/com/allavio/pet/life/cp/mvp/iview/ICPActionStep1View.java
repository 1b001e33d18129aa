/*
 * Callbacks that hand a view the step-one tag list and pet bean, and that report a successful
 * save.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.action.CPActionStep1PetBean;
import com.allavio.pet.life.cp.bean.action.CPActionStep1TagBean;

import java.util.List;

public interface ICPActionStep1View extends MvpView {
    void handledStep1ItemList(List<CPActionStep1TagBean> list);
    void handledStep1Pet(CPActionStep1PetBean bean);
    void saveSucceed();
}
