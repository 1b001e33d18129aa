/*
 * Holds one side's player data: cover and avatar images, a text, a type string and an image count,
 * all read from a JSON object by parse.
 */
package com.allavio.mall.content.circle.bean.template.CT3019;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

/**
 * 竞赛参赛者
 */
public class CT3019PlayerBean {
    private ImageBean cover;
    private ImageBean avatar;
    private String text;
    private String type;
    private int imgNum;

    public void parse(JSONObject dataJson) {
        // A null object leaves every field at its prior value, which for a fresh bean means null
        // images, null strings and a zero count.
        if (dataJson == null) {
            return;
        }
        this.cover = new ImageBean().parserJson4(dataJson.optJSONObject("cover"));
        this.avatar = new ImageBean().parserJson4(dataJson.optJSONObject("avatar"));
        setText(dataJson.optString("text"));
        setType(dataJson.optString("type"));
        setImgNum(dataJson.optInt("img_num"));
    }

    public ImageBean getCover() {
        return cover;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    /**
     * True only for the exact, case-sensitive type "video"; a missing type parses to an empty
     * string and so reads as false.
     */
    public boolean isVideo() {
        return "video".equals(type);
    }
}
