/*
 * Callbacks BoxDetailPresenter invokes after a detail load, in the order footer, title, template
 * list with the single-box flag, then toolbar data from kf_img.
 */
package com.allavio.bone.mall.mvp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.mall.bean.detail.BDFooterBean;
import com.allavio.bone.mall.bean.detail.BaseTemplateBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IBoxDetailView extends MvpView {
    void handledTitle(String title);

    void handledToolbarData(JSONObject kfImg);

    void handledFooterData(BDFooterBean mFooterBean);

    void handledTemplateData(List<BaseTemplateBean> templateBeans,boolean isSingle);
}
