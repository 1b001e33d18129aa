/*
 * Link card bean. parse copies the picture, title, url and description strings and builds a target
 * bean from "text_copy_target" only when that field holds a non-empty object. Its constructor also
 * runs the base ChatBean constructor on the same JSON, and CircleBean builds it from the "extends"
 * object of a "wechat_link" article.
 */
package com.allavio.bone.chat.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CircleLinkBean extends ChatBean {

    private String pic;
    private String title;
    private String url;
    private String desc;
    private EpetTargetBean textCopyTarget;

    public CircleLinkBean(JSONObject jsonObject) {
        super(jsonObject);
        parse(jsonObject);
    }

    public CircleLinkBean() {

    }


    public void parse(JSONObject jsonObject){
        setPic(jsonObject.getString("pic"));
        setTitle(jsonObject.getString("title"));
        setUrl(jsonObject.getString("url"));
        setDesc(jsonObject.getString("desc"));
        String targetStr = jsonObject.getString("text_copy_target");
        // The raw string is checked first so that an absent, empty or "{}" value leaves
        // textCopyTarget null instead of producing an empty target.
        if(!TextUtils.isEmpty(targetStr)&&!"{}".equals(targetStr)){
            EpetTargetBean targetBean = new EpetTargetBean();
            targetBean.parse(jsonObject.getJSONObject("text_copy_target"));
            setTextCopyTarget(targetBean);
        }
    }

    /**
     * Null when the JSON carried no usable copy target.
     */
    public EpetTargetBean getTextCopyTarget() {
        return textCopyTarget;
    }

    public void setTextCopyTarget(EpetTargetBean textCopyTarget) {
        this.textCopyTarget = textCopyTarget;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void setTemplateId(int templateId) {
        super.setTemplateId(templateId);
        // Position "left" gives 100801; any other position gives 100802.
        setViewType("left".equals(getPosition())?100801:100802);
    }
}
