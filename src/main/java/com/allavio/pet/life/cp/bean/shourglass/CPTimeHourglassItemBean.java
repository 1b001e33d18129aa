/*
 * Holds one year or month cell of the CP home hourglass, parsed from JSON. It turns its two string
 * ratios into whole-number percentages for the upper and lower halves of the hourglass.
 */
package com.allavio.pet.life.cp.bean.shourglass;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * CP首页沙漏，第年或第月，的每一项bean
 */
public class CPTimeHourglassItemBean extends BaseBean {
    private String value;
    private String date;
    private String time;
    private String otherValue;
    private String myValue;
    private String state;

    public CPTimeHourglassItemBean(){}

    public CPTimeHourglassItemBean(JSONObject jsonObject){
        parse(jsonObject);
    }


    public void parse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        setDate(jsonObject.getString("date"));
        setOtherValue(jsonObject.getString("other_value"));
        setMyValue(jsonObject.getString("my_value"));
        setState(jsonObject.getString("state"));
        setTime(jsonObject.getString("time"));
        setValue(jsonObject.getString("value"));
        // Only the exact string "1" marks the item as selected; "0", any other text, or a missing
        // key clears the BaseBean check flag.
        setCheck("1".equals(jsonObject.getString("checked")));
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public String getMyValue() {
        return myValue;
    }

    public void setMyValue(String myValue) {
        this.myValue = myValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Parses state as an int, so state must hold an integer string. A null value or text such as
     * "2a" makes Integer.parseInt throw NumberFormatException.
     */
    public int getStates(){
        return Integer.parseInt(getState());
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * 上面沙漏的高度百分比
     */
    public int getTop() {
        // other_value is read as a fraction and scaled by 100, with the int cast dropping the
        // remainder: "0.456" gives 45.6 and then 45. A null value makes Double.parseDouble throw.
        return (int) (Double.parseDouble(getOtherValue()) * 100);
    }

    /**
     * 下面沙漏的高度百分比
     */
    public int getBottom() {
        // my_value is scaled the same way, so "1" gives 100 and "0.999" gives 99.
        return (int) (Double.parseDouble(getMyValue()) * 100);
    }
}
