/*
 * Holds the home bottom-bar data: the found icons and the list of pet avatars, both read from one
 * JSON object by parse.
 */
package com.allavio.sheguo.bone.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class MainBottomBean202204 {

    public List<ImageBean> foundIcons;

    public final List<MainPetBean> petBeans = new ArrayList<>();

    public void parse(JSONObject data){
        if(null == data){
            return;
        }
        this.foundIcons = JSONHelper.parseImageBeans(data.getJSONArray("found_icons"));
        // Clears and fills the final petBeans list in place, parsing each pet_list element as a
        // MainPetBean.
        JSONHelper.parseArray(this.petBeans, true, data.getJSONArray("pet_list"), MainPetBean.class);
    }

}
