package com.allavio.mall.personal.app.mvp.bean.setting.safe;

import com.alibaba.fastjson.JSONObject;

/**
 * Head of the account-safety page: title and subtitle, built from a JSON object by parse.
 */
public class AccountManagerHead {
    private String title;
    private String sub_title;

    public void parse(JSONObject data) {
        if (data != null) {
            setTitle(data.getString("title"));
            setSub_title(data.getString("sub_title"));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }
}
