/*
 * Describes one goods attribute tag (a colour, a text and an icon) filled in through the
 * JSONHelper.IData parse method rather than a JSON constructor.
 */
package com.allavio.mall.common.android.bean.prop;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * describe: 商品属性
 */
public class PropGoodsBean extends BaseBean implements JSONHelper.IData {
    /**
     * color : #A4ED5E
     * prop_text : 近期来过
     * prop_icon : {"width":80,"height":80,"url":"http://www.baidu.com/img.jpg"}
     */

    private String color;
    private String propText;
    private ImageBean propIcon;

    @Override
    public void parse(JSONObject json) {
        // A null object returns early and leaves all three fields as they were.
        if (json == null) {
            return;
        }
        setColor(json.getString("color"));
        setPropText(json.getString("prop_text"));
        // A fresh ImageBean is set even when prop_icon is missing, so after parse with a non-null
        // object getPropIcon is not null.
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(json.getJSONObject("prop_icon"));
        setPropIcon(imageBean);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPropText(String propText) {
        this.propText = propText;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public String getPropText() {
        return propText;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }
}
