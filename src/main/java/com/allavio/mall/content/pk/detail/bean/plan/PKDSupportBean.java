/*
 * Holds the header data of the support list: a button, an alert tip, a score and a reward flag.
 * PKDMySupportFragment parses it from the top-level response object of the first page only and
 * hands it to its header view along with whether that page has rows.
 */
package com.allavio.mall.content.pk.detail.bean.plan;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * <pre>
 *     Description: PK详情的支持的宝贝对象
 *     {
 *        "button":{
 *            "title":"领取奖品",
 *            "type":"navigate",
 *            "value":"",
 *            "enable":true
 *        },
 *        "alert_tip":{
 *            "text":"领取时间 6/1 10:00-6/1 16:00"
 *        },
 *        "score":"7777分",
 *        "has_reward":true
 *     }
 * </pre>
 */
public class PKDSupportBean {
    /**button按钮*/
    private ButtonBean button;
    /**alert提示*/
    private ImageBean alertTip;
    /**积分*/
    private String score;
    /**是否有奖励*/
    private boolean hasReward;

    public void parse(JSONObject item){
        // PKDMySupportFragment passes null here when the response data parses to null, and then
        // every field stays unset.
        if(item == null){
            return;
        }
        // The button comes from ButtonBean's constructor on the button object, and alert_tip goes
        // through the same ImageBean parser used for images elsewhere.
        setButton(new ButtonBean(item.getJSONObject("button")));
        setAlertTip(new ImageBean().parserJson4(item.getJSONObject("alert_tip")));
        setScore(item.getString("score"));
        // has_reward falls back to false when missing.
        setHasReward(item.getBooleanValue("has_reward"));
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setAlertTip(ImageBean alertTip) {
        this.alertTip = alertTip;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public String getScore() {
        return score;
    }

    public ImageBean getAlertTip() {
        return alertTip;
    }

    public ButtonBean getButton() {
        return button;
    }

    public boolean isHasReward() {
        return hasReward;
    }
}
