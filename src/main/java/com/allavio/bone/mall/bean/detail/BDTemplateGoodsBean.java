/*
 * Holds one group of goods: a group name, a subtitle, a selected value and a list of BDGoodsBean
 * entries. The JSON constructor builds the list in array order, and the base constructor receives
 * 3.
 */
package com.allavio.bone.mall.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 猎物详情，单抽商品列表
 */
public class BDTemplateGoodsBean extends BaseTemplateBean {


    /** 分组名称 */
    private String goodsTypeName;
    /** 分组子标题 */
    private String subtitle;
    /**  商品列表  */
    private List<BDGoodsBean> goodsList;
    /**  选中商品  */
    private int selectNum;

    public BDTemplateGoodsBean() {
        super(3);
    }

    /**
     * jsonObject must be non-null. select_num defaults to 0 when missing. goodsList is always a
     * new list, so a missing goods_list gives an empty list rather than null.
     */
    public BDTemplateGoodsBean(final JSONObject jsonObject) {
        super(3);
        setGoodsTypeName(jsonObject.getString("goods_type_name"));
        setSubtitle(jsonObject.getString("subtitle"));
        setSelectNum(jsonObject.getIntValue("select_num"));
        goodsList = new ArrayList<>();

        final JSONArray array = jsonObject.getJSONArray("goods_list");
        // Each element becomes its own BDGoodsBean, so an array of three objects yields three
        // entries in the same order.
        final int size = array == null ? 0 : array.size();
        if(size>0){
            for (int i = 0; i < size; i++) {
                goodsList.add(new BDGoodsBean(array.getJSONObject(i)));
            }
        }
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setGoodsList(List<BDGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public List<BDGoodsBean> getGoodsList() {
        return goodsList;
    }
}
