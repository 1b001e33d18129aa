/*
 * Backs the Tangram card for the author's own home header: parseWith builds a
 * CircleTemplate3013Bean, and bindView passes its image, publish button, bag and tip data to the
 * view. When the bean enables the smell block, smell data is read from the app-wide temp parameter
 * "self_home_smell_data" rather than from the card JSON, and notifySmellStatus rereads it to
 * refresh a bound view.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.content.circle.bean.template.CT3013.CircleTemplate3013Bean;
import com.allavio.mall.content.circle.bean.template.CT3013.CircleTemplate3013SmellBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3013;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * [模板Id：3013]发圈自己主页信息列表
 */
public class CircleTemplate3013Cell extends BaseCell<CircleTemplateView3013> {
    private CircleTemplate3013Bean template3013Bean;
    /**
     * Created lazily and kept across rereads. Parse is only called on it when the stored data
     * marks is_self true; otherwise it keeps its previous or empty values.
     */
    private CircleTemplate3013SmellBean m3013SmellBean;
    private CircleTemplateView3013 templateView3013;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        template3013Bean = new CircleTemplate3013Bean();
        template3013Bean.parse(data);
        if (template3013Bean.isShowSmell()) {
            getLocalSmellObj();
        }
    }

    /**
     * Does nothing before both parseWith and bindView have run, or when smell is off.
     */
    public void notifySmellStatus() {
        if (template3013Bean != null && templateView3013 != null) {
            if (template3013Bean.isShowSmell()) {
                getLocalSmellObj();
                templateView3013.bindSmellData(m3013SmellBean);
            }
        }
    }

    @Override
    public void bindView(CircleTemplateView3013 view) {
        super.bindView(view);
        templateView3013 = view;
        if (template3013Bean == null) {
            return;
        }
        // Rereads the smell data at every bind, so a recycled view shows the latest stored values.
        getLocalSmellObj();
        view.setBean(template3013Bean.getImage());
        view.setCpPublishBtn(template3013Bean.getCpAddImage());
        // 粪袋
        view.bindDungBean(template3013Bean.isHasDungBag(), template3013Bean.getDungBagPic());
        // 顶部描述
        view.bindTopDesc(template3013Bean.getTipContent());
        // 气味描述
        if (template3013Bean.isShowSmell()) {
            view.bindSmellData(m3013SmellBean);
            view.setOnClickSmellListener(this::onClickSmell);
        } else {
            view.hideSmell();
        }
    }

    //本地获取气味信息
    private void getLocalSmellObj() {
        // Returns before creating the bean when smell is off, so m3013SmellBean may stay null, and
        // onClickSmell then does nothing.
        if(!template3013Bean.isShowSmell()){
            return;
        }
        if (m3013SmellBean == null) {
            m3013SmellBean = new CircleTemplate3013SmellBean();
        }
        // 获取数据
        Object data = SystemConfig.getTempParam("self_home_smell_data");
        // Only a fastjson JSONObject is accepted; any other or missing value leaves the bean
        // unchanged.
        if (data instanceof com.alibaba.fastjson.JSONObject) {
            com.alibaba.fastjson.JSONObject smellData = (com.alibaba.fastjson.JSONObject) data;
            boolean is_self = smellData.getBooleanValue("is_self");
            if (is_self) {
                m3013SmellBean.parse(smellData);
            }
        }

    }


    private void onClickSmell(View view) {
        if (m3013SmellBean != null) {
            ViewClickUtils.goTarget(m3013SmellBean.getTarget(), view.getContext());
        }
    }
}
