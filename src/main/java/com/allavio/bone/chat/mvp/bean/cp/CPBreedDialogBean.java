/*
 * Holds the data for the CP breeding dialog: a title, a breeding count text, a countdown, two raw
 * text arrays, a left and a right item, and a list of buttons. The JSONObject constructor does all
 * of the parsing. Each optional key is first tested through its string form and only then read as
 * an array or object, so an absent part leaves its field null. The text arrays stay as JSONArray
 * for the view to lay out.
 */
package com.allavio.bone.chat.mvp.bean.cp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: CP孵化弹窗绑定的数据结构
 */
public class CPBreedDialogBean {
    private long leftTime;
    private String title;
    private String breedingTimes;
    private JSONArray topContent;
    private JSONArray bottomContent;
    private List<ButtonBean> buttons;
    private CPBreedDialogItemBean leftObj;
    private CPBreedDialogItemBean rightObj;

    public CPBreedDialogBean() {
    }

    public CPBreedDialogBean(JSONObject jsonObject) {
        // Null or empty input leaves every field at its default, including a null buttons list and
        // a leftTime of 0.
        if (null == jsonObject || jsonObject.isEmpty()) {
            return;
        }
        // breedingTimes is assigned directly and has no setter, so its value can only come from
        // this constructor.
        breedingTimes = jsonObject.getString("breeding_times");
        setLeftTime(jsonObject.getLongValue("left_time"));
        setTitle(jsonObject.getString("title"));
        // The value's string form is tested before getJSONArray is called, so a missing key leaves
        // topContent null instead of storing an empty array.
        if (JSONUtils.isNotEmptyObject(jsonObject.getString("top_content"))) {
            setTopContent(jsonObject.getJSONArray("top_content"));
        }
        if (JSONUtils.isNotEmptyObject(jsonObject.getString("bottom_content"))) {
            setBottomContent(jsonObject.getJSONArray("bottom_content"));
        }
        // The left and right items are built only when their objects pass the same test, so either
        // one may be null.
        if (JSONUtils.isNotEmptyObject(jsonObject.getString("left_obj"))) {
            setLeftObj(new CPBreedDialogItemBean(jsonObject.getJSONObject("left_obj")));
        }
        if (JSONUtils.isNotEmptyObject(jsonObject.getString("right_obj"))) {
            setRightObj(new CPBreedDialogItemBean(jsonObject.getJSONObject("right_obj")));
        }
        // The buttons are parsed without a presence check, so what getButtons returns for a
        // missing "buttons" key depends on JSONHelper.parseButtonBeans.
        buttons = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("buttons"));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopContent(JSONArray topContent) {
        this.topContent = topContent;
    }

    public void setBottomContent(JSONArray bottomContent) {
        this.bottomContent = bottomContent;
    }

    /**
     * This setter takes an ArrayList, while the field and getButtons use List.
     */
    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setLeftObj(CPBreedDialogItemBean leftObj) {
        this.leftObj = leftObj;
    }

    public void setRightObj(CPBreedDialogItemBean rightObj) {
        this.rightObj = rightObj;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getTitle() {
        return title;
    }

    public JSONArray getTopContent() {
        return topContent;
    }

    public JSONArray getBottomContent() {
        return bottomContent;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public CPBreedDialogItemBean getLeftObj() {
        return leftObj;
    }

    public CPBreedDialogItemBean getRightObj() {
        return rightObj;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public String getBreedingTimes() {
        return breedingTimes;
    }
}
