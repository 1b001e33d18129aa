/*
 * Holds one order entry for display (a button, an image, a title, a description and a
 * remaining-time value). It is filled either through the setters or directly from a JSON object,
 * and ShopMainOrderView reads it when binding a row.
 */
package com.allavio.bone.mall.bean.list;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class OrderBean extends BaseBean {

    // 按钮
    private ButtonBean buttonBean;
    // 图片
    private ImageBean image;
    // 文本
    private String title;
    // 描述
    private String description;
    // 剩余时间
    private int leftTime = 0;

    public void setButtonBean(ButtonBean buttonBean) {
        this.buttonBean = buttonBean;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public ButtonBean getButtonBean() {
        return buttonBean;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public OrderBean() {
    }

    /**
     * Reads the keys button, image, title, description and left_time from data, which must not be
     * null. Fastjson's getString gives null for a missing text key and getIntValue gives 0 for a
     * missing left_time, so leftTime then keeps its default of 0.
     */
    public OrderBean(JSONObject data) {
        buttonBean = new ButtonBean(data.getJSONObject("button"));
        image = new ImageBean().parserJson4(data.getJSONObject("image"));
        title = data.getString("title");
        description = data.getString("description");
        leftTime = data.getIntValue("left_time");
    }
}
