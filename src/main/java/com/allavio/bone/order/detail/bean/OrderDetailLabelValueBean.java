/*
 * Builds a label-value section from JSON: the title is copied and each element of "items" becomes
 * an OrderDetailLabelValueItemBean, kept in array order. Parsing runs once, from the JSON
 * constructor.
 */
package com.allavio.bone.order.detail.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;

/***
 * 中间信息的封装
 * @name OrderDetailLabelValueBean
 */
public class OrderDetailLabelValueBean extends BaseBean {
    /***
     * 标题描述
     */
    private String title;
    /***
     * 中间对应的信息
     */
    private ArrayList<OrderDetailLabelValueItemBean> items;

    public OrderDetailLabelValueBean() {
    }

    public OrderDetailLabelValueBean(JSONObject orderInfoJson) {
        parse(orderInfoJson);
    }

    public void parse(JSONObject orderInfoJson){
        setTitle(orderInfoJson.getString("title"));
        JSONArray infoArray = orderInfoJson.getJSONArray("items");
        // A missing or empty "items" array leaves items untouched, which is null on a fresh bean,
        // so views must cope with a null list. Unlike the tip item beans, this parse never sets a
        // view type.
        if(infoArray!=null&&!infoArray.isEmpty()){
            int size = infoArray.size();
            OrderDetailLabelValueItemBean infoBean;
            ArrayList<OrderDetailLabelValueItemBean> infoBeans = new ArrayList<>();
            for(int index = 0; index < size ; index ++){
                infoBean = new OrderDetailLabelValueItemBean(infoArray.getJSONObject(index));
                infoBeans.add(infoBean);
            }
            setItems(infoBeans);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<OrderDetailLabelValueItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderDetailLabelValueItemBean> items) {
        this.items = items;
    }
}
