/*
 * Holds the home page header data read from one JSON object: the first recycle button, a notice
 * image, a contribution value image and two contribution value strings. It has no JSON constructor
 * and does not extend BaseBean. Callers create it and then call parse, and until then every getter
 * returns null.
 */
package com.allavio.recycle.in.bean.home;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

public class RIHHomeBean {
    private ButtonBean buttonBean;
    private ImageBean noticeImg;
    private ImageBean contributionValueImg;
    /**
     * Both contribution values stay as the raw strings from the JSON and are not converted to
     * numbers.
     */
    private String totalContributionValue;
    private String  contributionValue;

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Only the first entry of "recycle_button" is kept. When the parsed list is null or empty,
        // buttonBean is not reset and keeps any value set earlier.
        List<ButtonBean> buttonBeans = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("recycle_button"));
        if (buttonBeans != null && buttonBeans.size() > 0) {    setButtonBean(buttonBeans.get(0));}
        setNoticeImg(new ImageBean().parserJson4(jsonObject.getJSONObject("notice_img")));
        setContributionValueImg(new ImageBean().parserJson4(jsonObject.getJSONObject("contribution_value_img")));
        // A missing key gives null for these strings, since fastjson's getString returns null for
        // absent keys.
        setTotalContributionValue(jsonObject.getString("total_contribution_value"));
        setContributionValue(jsonObject.getString("contribution_value"));

    }
    public void setButtonBean(ButtonBean buttonBean) {
        this.buttonBean = buttonBean;
    }

    public void setNoticeImg(ImageBean noticeImg) {
        this.noticeImg = noticeImg;
    }

    public void setContributionValueImg(ImageBean contributionValueImg) {
        this.contributionValueImg = contributionValueImg;
    }

    public void setTotalContributionValue(String totalContributionValue) {
        this.totalContributionValue = totalContributionValue;
    }

    public void setContributionValue(String contributionValue) {
        this.contributionValue = contributionValue;
    }

    public ButtonBean getButtonBean() {
        return buttonBean;
    }

    public ImageBean getNoticeImg() {
        return noticeImg;
    }

    public ImageBean getContributionValueImg() {
        return contributionValueImg;
    }

    public String getTotalContributionValue() {
        return totalContributionValue;
    }

    public String getContributionValue() {
        return contributionValue;
    }
}
