/*
 * View contract that receives the parsed blueprint groups from BluePrintPresenter.
 */
package com.allavio.mall.common.android.package_.mvp;

import com.allavio.mall.common.android.package_.bean.blue.BlueGroupBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IBluePrintView extends MvpView {
    void handledGroupData(List<BlueGroupBean> mGroupBeans);
}
