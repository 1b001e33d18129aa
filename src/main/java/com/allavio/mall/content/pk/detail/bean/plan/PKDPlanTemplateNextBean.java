/*
 * Holds text, title, subtitle and an image for a next-round entry, as a BaseBean built with the
 * value 4 and filled by parse from a fastjson object.
 */
package com.allavio.mall.content.pk.detail.bean.plan;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * <pre>
 *     Description: 下一轮对象
 * </pre>
 */
@SuppressWarnings("unused")
public class PKDPlanTemplateNextBean extends BaseBean {
    private String text;
    private String title;
    private String subtitle;
    private ImageBean img;

    /**
     * 4 is passed to BaseBean's constructor; the other BaseBean subclasses here pass 1 and 3.
     */
    public PKDPlanTemplateNextBean() {
        super(4);
    }

    public void parse(JSONObject item){
        // Unlike the other beans, an empty object is skipped as well, so {} keeps img null instead
        // of building an ImageBean from a missing img entry.
        if(item == null || item.isEmpty()){
            return;
        }
        setText(item.getString("text"));
        setTitle(item.getString("title"));
        setSubtitle(item.getString("subtitle"));
        setImg(new ImageBean().parserJson4(item.getJSONObject("img")));
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageBean getImg() {
        return img;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
