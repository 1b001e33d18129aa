/*
 * Reads an account-entry module. After the base parse, it takes the title, account type, amount
 * and type icon from the object at "data.extends". Every value is kept as the string given, so the
 * amount is never parsed as a number. The public setters let callers overwrite any field after
 * parsing.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CircleTemplate1001KeepAccount extends BaseCircleTemplate1001 {
    /**标题*/
    private String title;
    /**账目类型*/
    private String accountType;
    /**金额*/
    private String accountAmount;
    /**账目类型icon*/
    private ImageBean accountTypeIcon;

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        JSONObject dataObj=object.optJSONObject("data");
        // If either level ("data" or "extends") is missing, the method returns early and the
        // fields keep their earlier values, which are null on a new instance.
        if(null==dataObj){
            return;
        }
        JSONObject extendObj=dataObj.optJSONObject("extends");
        if(null==extendObj){
            return;
        }
        // optString returns "" for a missing key, so once parsing gets this far the string fields
        // are empty rather than null.
        setTitle(extendObj.optString("title"));
        setAccountType(extendObj.optString("account_type"));
        setAccountAmount(extendObj.optString("account_amount"));
        // The icon is always built, even when "account_type_icon" is missing and a null object is
        // passed to parserJson4.
        setAccountTypeIcon(new ImageBean().parserJson4(extendObj.optJSONObject("account_type_icon")));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setAccountTypeIcon(ImageBean accountTypeIcon) {
        this.accountTypeIcon = accountTypeIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public ImageBean getAccountTypeIcon() {
        return accountTypeIcon;
    }
}
