/*
 * Builds a tip section from a JSON object: the title is copied and each element of the "items"
 * array becomes an OrderDetailAdditionItemBean, kept in array order. Parsing happens once, in the
 * JSON constructor. The no-argument constructor leaves every field null until parse or the setters
 * are called.
 */
package com.allavio.bone.order.detail.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/***
 * 温馨提示的整体封装
 * @name OrderDetailAdditionBean
 */
public class OrderDetailAdditionBean {
    /***
     * 温馨提示标题
     */
    private String title;
    /***
     * 对应的温馨提示item列表信息
     */
    private ArrayList<OrderDetailAdditionItemBean> items;

    public OrderDetailAdditionBean() {
    }

    public OrderDetailAdditionBean(JSONObject orderInfoJson) {
        parse(orderInfoJson);
    }


    /**
     * When "items" is missing or empty, setItems is never called. On a new bean items therefore
     * stays null rather than becoming an empty list, so readers of getItems must handle null.
     */
    public void parse(JSONObject orderInfoJson){
        setTitle(orderInfoJson.getString("title"));
        JSONArray itemArray = orderInfoJson.getJSONArray("items");
        if(itemArray!=null && !itemArray.isEmpty()){
            int size = itemArray.size();
            OrderDetailAdditionItemBean itemBean;
            ArrayList<OrderDetailAdditionItemBean> itemBeans = new ArrayList<>();
            for(int index = 0; index < size; index ++){
                itemBean = new OrderDetailAdditionItemBean(itemArray.getJSONObject(index));
                itemBeans.add(itemBean);
            }
            setItems(itemBeans);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<OrderDetailAdditionItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderDetailAdditionItemBean> items) {
        this.items = items;
    }
}
