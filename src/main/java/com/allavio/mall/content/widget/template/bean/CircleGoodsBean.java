/*
 * Holds one product card (id, title, picture, original and sale price strings, and a navigation
 * target) read from an org.json object. Through ArrayUtils.ICompareBean, toCompare returns only
 * the goods id, so two beans with the same gid compare alike regardless of their other fields.
 * Prices stay as raw strings and are never parsed to numbers.
 */
package com.allavio.mall.content.widget.template.bean;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.ArrayUtils;

import org.json.JSONObject;

public class CircleGoodsBean implements ArrayUtils.ICompareBean {
    private String       gid;
    private String       title;
    private ImageBean    pic;
    private String       price;
    private String       sale_price;
    private EpetTargetBean target;

    /**
     * Leaves every field null until the setters or parse fill them, so toCompare returns null for
     * such a bean.
     */
    public CircleGoodsBean() {
    }

    public CircleGoodsBean(JSONObject obj) {
        parse(obj);
    }

    /**
     * There is no null check, so a null object throws on the first optString; absent keys become
     * "" and absent objects null.
     */
    public void parse(JSONObject jsonObject) {
        setGid(jsonObject.optString("gid"));
        setTitle(jsonObject.optString("title"));
        setPrice(jsonObject.optString("price"));
        setSale_price(jsonObject.optString("sale_price"));
        setPic(new ImageBean().parserJson4(jsonObject.optJSONObject("pic")));
        // A new EpetTargetBean is built even when "target" is missing, so getTarget is non-null
        // after parse.
        setTarget(new EpetTargetBean(jsonObject.optJSONObject("target")));
    }

    /**
     * Two beans whose "gid" was missing both return "" here and therefore compare as the same
     * item.
     */
    @Override
    public String toCompare() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
