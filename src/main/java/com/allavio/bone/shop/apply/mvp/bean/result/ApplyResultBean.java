/*
 * Models an apply result read from a fastjson JSONObject: apply time, a top-right image, state and
 * customer sub-objects, a rich notice array and a button list. parse() fills every field in one
 * pass and builds each nested bean from its own JSON object. The no-argument constructor leaves
 * all fields null until parse() or the setters are called.
 */
package com.allavio.bone.shop.apply.mvp.bean.result;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

public class ApplyResultBean {
    /**
     * 应单时间
     */
    private String applyTime;
    private String topRightImg;
    private ApplyResultStateBean state;
    private ApplyResultCustomerBean customer;
    private JSONArray richNotice;
    private List<ButtonBean> buttonBeans;

    public ApplyResultBean() {

    }

    public ApplyResultBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        setApplyTime(jsonObject.getString("apply_time"));
        setTopRightImg(jsonObject.getString("top_right_img"));
        setState(new ApplyResultStateBean(jsonObject.getJSONObject("state")));
        // The "customer" key must be present: getJSONObject returns null for a missing key, and
        // ApplyResultCustomerBean.parse calls getString on what it receives.
        setCustomer(new ApplyResultCustomerBean(jsonObject.getJSONObject("customer")));
        // The rich notice is kept as the raw JSONArray and is not parsed into beans here.
        setRichNotice(jsonObject.getJSONArray("rich_notice"));
        // The button list has no setter, so parse() is the only place that fills it.
        buttonBeans = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("button_list"));
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getTopRightImg() {
        return topRightImg;
    }

    public void setTopRightImg(String topRightImg) {
        this.topRightImg = topRightImg;
    }

    public ApplyResultStateBean getState() {
        return state;
    }

    public void setState(ApplyResultStateBean state) {
        this.state = state;
    }

    public ApplyResultCustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(ApplyResultCustomerBean customer) {
        this.customer = customer;
    }

    public JSONArray getRichNotice() {
        return richNotice;
    }

    public void setRichNotice(JSONArray richNotice) {
        this.richNotice = richNotice;
    }

    public List<ButtonBean> getButtonBeans() {
        return buttonBeans;
    }
}
