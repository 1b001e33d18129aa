/*
 * Groups the four sections of the PK creation form: reward, title, time and article type. The
 * constructor creates all four, so parse and the shortcut getters never meet a null section unless
 * a setter replaces one with null. parse hands each section its own JSON sub-object. The shortcut
 * methods return the values to upload, and isPost lets the form be submitted only when all four
 * sections pass.
 */
package com.allavio.mall.content.pk.bean;

import com.alibaba.fastjson.JSONObject;

public class CircleCreateBean {

    /**
     * Package-private sections, also reachable through their getters and setters.
     */
    CircleCreateRewardBean rewardBean;

    CircleCreateGameTitleBean gameTitle;

    CircleCreateGameTimeBean gameTime;

    CircleCreateArticleBean articleBean;

    public CircleCreateBean() {
        this.rewardBean = new CircleCreateRewardBean();
        this.gameTitle = new CircleCreateGameTitleBean();
        this.gameTime = new CircleCreateGameTimeBean();
        this.articleBean = new CircleCreateArticleBean();
    }

    /**
     * Each section's parse ignores a null sub-object, so a missing key leaves that section at its
     * defaults.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            rewardBean.parse(jsonObject.getJSONObject("reward_rule"));
            gameTime.parse(jsonObject.getJSONObject("game_time"));
            gameTitle.parse(jsonObject.getJSONObject("game_title"));
            articleBean.parse(jsonObject.getJSONObject("article_types"));
        }
    }

    public CircleCreateRewardBean getRewardBean() {
        return rewardBean;
    }

    public void setRewardBean(CircleCreateRewardBean rewardBean) {
        this.rewardBean = rewardBean;
    }

    public CircleCreateGameTitleBean getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(CircleCreateGameTitleBean gameTitle) {
        this.gameTitle = gameTitle;
    }

    public CircleCreateGameTimeBean getGameTime() {
        return gameTime;
    }

    public void setGameTime(CircleCreateGameTimeBean gameTime) {
        this.gameTime = gameTime;
    }

    /**
     * These shortcuts return null until the matching section has parsed a value.
     */
    public String pkTitle() {
        return gameTitle.getParamValue();
    }

    public String beginDate() {
        return gameTime.getBeginTimeParamValue();
    }

    public String endDate() {
        return gameTime.getEndTimeParamValue();
    }

    public String peopleNum() {
        return rewardBean.getPeopleNumParamValue();
    }

    public String rewardNum() {
        return rewardBean.getRewardNumParamValue();
    }

    public String articleType() {
        return articleBean.getArticleTypeParamValue();
    }

    public CircleCreateArticleBean getArticleBean() {
        return articleBean;
    }

    public void setArticleBean(CircleCreateArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public boolean isPost() {
        // Checks run left to right and stop at the first failure, starting with the reward
        // section, whose number check parses floats.
        return getRewardBean().isPost() && getGameTitle().isPost() && getGameTime().isPost() && getArticleBean().isPost();
    }
}
