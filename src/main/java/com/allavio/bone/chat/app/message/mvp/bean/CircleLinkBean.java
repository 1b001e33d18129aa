/*
 * Link card data read from a JSON object. Because it extends ChatBean, its constructor first runs
 * the shared message parsing on the same object. parse then reads the picture, title, url,
 * description and an optional copy target. setTemplateId ends on a link view type.
 */
package com.allavio.bone.chat.app.message.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CircleLinkBean extends ChatBean {

    private String pic;
    private String title;
    private String url;
    private String desc;

    //  "text_copy_target":{}
    private EpetTargetBean textCopyTarget;

    public CircleLinkBean() {
    }

    public CircleLinkBean(JSONObject object) {
        super(object);
        parse(object);
    }


    public void parse(JSONObject entity) {
        setPic(entity.getString("pic"));
        setTitle(entity.getString("title"));
        setUrl(entity.getString("url"));
        setDesc(entity.getString("desc"));
        String target = entity.getString("text_copy_target");
        // As in ChatBean, an absent key or the literal "{}" leaves textCopyTarget null, so
        // getTextCopyTarget must be null-checked.
        if (!TextUtils.isEmpty(target) && !"{}".equals(target)) {
            EpetTargetBean targetBean = new EpetTargetBean();
            targetBean.parse(entity.getJSONObject("text_copy_target"));
            setTextCopyTarget(targetBean);
        }


    }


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
        // "left" gives 100801, any other position gives 100802, whatever the parent set.
        setViewType("left".equals(getPosition()) ? 100801 : 100802);
    }
}
