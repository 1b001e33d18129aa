/*
 * Unwraps the "box_info" object of a response into a BoxDataBean for its "box_data" and a list of
 * BoxGoodsBean, one per element of its "goods_list". The JSON constructor runs parse at once.
 */
package com.allavio.mall.common.android.bean.box;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class BoxInfoBean {
    private BoxDataBean boxData;
    private ArrayList<BoxGoodsBean> goodsList;
    public BoxInfoBean(){}
    public BoxInfoBean(JSONObject json){
        parse(json);
    }
    public void parse(JSONObject json) {
        // The input must contain a "box_info" object, since its members are read immediately
        // without a null check.
        JSONObject boxInfo = json.getJSONObject("box_info");
        setBoxData(new BoxDataBean(boxInfo.getJSONObject("box_data")));

        JSONArray goodsList = boxInfo.getJSONArray("goods_list");
        // A missing or empty goods_list returns early. goodsList then stays as it was: null on a
        // fresh bean, or the previous list when parse is called again.
        if(goodsList == null || goodsList.size() <= 0){
            return;
        }
        ArrayList<BoxGoodsBean> goodsBeans = new ArrayList<>();
        for (int i = 0, size = goodsList.size(); i < size; i++) {
            goodsBeans.add(new BoxGoodsBean(goodsList.getJSONObject(i)));
        }
        setGoodsList(goodsBeans);
    }

    public void setBoxData(BoxDataBean boxData) {
        this.boxData = boxData;
    }

    public void setGoodsList(ArrayList<BoxGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public BoxDataBean getBoxData() {
        return boxData;
    }

    public ArrayList<BoxGoodsBean> getGoodsList() {
        return goodsList;
    }
}
