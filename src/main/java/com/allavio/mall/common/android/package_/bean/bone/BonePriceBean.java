/*
 * Holds one price option for buying a box of bones, either a preset filled from JSON or a custom
 * entry that carries only a unit price. Both constructors set the unit price first, and the preset
 * constructor then calls parse to fill buy id, extra count, price, count and icon.
 */
package com.allavio.mall.common.android.package_.bean.bone;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 一盒骨头的价格数据
 */
public class BonePriceBean extends BaseBean {
    private String buyId;
    private String moreNum;
    private String price;
    private String num;
    private ImageBean icon;
    /**
     * Defaults to 0.01 but both constructors overwrite it with the value the caller passes.
     */
    public double unitPrice = 0.01;

    /**
     * 自定义充值项
     */
    public BonePriceBean(double unitPrice) {
        // Custom entries pass 0 to the base constructor where preset entries pass 1, and they
        // leave every parsed field null.
        super(0);
        this.setUnitPrice( unitPrice);
    }

    /**
     * 通过预设的数据初始化对象
     *
     * @param jsonObject json数据
     */
    public BonePriceBean(JSONObject jsonObject , double unitPrice) {
        // Preset entry: the unit price is set and then the JSON fields are read in.
        super(1);
        this.setUnitPrice( unitPrice);
        parse(jsonObject);
    }

    /**
     * 解析预设的数据
     *
     * @param jsonObject json数据
     */
    public void parse(JSONObject jsonObject) {
        // A null object leaves every parsed field null. Price and num stay strings, and no numeric
        // conversion happens here.
        if (null != jsonObject) {
            setBuyId(jsonObject.getString("buy_id"));
            setMoreNum(jsonObject.getString("more_num"));
            setPrice(jsonObject.getString("price"));
            setNum(jsonObject.getString("num"));
            setIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("icon")));
        }
    }


    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public void setMoreNum(String moreNum) {
        this.moreNum = moreNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getBuyId() {
        return buyId;
    }

    public String getMoreNum() {
        return moreNum;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public ImageBean getIcon() {
        return icon;
    }
}
