/*
 * Holds one interaction entry on the CP detail screen: a red dot count, a picture, a title, a
 * content text and a jump target, all read by parse. The JSONObject constructor returns early on
 * null and leaves every field at its default; otherwise parse reads all five keys. The picture and
 * target beans are created even when their keys are missing.
 */
package com.allavio.bone.chat.mvp.bean.cp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPDetailInteractBean extends BaseBean {
    private int redDot;
    private ImageBean pic;
    private String title;
    private String content;
    private EpetTargetBean target;

    public CPDetailInteractBean() {
    }

    public CPDetailInteractBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        parse(jsonObject);
    }

    /**
     * There is no null check here, so callers other than the constructor must pass a non-null
     * object.
     */
    public void parse(JSONObject jsonObject) {
        // 0 when "red_dot" is missing, because fastjson's getIntValue falls back to 0.
        setRedDot(jsonObject.getIntValue("red_dot"));
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(jsonObject.getJSONObject("pic"));
        setPic(imageBean);
        setTitle(jsonObject.getString("title"));
        setContent(jsonObject.getString("content"));
        EpetTargetBean target = new EpetTargetBean();
        target.parse(jsonObject.getJSONObject("target"));
        setTarget(target);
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
}
