/*
 * Holds the article-type section of the PK creation form: an alert tip, the upload value and a
 * list of options. parse fills the tip, copies "param_value" into both value fields, and builds
 * one ArticleTypeBean per option. isPost decides whether this section allows the form to be
 * submitted, and CircleCreateBean reads the article-type value for upload.
 */
package com.allavio.mall.content.pk.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

public class CircleCreateArticleBean {

    private ImageBean alertTip;

    private String paramValue;

    private String articleTypeParamValue;

    private ArrayList<ArticleTypeBean> options;

    public CircleCreateArticleBean() {
        // The tip object exists before parse runs, because parse fills it in place.
        this.alertTip = new ImageBean();
    }

    public CircleCreateArticleBean(JSONObject jsonObject) {
        this.alertTip = new ImageBean();
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        alertTip.parserJson4(jsonObject.getJSONObject("alert_tip"));
        setParamValue(jsonObject.getString("param_value"));
        // The article-type value starts as the server's value; CircleCreateBean.articleType
        // returns this field.
        setArticleTypeParamValue(getParamValue());
        JSONArray options = jsonObject.getJSONArray("options");
        // Options stay null when the array is missing or empty.
        if (options != null && options.size() > 0) {
            int size = options.size();
            ArrayList<ArticleTypeBean> optionBeanArrayList = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                optionBeanArrayList.add(new ArticleTypeBean(options.getJSONObject(index)));
            }
            setOptions(optionBeanArrayList);
        }

    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public ArrayList<ArticleTypeBean> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<ArticleTypeBean> options) {
        this.options = options;
    }


    public String getArticleTypeParamValue() {
        return articleTypeParamValue;
    }

    public void setArticleTypeParamValue(String articleTypeParamValue) {
        this.articleTypeParamValue = articleTypeParamValue;
    }

    public ImageBean getAlertTip() {
        return alertTip;
    }

    public void setAlertTip(ImageBean alertTip) {
        this.alertTip = alertTip;
    }

    /**
     * With no options this always returns true. With options, it returns true when any option is
     * selected or the article-type value is non-empty. Example: two options, none selected, and an
     * empty value gives false.
     */
    public boolean isPost() {
        if (getOptions() != null && !getOptions().isEmpty()) {
            for (ArticleTypeBean option : getOptions()) {
                if (option.isSelected()) {
                    return true;
                }
            }
            if (TextUtils.isEmpty(articleTypeParamValue)) {
                return false;
            }
        }
        return true;
    }
}
