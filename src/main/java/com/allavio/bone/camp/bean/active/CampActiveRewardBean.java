/*
 * Describes one achieved activity reward, made of a name and an image. It is decoded through its
 * IData parse when CampActiveModel reads reward_list.
 */
package com.allavio.bone.camp.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

//已达成的活跃奖励
public class CampActiveRewardBean implements JSONHelper.IData {
    //奖励图片
    private ImageBean img;
    //奖励名字
    private String name;

    /**
     * A null object leaves both fields unchanged; otherwise the image is replaced by a new
     * ImageBean on every call.
     */
    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) return;
        setName(jsonObject.getString("name"));
        setImg(new ImageBean().parserJson4(jsonObject.getJSONObject("img")));
    }

    public ImageBean getImg() {
        return img;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
