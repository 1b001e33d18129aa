/*
 * Carries the arguments of the personal home page: which user, where the visit came from, the back
 * button, the personal center flag and a preset pager color. toJSONObject and parse use the same
 * keys, so a param can be written out as JSON text through toString and rebuilt by parse. isSelf
 * decides whether the page shows the logged-in account.
 */
package com.allavio.mall.personal.personal.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

public class PersonalHomeFragmentParam {
    //用户传递过来的uid，用于明确是哪个用户
    private String uid;
    //专门用于标注用户是来源自哪个渠道
    private String fromWay;
    //是否显示返回按钮的标识
    private boolean hasBack = false;
    /**
     * These defaults hold only until parse runs, since parse copies whatever getString returns,
     * which is null for a missing key.
     */
    private String pid = "";
    private String mode = "refresh_type_default";
    //是否个人中心
    private boolean isPersonalCenter = false;
    //是否有viewpager的背景颜色预设
    private int viewPagerBackgroundColor = 0;
    public PersonalHomeFragmentParam() {
    }

    /**
     * 判断是否包含uid
     *
     * @return boolean
     */
    public boolean isEmpty() {
        // A null or empty uid counts as empty.
        return TextUtils.isEmpty(uid);
    }

    @Override
    public String toString() {
        return toJSONObject().toJSONString();
    }

    public JSONObject toJSONObject() {
        // Key names here must stay in step with the ones read in parse; for example fromway and
        // personal_center differ from the field names.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("fromway", fromWay);
        jsonObject.put("hasBack", hasBack);
        jsonObject.put("pid", pid);
        jsonObject.put("mode", mode);
        jsonObject.put("personal_center", isPersonalCenter);
        jsonObject.put("viewpager_bg_color", viewPagerBackgroundColor);
        return jsonObject;
    }

    public void parse(JSONObject jsonObject) {
        if (null != jsonObject) {
            this.setUid(jsonObject.getString("uid"));
            this.setPid(jsonObject.getString("pid"));
            this.setMode(jsonObject.getString("mode"));
            this.setFromWay(jsonObject.getString("fromway"));
            // getBooleanValue and getIntValue return false or 0 for missing keys, so the flags and
            // the color fall back to their defaults.
            this.setHasBack(jsonObject.getBooleanValue("hasBack"));
            this.setPersonalCenter(jsonObject.getBooleanValue("personal_center"));
            this.setViewPagerBackgroundColor(jsonObject.getIntValue("viewpager_bg_color"));
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFromWay(String fromWay) {
        this.fromWay = fromWay;
    }

    public void setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPersonalCenter(boolean personalCenter) {
        isPersonalCenter = personalCenter;
    }

    public void setViewPagerBackgroundColor(int viewPagerBackgroundColor) {
        this.viewPagerBackgroundColor = viewPagerBackgroundColor;
    }

    public String getUid() {
        return uid;
    }

    public String getFromWay() {
        return fromWay;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public String getPid() {
        return pid;
    }

    public String getMode() {
        // Turns a null or empty mode into an empty string.
        return TextUtils.isEmpty(mode)?"":mode;
    }

    public boolean isPersonalCenter() {
        return isPersonalCenter;
    }

    public boolean isSelf() {
        //根据参数传递的标识和当前的id进行对比，相同则认为是自己的id
        return isPersonalCenter || AccountServiceImpl.getInstance().getUid().equals(uid);
    }

    public int getViewPagerBackgroundColor() {
        return viewPagerBackgroundColor;
    }
}
