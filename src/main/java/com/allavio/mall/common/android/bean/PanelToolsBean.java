/*
 * Models one button of a tools panel. The JSON constructor passes non-null input to parse, which
 * fills the badge count, picture, title, extra text and target from a fastjson object. type and
 * drawable are never read from JSON; they can only be set through their setters.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PanelToolsBean extends BaseBean {
    /**
     * Set from "red_dot", which falls back to 0 when the key is absent.
     */
    private int redDot;//角标
    private ImageBean pic;//按钮图片
    private String title;//按钮文字
    private String content;//按钮附加文字
    private EpetTargetBean target;//目标
    private String type;
    /**
     * This is a plain int that only setDrawable fills. It stays 0 otherwise.
     */
    private int drawable;

    public PanelToolsBean() {
    }

    public PanelToolsBean(JSONObject jsonObject) {
        // The null guard lives only in this constructor. parse dereferences its argument right
        // away, so a direct parse(null) throws NullPointerException.
        if(null == jsonObject){
            return;
        }
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setRedDot(jsonObject.getIntValue("red_dot"));
        ImageBean imageBean = new ImageBean();
        // The return value of parserJson4 is dropped. The ImageBean stored is the one it was
        // called on.
        imageBean.parserJson4(jsonObject.getJSONObject("pic"));
        setPic(imageBean);
        setTitle(jsonObject.getString("title"));
        setContent(jsonObject.getString("content"));
        // The target is built empty and then parsed, rather than through a JSON constructor as in
        // other beans.
        EpetTargetBean targetBean = new EpetTargetBean();
        targetBean.parse(jsonObject.getJSONObject("target"));
        setTarget(targetBean);
    }

    public void setRedDot(int redDot) {
        this.redDot = redDot;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getRedDot() {
        return redDot;
    }

    public ImageBean getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public int getDrawable() {
        return drawable;
    }
}
