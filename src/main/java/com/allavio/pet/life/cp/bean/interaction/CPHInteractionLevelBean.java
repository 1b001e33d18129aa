/*
 * Parses a level's icon and its list of interactions into CPHInteractionBean entries, keeping only
 * the entries whose own parse succeeds.
 */
package com.allavio.pet.life.cp.bean.interaction;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class CPHInteractionLevelBean {
    public CPHInteractionLevelBean() {
    }

    public void parse(JSONObject json){
        // Clearing first means each parse replaces the list. A null or empty object leaves the
        // list empty and the icon at its earlier value.
        interaction.clear();
        if(json == null || json.isEmpty()){
            return;
        }
        setIcon(new ImageBean().parserJson4(json.getJSONObject("level_icon")));
        if(json.containsKey("interact_list")) {
            JSONArray jsonArray = json.getJSONArray("interact_list");
            int size = jsonArray == null ? 0 : jsonArray.size();
            for (int i = 0; i < size; i++) {
                CPHInteractionBean cphInteractionBean = new CPHInteractionBean();
                boolean parse = cphInteractionBean.parse(jsonArray.getJSONObject(i));
                // Skipped entries shrink the list; for example, three objects with one lacking a
                // title give a size of 2.
                if (parse) {
                    interaction.add(cphInteractionBean);
                }
            }
        }
    }

    public ImageBean icon;
    /**
     * Final and returned directly by getInteraction, so callers share the live list that the next
     * parse clears.
     */
    public final List<CPHInteractionBean> interaction = new ArrayList<>();

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public int getSize(){
        return interaction.size();
    }

    public List<CPHInteractionBean> getInteraction() {
        return interaction;
    }
}
