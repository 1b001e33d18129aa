/*
 * Holds visit counts parsed from a fastjson object, namely the total, the new count, an icon, the
 * newest visitors' avatar list and a click target. It also formats the total for display,
 * shortening counts of four or more characters to thousands with a k suffix.
 */
package com.allavio.mall.personal.personal.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.util.util.number.NumberUtils;

import java.util.List;

public class PersonMainVisitFansBean {
    private String num;
    private String newNum;
    private String icon;
    private EpetTargetBean targetBean;
    /**
     * 最新访问的用户头像列表
     */
    private List<String> visitNews;
    public PersonMainVisitFansBean() {
    }

    public void parse(JSONObject jsonObject){
        // The object must not be null, and getString returns null for any missing key.
        this.setNum(jsonObject.getString("num"));
        this.setNewNum(jsonObject.getString("new_num"));
        this.setIcon(jsonObject.getString("icon"));
        this.visitNews = JSON.parseArray(jsonObject.getString("visit_avatar_new"), String.class);
        this.setTargetBean(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    /**
     * True for a null, empty or "0" new count.
     */
    public boolean newsNumberEmpty(){
        return TextUtils.isEmpty(newNum) || "0".equals(newNum);
    }

    public String getLookMeNum(){
        // Strings shorter than four characters, such as "999", are returned unchanged, as are null
        // and empty ones.
        if(TextUtils.isEmpty(num) || num.length() < 4){
            return num;
        }else{
            try {
                // For example "12000" is divided by 1000 to 12.0 and formatted with the "#.0"
                // pattern before the k is appended; a value that does not parse as an int, such as
                // "12k4", falls through to returning the raw string.
                float newNum = CalculationUtils.divide(Integer.parseInt(num), 1000, 1);
                return String.format("%sk", NumberUtils.floatToDecimal(newNum, "#.0"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNewNum() {
        // Empty or null becomes "0", so display code never gets a blank count.
        if(TextUtils.isEmpty(newNum)){
            return "0";
        }
        return newNum;
    }

    public void setNewNum(String newNum) {
        this.newNum = newNum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    public List<String> getVisitNews() {
        return visitNews;
    }
}
