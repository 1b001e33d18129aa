package com.allavio.bone.order.detail.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * One row of the order detail's label-value section: the label, the rich value and an optional
 * tip icon. Item type 0, the only one OrderLabelValueAdapter lays out.
 */
public class OrderDetailLabelValueItemBean extends BaseBean {
    private String leftText;
    private JSONArray rightRichText;
    private ImageBean tipImage;

    public OrderDetailLabelValueItemBean(JSONObject data) {
        leftText = data.getString("left_text");
        rightRichText = data.getJSONArray("right_rich_text");
        JSONObject tip = data.getJSONObject("tip_image");
        tipImage = tip == null || tip.isEmpty() ? null : new ImageBean().parserJson4(tip);
    }

    public String getLeftText() {
        return leftText;
    }

    public JSONArray getRightRichText() {
        return rightRichText;
    }

    public ImageBean getTipImage() {
        return tipImage;
    }
}
