/*
 * Gift-bag chat message. After ChatBean reads the shared fields, parse builds the detail image
 * from img and keeps top_content and bottom_content as raw fastjson arrays. setTemplateId then
 * forces the gift-bag view type.
 */
package com.allavio.bone.chat.app.message.mvp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class GiftBagBean extends ChatBean {

    //礼包详情中那个图片
    private ImageBean image;
    //上标题
    private JSONArray topContent;
    //下标题
    private JSONArray bottomContent;

    public GiftBagBean() {
    }

    public GiftBagBean(JSONObject object) {
        super(object);
        parse(object);
    }

    public void parse(JSONObject entity) {
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(entity.getJSONObject("img"));
        setImage(imageBean);
        setTopContent(entity.getJSONArray("top_content"));
        // The arrays are stored as returned, so a missing key leaves the field null rather than an
        // empty array.
        setBottomContent(entity.getJSONArray("bottom_content"));
    }


    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public JSONArray getTopContent() {
        return topContent;
    }

    public void setTopContent(JSONArray topContent) {
        this.topContent = topContent;
    }

    public JSONArray getBottomContent() {
        return bottomContent;
    }

    public void setBottomContent(JSONArray bottomContent) {
        this.bottomContent = bottomContent;
    }

    @Override
    public void setTemplateId(int templateId) {
        super.setTemplateId(templateId);
        // "left" gives 100701, anything else gives 100702.
        setViewType("left".equals(getPosition()) ? 100701 : 100702);
    }
}
