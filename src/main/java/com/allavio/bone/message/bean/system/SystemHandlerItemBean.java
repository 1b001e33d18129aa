/*
 * Extends the base system-message bean with three lists read from the same "data" object:
 * picture-text entries, buttons and chat targets. parse lets the superclass fill the shared
 * notification fields first, then builds each list in turn. After parse each list is non-null,
 * even when its array is missing or empty. The no-argument constructor parses nothing, so all
 * fields stay null until parse or the setters are called.
 */
package com.allavio.bone.message.bean.system;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.mvp.bean.TargetListItemBean;
import com.allavio.mall.common.android.bean.ButtonBean;

import java.util.ArrayList;

/**
 * description 已处理消息
 */
public class SystemHandlerItemBean extends SystemItemBean {
    /**
     * 按钮列表
     */
    private ArrayList<ButtonBean> buttonBeans;
    /**
     * 图文列表
     */
    private ArrayList<ImageTextBean> picList;

    private ArrayList<TargetListItemBean> targetList;

    public SystemHandlerItemBean(JSONObject jsonObject) {
        // A null object skips parsing entirely, leaving the inherited fields and all three lists
        // null.
        if(null == jsonObject){
            return;
        }
        parse(jsonObject);
    }

    public SystemHandlerItemBean() {

    }

    @Override
    public void parse(JSONObject jsonObject) {
        // Precondition: jsonObject must carry a "data" object; super.parse and the reads below use
        // it without a null check.
        super.parse(jsonObject);
        JSONObject dataJSON = jsonObject.getJSONObject("data");

        //图文列表
        JSONArray pic_list = dataJSON.getJSONArray("pic_list");
        // Each list starts empty, so a missing or empty array gives an empty list rather than
        // null; e.g. a pic_list of 2 objects gives 2 ImageTextBeans in array order.
        ArrayList<ImageTextBean> picList = new ArrayList<>();
        if(null != pic_list && pic_list.size() > 0){
            int size = pic_list.size();
            for (int i = 0; i < size; i++){
                // A null element still adds an entry: ImageTextBean.parse returns early on null,
                // leaving that entry's pic and text null.
                picList.add(new ImageTextBean(pic_list.getJSONObject(i)));
            }
        }
        setPicList(picList);

        //按钮列表
        JSONArray button_list = dataJSON.getJSONArray("button_list");
        // Buttons follow the same pattern: one ButtonBean per element, in array order.
        ArrayList<ButtonBean> buttonBeans = new ArrayList<>();
        if(null != button_list && button_list.size() > 0){
            int size = button_list.size();
            for (int i = 0; i < size; i++){
                buttonBeans.add(new ButtonBean(button_list.getJSONObject(i)));
            }
        }
        setButtonBeans(buttonBeans);

        //聊天信息列表
        JSONArray target_list = dataJSON.getJSONArray("target_list");
        // Chat targets follow the same pattern: one TargetListItemBean per element of target_list.
        ArrayList<TargetListItemBean> targetList = new ArrayList<>();
        if(null != target_list && target_list.size() > 0){
            int size = target_list.size();
            for (int i = 0; i < size; i++){
                targetList.add(new TargetListItemBean(target_list.getJSONObject(i)));
            }
        }
        setTargetList(targetList);
    }

    public ArrayList<ButtonBean> getButtonBeans() {
        return buttonBeans;
    }

    public void setButtonBeans(ArrayList<ButtonBean> buttonBeans) {
        this.buttonBeans = buttonBeans;
    }

    public ArrayList<ImageTextBean> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<ImageTextBean> picList) {
        this.picList = picList;
    }

    public ArrayList<TargetListItemBean> getTargetList() {
        return targetList;
    }

    public void setTargetList(ArrayList<TargetListItemBean> targetList) {
        this.targetList = targetList;
    }
}
