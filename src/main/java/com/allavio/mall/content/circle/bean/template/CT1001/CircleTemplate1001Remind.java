/*
 * Parses a reminder module. After the base parse, it reads from "data.extends" a title, a day
 * count, the reminder's name and type, the next reminder time and an icon. Every text value is
 * stored with optString as it arrives, so the day count and the time are neither parsed nor
 * checked here. Callers can overwrite any field through the public setters.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CircleTemplate1001Remind extends BaseCircleTemplate1001{
    /**标题*/
    private String title;
    /**天数*/
    private String day;
    /**提醒名字*/
    private String remindName;
    /**提醒类型*/
    private String remindType;
    /**下次提醒时间*/
    private String nextRemindTime;
    /**账目类型icon*/
    private ImageBean accountTypeIcon;

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        JSONObject dataObj=object.optJSONObject("data");
        // A missing "data" object ends parsing, and all six fields keep their earlier values.
        if(null==dataObj){
            return;
        }
        JSONObject extendObj=dataObj.optJSONObject("extends");
        // The same applies when "data" has no "extends" object. On a new instance every field then
        // stays null.
        if(null==extendObj){
            return;
        }
        // Any of these keys that is missing becomes "" through optString, not null.
        setTitle(extendObj.optString("title"));
        setDay(extendObj.optString("day"));
        setRemindName(extendObj.optString("remind_name"));
        setRemindType(extendObj.optString("remind_type"));
        setNextRemindTime(extendObj.optString("next_remind_time"));
        // The icon comes from the "account_type_icon" key and is built even if that key is
        // missing, in which case parserJson4 receives null.
        setAccountTypeIcon(new ImageBean().parserJson4(extendObj.optJSONObject("account_type_icon")));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public void setNextRemindTime(String nextRemindTime) {
        this.nextRemindTime = nextRemindTime;
    }

    public void setAccountTypeIcon(ImageBean accountTypeIcon) {
        this.accountTypeIcon = accountTypeIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }

    public String getRemindName() {
        return remindName;
    }

    public String getRemindType() {
        return remindType;
    }

    public String getNextRemindTime() {
        return nextRemindTime;
    }

    public ImageBean getAccountTypeIcon() {
        return accountTypeIcon;
    }
}
