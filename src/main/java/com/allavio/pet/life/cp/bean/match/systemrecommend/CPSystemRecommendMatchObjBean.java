/*
 * Holds the match details between the two sides: city name, pet type name and a list of shared
 * tags. The JSON constructor wraps each cp_tags string in its own tag bean for display.
 */
package com.allavio.pet.life.cp.bean.match.systemrecommend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;

public class CPSystemRecommendMatchObjBean {
    // 所在城市
    private String cityName;
    // 宠物品种
    private String petTypeName;
    private ArrayList<CPSystemRecommendTagBean> cpTags;

    public CPSystemRecommendMatchObjBean() {
    }

    public CPSystemRecommendMatchObjBean(JSONObject tmpJson) {
        // The emptiness test goes through JSONHelper.isEmpty rather than the inline null-or-empty
        // check of the sibling beans; on early return cpTags stays null.
        if (JSONHelper.isEmpty(tmpJson)) {
            return;
        }
        setCityName(tmpJson.getString("city_name"));
        setPetTypeName(tmpJson.getString("pet_type_name"));
        // A fresh list is made on every non-empty parse, so cpTags is empty rather than null when
        // cp_tags is absent or [].
        this.cpTags = new ArrayList<>();
        JSONArray jsonArray = tmpJson.getJSONArray("cp_tags");
        // Elements are read as strings and wrapped in order: ["a","b"] yields two tag beans with
        // texts "a" and "b".
        if (null != jsonArray && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                CPSystemRecommendTagBean item = new CPSystemRecommendTagBean();
                item.setTagText(jsonArray.getString(i));
                cpTags.add(item);
            }
        }
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public void setCpTags(ArrayList<CPSystemRecommendTagBean> cpTags) {
        this.cpTags = cpTags;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public ArrayList<CPSystemRecommendTagBean> getCpTags() {
        return cpTags;
    }

}
