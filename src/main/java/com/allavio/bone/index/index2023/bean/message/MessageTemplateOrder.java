/*
 * Holds one entry of the broadcast dialog's box_list as a button, a title, a description and an
 * image, all filled by parse from one JSON object. The no-argument constructor passes 0 to
 * BaseBean, while the trade template passes 1, and both kinds end up in the same BaseBean list.
 */
package com.allavio.bone.index.index2023.bean.message;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class MessageTemplateOrder extends BaseBean implements JSONHelper.IData{
    private ButtonBean button;
    private String title;
    private String description;
    private ImageBean image;

    public MessageTemplateOrder(){
        super(0);
    }

    @Override
    public void parse(JSONObject data) {
        // A null object leaves every field null, image included.
        if(data==null)
            return;
        // The button is built even when the "button" key is absent, in which case fastjson hands
        // the ButtonBean a null object.
        button = new ButtonBean(data.getJSONObject("button"));
        setTitle(data.getString("title"));
        setDescription(data.getString("description"));
        // A fresh ImageBean is created on each parse, so image is never null after parsing a
        // non-null object.
        image = new ImageBean();
        image.parserJson4(data.getJSONObject("image"));
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public ButtonBean getButton() {
        return button;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ImageBean getImage() {
        return image;
    }
}
