/*
 * Holds only a list of BDGoodsBean prizes, set from outside through setGoodsBeans since the class
 * has no parse. The base constructor receives 12.
 */
package com.allavio.bone.mall.bean.detail;

import java.util.ArrayList;

/**
 * 限定款商品
 */
public class BDTemplateFixedGoodsBean extends BaseTemplateBean {

    /** 奖品列表  */
    private ArrayList<BDGoodsBean> goodsBeans;

    public BDTemplateFixedGoodsBean() {
        super(12);
    }

    public void setGoodsBeans(ArrayList<BDGoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    public ArrayList<BDGoodsBean> getGoodsBeans() {
        return goodsBeans;
    }
}
