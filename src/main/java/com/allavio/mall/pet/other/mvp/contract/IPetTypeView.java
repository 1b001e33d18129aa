/*
 * View contract for the pet type picker: it receives the filtered list to show and the chosen item
 * as a JSON string.
 */
package com.allavio.mall.pet.other.mvp.contract;

import com.allavio.mall.pet.other.bean.PetTypeBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IPetTypeView extends MvpView {
    void handledPetTypeView(List<PetTypeBean> data);

    void setResultForChoose(String result);

}
