/*
 * Adds the video link and an optional jump target to the title and picture parsing of its parent.
 */
package com.allavio.mall.content.detail.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CircleDetailVideoExtendsBean extends CircleDetailExtendsBean {

    /**
     * link : 视频URL
     */

    private String link;
    private EpetTargetBean target;

    public CircleDetailVideoExtendsBean() {

    }

    public CircleDetailVideoExtendsBean(JSONObject object) {
        parse(object);
    }

    @Override
    public void parse(JSONObject object) {
        // The parent runs first so title and pic are filled; it already returns early on null, and
        // the check that follows stops this method from reading a null object.
        super.parse(object);
        if (object == null) {
            return;
        }
        // An empty link makes the adapter fall back to a locally stored video path.
        setLink(object.getString("link"));
        //跳转链接,默认在{}的话,不需要进行解析
        final String target = object.getString("target");
        // A missing, empty or "{}" target leaves target null, so only a real target object is
        // parsed.
        if (!TextUtils.isEmpty(target) && !"{}".equals(target)) {
            final EpetTargetBean targetBean = new EpetTargetBean();
            targetBean.parse(object.getJSONObject("target"));
            setTarget(targetBean);
        }
    }


    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
