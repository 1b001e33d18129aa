/*
 * Reads a shop for the apply guide page from a fastjson object in the constructor: avatar, shop
 * name, tag list and intro, which the getters then return as parsed.
 */
package com.allavio.bone.shop.apply.mvp.bean.apply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.pet.bean.TagBean;

import java.util.ArrayList;

/**
 * @desc : 开店引导页中展示的店铺（头像、店名、标签、简介）
 */
public class ApplyGuideShopBean {

    private ImageBean avatar;//avatar	店铺头像，带跳转
    private String shopName;//shop_name	店名
    /**
     * Starts as an empty list, so getTags never returns null, even when the json or its "tags"
     * array is missing.
     */
    private ArrayList<TagBean> tags = new ArrayList<>();//tags	标签
    private String intro;//intro	简介

    public ApplyGuideShopBean(JSONObject json) {
        // A null json leaves avatar, shop name and intro null and the tag list empty.
        if (json == null) {
            return;
        }
        JSONObject avatarJson = json.getJSONObject("avatar");
        if (avatarJson != null) {
            avatar = new ImageBean().parserJson4(avatarJson);
        }
        shopName = json.getString("shop_name");
        JSONArray tagArray = json.getJSONArray("tags");
        if (tagArray != null) {
            for (int i = 0; i < tagArray.size(); i++) {
                // One TagBean per array entry, kept in array order.
                tags.add(new TagBean(tagArray.getJSONObject(i)));
            }
        }
        intro = json.getString("intro");
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getShopName() {
        return shopName;
    }

    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public String getIntro() {
        return intro;
    }
}
