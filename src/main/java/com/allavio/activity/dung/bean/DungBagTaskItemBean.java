/*
 * Holds one task entry of the dung bag task list, filled from an org.json object by parseData,
 * which the constructor calls. String fields come from optString, so missing keys become empty
 * strings. The image fields and target are parsed into instances created at field initialization,
 * and reward_list becomes a list of DungBagTaskPrizeItemBean. A null object leaves every default
 * in place. The setters replace whole objects rather than parsing anything.
 */
package com.allavio.activity.dung.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DungBagTaskItemBean extends BaseBean {
    private ImageBean number = new ImageBean(); // 任务序号
    private String state = ""; // 任务状态
    private ImageBean pic = new ImageBean(); // 任务底图
    private ImageBean bag_icon = new ImageBean(); // 领取表情包
    /**
     * Stays null when the task has no content array, because optJSONArray returns null for a
     * missing or non-array value, so a reader must check it before iterating.
     */
    private JSONArray content = null; // 任务描述
    private String bag_num = ""; // 表情包数量
    private String button_text = ""; // 按钮文字

    private EpetTargetBean target = new EpetTargetBean(); // 跳转动作

    private List<DungBagTaskPrizeItemBean> prizeList = new ArrayList<>(); // 奖励列表

    /**
     * Has no empty default, so it stays null only when parseData receives a null object; otherwise
     * optString makes it at least an empty string.
     */
    private String shareObject;

    public DungBagTaskItemBean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    public void parseData(JSONObject jsonObject) {
        if (null != jsonObject) {
            // The server key is get_state, while the field is named state; a missing key yields an
            // empty string.
            setState(jsonObject.optString("get_state"));
            // 任务序号
            number.parserJson4(jsonObject.optJSONObject("number"));
            // 表情包底图
            pic.parserJson4(jsonObject.optJSONObject("pic"));
            // 领取icon
            bag_icon.parserJson4(jsonObject.optJSONObject("bag_icon"));
            // 任务描述
            setContent(jsonObject.optJSONArray("content"));
            // 表情包数量
            setBag_num(jsonObject.optString("bag_num"));
            // 按钮文字
            setButton_text(jsonObject.optString("button_text"));
            setShareObject(jsonObject.optString("share_object"));

            // 动作
            target.parse(jsonObject.optJSONObject("target"));

            // Prizes are appended to the current list without clearing it, so a second parseData
            // call on the same bean adds each reward again. An element that is not an object gives
            // null from optJSONObject, which still adds a prize with default values. For example,
            // a three-element array with one string entry yields three prizes.
            JSONArray rewardArray = jsonObject.optJSONArray("reward_list");
            if (rewardArray != null && rewardArray.length() > 0) {
                for (int i = 0; i < rewardArray.length(); i++) {
                    JSONObject abtainObj = rewardArray.optJSONObject(i);
                    prizeList.add(new DungBagTaskPrizeItemBean(abtainObj));
                }
            }
        }
    }

    public ImageBean getNumber() {
        return number;
    }

    public void setNumber(ImageBean number) {
        this.number = number;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public ImageBean getBag_icon() {
        return bag_icon;
    }

    public void setBag_icon(ImageBean bag_icon) {
        this.bag_icon = bag_icon;
    }

    public JSONArray getContent() {
        return content;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public String getBag_num() {
        return bag_num;
    }

    public void setBag_num(String bag_num) {
        this.bag_num = bag_num;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public List<DungBagTaskPrizeItemBean> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<DungBagTaskPrizeItemBean> prizeList) {
        this.prizeList = prizeList;
    }

    public String getShareObject() {
        return shareObject;
    }

    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }
}
