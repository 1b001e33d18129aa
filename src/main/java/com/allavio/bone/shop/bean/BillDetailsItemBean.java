/*
 * Parses one bill-details row from an org.json object. The left_title and right_text arrays become
 * lists of element beans, and the right-hand contents are joined into a single string. Until
 * parseData runs, getRightContent returns the initial empty string.
 */
package com.allavio.bone.shop.bean;

import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillDetailsItemBean extends BaseBean {
    //获取json
    private JSONArray leftJson;
    private JSONArray rightJson;

    //右边内容
    private String rightContent = "";
    //左右title
    private BillDetailsItemElementBean left_title;
    private BillDetailsItemElementBean right_text;
    //左右内容
    private List<BillDetailsItemElementBean> leftTitle = new ArrayList<>();
    private List<BillDetailsItemElementBean> rightText = new ArrayList<>();

    /**
     * Parsing appends to the existing lists, so a second call adds duplicates. A null argument
     * leaves all state unchanged.
     */
    public void parseData(JSONObject data) {
        if(data == null){
            return;
        }

        // These locals shadow the same-named fields, so parsing leaves getLeft_title and
        // getRight_text unchanged.
        BillDetailsItemElementBean left_title;
        BillDetailsItemElementBean right_text;
        leftJson = data.optJSONArray("left_title");
        if (leftJson != null) {
            for (int i = 0; i < leftJson.length(); i++) {
                // optJSONObject yields null for a non-object element. The element bean then
                // ignores it, but it is still added with default fields.
                JSONObject tem = leftJson.optJSONObject(i);
                left_title = new BillDetailsItemElementBean();
                left_title.parseData(tem);
                leftTitle.add(left_title);
            }
        }
        rightJson = data.optJSONArray("right_text");
        if (rightJson != null) {
            for (int i = 0; i < rightJson.length(); i++) {
                JSONObject tem = rightJson.optJSONObject(i);
                right_text = new BillDetailsItemElementBean();
                right_text.parseData(tem);
                rightText.add(right_text);
            }
        }
        setRightContent();
    }

    /**
     * This rebuilds the string from the current rightText list and returns it. For example,
     * contents "¥" and "12.00" give "¥12.00". Call it again after setRightText to refresh the
     * value.
     */
    public String setRightContent(){
        StringBuilder rightContentSb = new StringBuilder();
        for (BillDetailsItemElementBean n :getRightText()) {
            rightContentSb.append(n.getContent());
        }
        rightContent = rightContentSb.toString();
        return rightContent;
    }

    public String getRightContent() {
        return rightContent;
    }

    public BillDetailsItemElementBean getLeft_title() {
        return left_title;
    }

    public void setLeft_title(BillDetailsItemElementBean left_title) {
        this.left_title = left_title;
    }

    public BillDetailsItemElementBean getRight_text() {
        return right_text;
    }

    public void setRight_text(BillDetailsItemElementBean right_text) {
        this.right_text = right_text;
    }

    public List<BillDetailsItemElementBean> getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(List<BillDetailsItemElementBean> leftTitle) {
        this.leftTitle = leftTitle;
    }

    public List<BillDetailsItemElementBean> getRightText() {
        return rightText;
    }

    public void setRightText(List<BillDetailsItemElementBean> rightText) {
        this.rightText = rightText;
    }

    public JSONArray getLeftJson() {
        return leftJson;
    }

    public void setLeftJson(JSONArray leftJson) {
        this.leftJson = leftJson;
    }

    public JSONArray getRightJson() {
        return rightJson;
    }

    public void setRightJson(JSONArray rightJson) {
        this.rightJson = rightJson;
    }
}
