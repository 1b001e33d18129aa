/*
 * Describes one beast in the home scene: its level, image, a JSON content array and an optional
 * bubble dialog object. It implements JSONHelper.IData so DecorationData can fill a list of them
 * from the "index_beast_list" array. parse reads the server keys, while the slot position is set
 * separately through setPosition.
 */
package com.allavio.bone.home.bean.decoration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * @desc : 怪物
 */
public class HomeBeastBean implements JSONHelper.IData {

    /**
     * parse never touches this field, so it stays 0 unless setPosition is called.
     */
    private int position;// 坑位

    private String beastLevel;
    private ImageBean img;
    private JSONArray content;
    private JSONObject bubbleDialog;

    @Override
    public void parse(JSONObject jsonObject) {
        // Null or empty input leaves earlier values untouched.
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        setBeastLevel(jsonObject.getString("beast_level"));
        setImg(new ImageBean().parserJson4(jsonObject.getJSONObject("img")));
        setContent(jsonObject.getJSONArray("content"));
        bubbleDialog = jsonObject.getJSONObject("bubble_dialog");
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBeastLevel(String beastLevel) {
        this.beastLevel = beastLevel;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public String getBeastLevel() {
        return beastLevel;
    }

    public ImageBean getImg() {
        return img;
    }

    public JSONArray getContent() {
        return content;
    }

    public JSONObject getBubbleDialog() {
        return bubbleDialog;
    }
}
