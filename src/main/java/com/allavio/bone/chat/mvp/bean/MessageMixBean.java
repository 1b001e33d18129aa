/*
 * Image-and-text message bean. parse keeps the title and the raw "content" array, turns each
 * "targetList" entry into a TargetListItemBean and each "buttons" entry into a ButtonBean. Both
 * lists are created and assigned even when their arrays are missing or empty, so they are not null
 * after parse, while content stays null when absent. The view type equals the template id.
 */
package com.allavio.bone.chat.mvp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.mall.common.android.bean.ButtonBean;

import java.util.ArrayList;

/**
 * 图文消息的bean
 */
public class MessageMixBean extends ChatBean {

    private String title;
    private JSONArray content;
    private ArrayList<TargetListItemBean> targetList;
    private ArrayList<ButtonBean> buttons;

    public MessageMixBean(JSONObject jsonObject) {
        super(jsonObject);
        parse(jsonObject);
    }

    public MessageMixBean() {

    }

    public void parse(JSONObject jsonObject) {
        setTitle(jsonObject.getString("title"));
        // The content array is stored as it is, with no check on its elements.
        setContent(jsonObject.getJSONArray("content"));
        JSONArray targetArray = jsonObject.getJSONArray("targetList");
        ArrayList<TargetListItemBean> targetListItemBeans = new ArrayList<>();
        // A null or empty array skips the loop and leaves the list empty.
        if(targetArray != null&& targetArray.size() > 0){
            for (int i = 0, j = targetArray.size(); i <j; i++) {
                // Each element must be a JSON object; TargetListItemBean reads "target_text" and
                // "target" from it.
                targetListItemBeans.add(new TargetListItemBean(targetArray.getJSONObject(i)));
            }
        }
        setTargetList(targetListItemBeans);
        JSONArray buttonArray = jsonObject.getJSONArray("buttons");
        ArrayList<ButtonBean> buttonBeans = new ArrayList<>();
        if(buttonArray != null&& buttonArray.size() > 0){
            for (int i = 0, j = buttonArray.size(); i <j; i++) {
                // Buttons are built the same way, one ButtonBean per array element, in array
                // order.
                buttonBeans.add(new ButtonBean(buttonArray.getJSONObject(i)));
            }
        }
        setButtons(buttonBeans);

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JSONArray getContent() {
        return content;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public ArrayList<TargetListItemBean> getTargetList() {
        return targetList;
    }

    public void setTargetList(ArrayList<TargetListItemBean> targetList) {
        this.targetList = targetList;
    }

    public ArrayList<ButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    @Override
    public void setTemplateId(int templateId) {
        super.setTemplateId(templateId);
        // As in Chat1010Bean, the view type is the template id itself rather than a code chosen
        // from the message position.
        setViewType(templateId);
    }
}
