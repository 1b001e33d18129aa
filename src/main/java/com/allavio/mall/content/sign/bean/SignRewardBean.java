/*
 * One sign-in reward whose only data is an image read from the image key.
 */
package com.allavio.mall.content.sign.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

@SuppressWarnings("all")
public class SignRewardBean {
    private ImageBean image;

    public SignRewardBean(JSONObject obj){
        parse(obj);
    }

    public void parse(JSONObject rewardItem) {
        // Null input leaves the image unchanged, which is null for a new bean.
        if(rewardItem == null){
            return;
        }
        this.image = new ImageBean().parserJson4(rewardItem.getJSONObject("image"));
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }
}
