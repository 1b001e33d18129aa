/*
 * Describes one prize entry in a goods list, with its image, texts, chance values, jump target and
 * optional big-prize and corner images. parse reads a JSON object into the fields through the
 * setters, and the JSON-taking constructor simply calls parse. setColor also derives colorInt, so
 * the string color and the integer color change together, and getColorInt hands back the parsed
 * int.
 */
package com.allavio.bone.mall.bean.detail;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.json.JSONUtils;

public class BDGoodsBean extends BaseBean {
    /** 商品Icon  */
    private ImageBean img;
    /**  颜色  */
    private String color;
    /**  显示内容  */
    private String text;
    /**  概率提示  */
    private String chanceText;
    /**  配置编号  */
    private String num;
    /**  概率百分比 */
    private String chancePercent;
    /** 背景图  */
    private String bgImg;
    /**  主标题  */
    private String title;
    /**  跳转目标  */
    private EpetTargetBean target;
    /**  大奖背景图  */
    private ImageBean bigPrizeImg;
    /**  左上角标签  */
    private ImageBean topIcon;
    /**  颜色值  */
    private int colorInt;

    public BDGoodsBean() {    }

    public BDGoodsBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * A null object leaves the bean unchanged. img is set before the target is chosen, because a
     * missing target key falls back to the image's own target.
     */
    public void parse(final JSONObject objectBean) {
        if (objectBean != null) {
            setChanceText(objectBean.getString("chance_text"));
            setImg(new ImageBean().parserJson4(objectBean.getJSONObject("img")));
            setColor(objectBean.getString("color"));
            setNum(objectBean.getString("num"));
            setChancePercent(objectBean.getString("chance_percent"));
            setBgImg(objectBean.getString("bg_img"));
            setText(objectBean.getString("text"));
            setTitle(objectBean.getString("title"));
            if (objectBean.containsKey("target")) {
                setTarget(new EpetTargetBean(objectBean.getJSONObject("target")));
            }else {
                // Without a target key, getTarget returns the same object as img.getTarget().
                setTarget(img.getTarget());
            }
            // 大奖
            final String strImgBig = objectBean.getString("big_prize_img");
            if (JSONUtils.isNotEmptyObject(strImgBig)) {
                final ImageBean imgBig = new ImageBean();
                imgBig.parserJson4(JSON.parseObject(strImgBig));
                setBigPrizeImg(imgBig);
            }
            // 左上角
            final JSONObject objectTopIcon = objectBean.getJSONObject("top_icon");
            // A null or empty top_icon object is skipped, and topIcon stays as it was.
            if (objectTopIcon != null && !objectTopIcon.isEmpty()) {
                final ImageBean imgTopIcon = new ImageBean();
                imgTopIcon.parserJson4(objectTopIcon);
                setTopIcon(imgTopIcon);
            }
        }
    }

    public void setChanceText(String chanceText) {
        this.chanceText = chanceText;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot read, so
     * ColorUtils.isColor checks the value first. When the check rejects a value, color still
     * stores the original string but colorInt gets the fixed fallback #FF666666. For example, a
     * rejected value is kept as is in getColor while getColorInt returns the fallback.
     */
    public void setColor(String color) {
        this.color = color;
        if(!ColorUtils.isColor(this.color)){
            this.colorInt = Color.parseColor("#FF666666");
        }else {
            this.colorInt = Color.parseColor(this.color);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setChancePercent(String chancePercent) {
        this.chancePercent = chancePercent;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setBigPrizeImg(ImageBean bigPrizeImg) {
        this.bigPrizeImg = bigPrizeImg;
    }

    public void setTopIcon(ImageBean topIcon) {
        this.topIcon = topIcon;
    }

    public ImageBean getImg() {
        return img;
    }

    public String getColor() {
        return color;
    }

    public int getColorInt() {
        return colorInt;
    }

    public String getText() {
        return text;
    }

    public String getChanceText() {
        return chanceText;
    }

    public String getNum() {
        return num;
    }

    public String getChancePercent() {
        return chancePercent;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getTitle() {
        return title;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public ImageBean getBigPrizeImg() {
        return bigPrizeImg;
    }

    public ImageBean getTopIcon() {
        return topIcon;
    }
}
