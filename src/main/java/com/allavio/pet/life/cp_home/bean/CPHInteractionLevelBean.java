/*
 * Parses a level icon and a list of interaction entries from one JSON object. It delegates each
 * entry to CPHInteractionBean.parse and keeps only the entries that bean accepts. The list is
 * final and is cleared on every parse, so reparsing replaces its contents.
 */
package com.allavio.pet.life.cp_home.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class CPHInteractionLevelBean {
    public ImageBean icon;
    public final List<CPHInteractionBean> interaction = new ArrayList<>();

    public void parse(JSONObject object){
        // The list is cleared before the null check, so a null or empty object leaves the list
        // empty while keeping the previous icon.
        interaction.clear();
        if(null == object || object.isEmpty()){
            return;
        }
        setIcon(new ImageBean().parserJson4(object.getJSONObject("level_icon")));
        if(!object.containsKey("interact_list")){
            return;
        }
        final JSONArray array = object.getJSONArray("interact_list");
        // A null interact_list is treated as size 0. Entries without a title are skipped, so
        // getSize counts only accepted entries.
        final int size = null == array ? 0 : array.size();
        for(int i = 0; i < size; ++i){
            final CPHInteractionBean bean = new CPHInteractionBean();
            if(bean.parse(array.getJSONObject(i))){
                interaction.add(bean);
            }
        }

    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public ImageBean getIcon() {
        return icon;
    }
    public int getSize(){
        return interaction.size();
    }

    /**
     * Returns the live list, not a copy. It changes on the next parse.
     */
    public List<CPHInteractionBean> getInteraction() {
        return interaction;
    }
}
