/*
 * Holds fertilizer figures read from JSON plus a separate map of page parameters. parse fills the
 * percent, the count and the help target, and isEmptyNum tests the count. addPageParam collects
 * key-value pairs into initParams, which getInitParams returns as the same live object.
 */
package com.allavio.bone.camp.bean.fertilizer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampFertilizerBean {
    private String fertilePercent;

    private String manureNum;
    /**
     * 点击帮助的跳转地址
     */
    private EpetTargetBean helpTarget;

    /**
     * Created with the bean, so addPageParam works before or without parse, and parse never clears
     * it.
     */
    private JSONObject initParams = new JSONObject();
    public CampFertilizerBean() {
    }
    public void parse(JSONObject jsonObject){
        // When JSONHelper.isEmpty reports the object empty, all three parsed fields keep their
        // previous values.
        if(JSONHelper.isEmpty(jsonObject)){
            return;
        }
        fertilePercent = jsonObject.getString("fertile_percent");
        manureNum = jsonObject.getString("manure_num");
        helpTarget = new EpetTargetBean(jsonObject.getJSONObject("help_target"));
    }

    /**
     * 添加页面参数
     */
    public void addPageParam(String key , Object value){
        initParams.put(key , value);
    }
    public String getFertilePercent() {
        return fertilePercent;
    }

    public String getManureNum() {
        return manureNum;
    }

    public EpetTargetBean getHelpTarget() {
        return helpTarget;
    }

    /**
     * 数量是否是空的
     */
    public boolean isEmptyNum(){
        // A null, empty or exactly "0" count is empty; "00" or " 0" counts as non-empty.
        return TextUtils.isEmpty(manureNum) || "0".equals(manureNum);
    }

    public JSONObject getInitParams() {
        return initParams;
    }
}
