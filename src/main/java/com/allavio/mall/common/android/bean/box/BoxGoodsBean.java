/*
 * Holds one goods entry of a box: colour, text and num strings plus an image parsed from the
 * nested "img" object. The JSON constructor runs parse at once. The no-argument constructor leaves
 * every field null until parse or the setters are used.
 */
package com.allavio.mall.common.android.bean.box;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class BoxGoodsBean extends BaseBean implements JSONHelper.IData{
    private ImageBean img;
    private String color;
    private String text;
    private String num;
    public BoxGoodsBean(){}

    public BoxGoodsBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    @Override
    public void parse(JSONObject json) {
        setColor(json.getString("color"));
        setText(json.getString("text"));
        setNum(json.getString("num"));

        // A new ImageBean replaces any earlier image on each parse.
        ImageBean img = new ImageBean();
        img.parserJson4(json.getJSONObject("img"));
        setImg(img);
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ImageBean getImg() {
        return img;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public String getNum() {
        return num;
    }
}
