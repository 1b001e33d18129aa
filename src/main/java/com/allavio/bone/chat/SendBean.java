/*
 * Parses a chat message sender from JSON in its constructor. A null object leaves every field
 * null, and the getters return the parsed values as they are.
 */
package com.allavio.bone.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sender of a chat message: the "sender" object of a message (uid, nickname, avatar, pets).
 */
public class SendBean {
    private String uid;
    private String nickname;
    private ImageBean avatar;
    private List<PetBean> pets;

    public SendBean(JSONObject object) {
        if (object == null) {
            return;
        }
        uid = object.getString("uid");
        nickname = object.getString("nickname");
        // parserJson4 receives the nested object, which is null when the avatar key is missing.
        avatar = new ImageBean().parserJson4(object.getJSONObject("avatar"));
        // pets stays null, not empty, when the key is missing, so callers must null-check it; an
        // empty array gives an empty list.
        JSONArray petArray = object.getJSONArray("pets");
        if (petArray != null) {
            pets = new ArrayList<>();
            for (int i = 0; i < petArray.size(); i++) {
                PetBean petBean = new PetBean();
                // Each pet is parsed with parseCircle and added in array order.
                petBean.parseCircle(petArray.getJSONObject(i));
                pets.add(petBean);
            }
        }
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public List<PetBean> getPets() {
        return pets;
    }
}
