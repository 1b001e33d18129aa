/*
 * Turns one tip row's JSON into a left label and a list of right-hand parts, each parsed by
 * OrderDetailAdditionItemRightBean. The row's own view type, inherited from BaseBean, is taken
 * from the first right-hand part. That lets a list pick the row layout by what that part holds.
 */
package com.allavio.bone.order.detail.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;

/***
 * 温馨提示对应的单个条目
 * @name OrderDetailAdditionItemBean
 */
public class OrderDetailAdditionItemBean extends BaseBean {
    /***
     * 左边标题
     */
    private String leftText;
    /***
     * 右边是列表，支持多个类型，一般情况下会有说明文字以及宠物的展示
     */
    private ArrayList<OrderDetailAdditionItemRightBean> rightContent;

    public OrderDetailAdditionItemBean() {
    }

    public OrderDetailAdditionItemBean(JSONObject itemJson) {
        parse(itemJson);
    }
    public void parse(JSONObject itemJson){
        setLeftText(itemJson.getString("left_text"));
        JSONArray rightArray = itemJson.getJSONArray("right_content");
        if(rightArray!=null && !rightArray.isEmpty()){
            int size = rightArray.size();
            OrderDetailAdditionItemRightBean rightBean;
            ArrayList<OrderDetailAdditionItemRightBean> rightBeans = new ArrayList<>();
            // Each element goes through the JSON constructor of OrderDetailAdditionItemRightBean,
            // which sets that part's view type while parsing: 0 for text, 1 for pet.
            for(int index = 0; index < size ; index ++){
                rightBean = new OrderDetailAdditionItemRightBean(rightArray.getJSONObject(index));
                rightBeans.add(rightBean);
            }
            //只有类型需要赋值，其他都不用赋值
            setViewType(rightBeans.get(0).getItemType());
            setRightContent(rightBeans);
        }
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public ArrayList<OrderDetailAdditionItemRightBean> getRightContent() {
        return rightContent;
    }

    public void setRightContent(ArrayList<OrderDetailAdditionItemRightBean> rightContent) {
        this.rightContent = rightContent;
    }
}
