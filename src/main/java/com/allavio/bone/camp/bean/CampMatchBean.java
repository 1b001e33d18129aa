/*
 * Holds the screen data decoded from one JSON object: a top tip, a title, a join text with avatar
 * images, intro images, a bottom button and a help-center target. The fields are public, so views
 * can read them directly. parse fills them all at once, and the setters let other code replace
 * single values.
 */
package com.allavio.bone.camp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

/**
 * 征途起航UI数据
 *
 */
public class CampMatchBean {
    //顶部提示
    public String tip;
    //标题
    public String title;
    //已参与
    public String joinText;
    //参与头像
    public List<ImageBean> joinAvatars;
    //玩法介绍图
    public List<ImageBean> introImages;
    //底部跳转按钮
    public ButtonBean button;
    //帮助中心
    public EpetTargetBean helpTarget;

    /**
     * A null object leaves every field as it was. The button and help target are rebuilt on every
     * call. Join text and avatars change only when join_info is present, so a reused instance
     * keeps its old ones otherwise.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) return;
        setTip(jsonObject.getString("tip"));
        setTitle(jsonObject.getString("title"));
        this.button = new ButtonBean(jsonObject.getJSONObject("button"));
        this.introImages = JSONHelper.parseImageBeans(jsonObject.getJSONArray("intro_imgs"));
        final JSONObject joinObj = jsonObject.getJSONObject("join_info");
        if (joinObj != null) {
            setJoinText(joinObj.getString("text"));
            this.joinAvatars = JSONHelper.parseImageBeans(joinObj.getJSONArray("avatar_list"));
        }
        // 帮助中心
        this.helpTarget = new EpetTargetBean();
        helpTarget.parse(jsonObject.getJSONObject("help_target"));
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJoinText(String joinText) {
        this.joinText = joinText;
    }

    public void setJoinAvatars(List<ImageBean> joinAvatars) {
        this.joinAvatars = joinAvatars;
    }

    public void setIntroImages(List<ImageBean> introImages) {
        this.introImages = introImages;
    }

    public void setButtons(ButtonBean button) {
        this.button = button;
    }

    public void setHelpTarget(EpetTargetBean helpTarget) {
        this.helpTarget = helpTarget;
    }
}
