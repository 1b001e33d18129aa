/*
 * Tangram cell that builds a recommendation block from the nested 'data' object: a title bean, a
 * target, and a list that mixes shop beans with one trailing "more" entry, all handed to the view
 * together on bind.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.template.CT3009.Circle3009MoreBean;
import com.allavio.mall.content.circle.bean.template.CT3009.Circle3009ShopBean;
import com.allavio.mall.content.circle.bean.template.CT3009.Circle3009TitleBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3009;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleTemplate3009Cell extends BaseCell<CircleTemplateView3009> {
    private Circle3009TitleBean titleBean;
    private ArrayList<BaseBean> baseBeans = new ArrayList<>();
    private EpetTargetBean targetBean;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        final JSONObject dataJson = data.optJSONObject("data");

        titleBean = new Circle3009TitleBean();
        titleBean.setRecommend_left_title(dataJson.optString("recommend_left_title"));
        titleBean.setRecommend_right_title(dataJson.optString("recommend_right_title"));

        final Circle3009MoreBean moreBean = new Circle3009MoreBean();
        moreBean.setMore_text(dataJson.optString("more_text"));
        moreBean.setMore_num(dataJson.optInt("more_num"));
        // Only the more entry gets viewType 1 set here; the shop beans keep whatever fastjson
        // leaves in them.
        moreBean.setViewType(1);

        targetBean = new EpetTargetBean();
        targetBean.parse(dataJson.optJSONObject("target"));

        final List<Circle3009ShopBean> shopBeans = JSON.parseArray(dataJson.optString("list"), Circle3009ShopBean.class);
        // When fastjson returns null for 'list', the list holds only the more entry.
        if (shopBeans != null) {
            baseBeans.addAll(shopBeans);
        }
        // Added after the shop beans, so on a fresh cell three shops give four items with the more
        // entry at index 3.
        baseBeans.add(moreBean);

    }

    @Override
    public void bindView(@NonNull CircleTemplateView3009 view) {
        super.bindView(view);
        view.setBean(titleBean, baseBeans, targetBean);
    }
}
