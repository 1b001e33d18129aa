/*
 * Collects a pet's attribute panel from one fastjson object: next-level text, breeding value, a
 * CharmBean, a CharmProgressBean and a list of HomeWxBean rows from attr_list. The JSON
 * constructor does all parsing; the getters return what it stored and the no-arg constructor
 * leaves everything null.
 */
package com.allavio.mall.common.android.bean.prop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.psychic.bean.CharmBean;
import com.allavio.mall.common.android.psychic.bean.CharmProgressBean;
import com.allavio.mall.common.android.psychic.bean.HomeWxBean;

import java.util.ArrayList;

public class PropPsyChicAttrInfoBean {
    /**
     * next_level : T1 孵化中
     * breeding_value : 3
     * charm : {"weight":20,"health":75,"love":20,"vigor":380}
     * progress : {"now":40,"text":"成长进度","max":100}
     * attr_list : [{"name":"体重","value1":"20","value2":0,"unit":"g","icon":"","type":""},{"name":"健康值","value1":"75","value2":0,"unit":"","icon":"","type":""},{"name":"宠爱值","value1":"20","value2":0,"unit":"","icon":"","type":""},{"name":"活力值","value1":"380","value2":0,"unit":"","icon":"","type":""}]
     */
    private String nextLevel;
    private String breedCount;
    private CharmBean charmBean;
    private CharmProgressBean progressBean;
    private ArrayList<HomeWxBean> attrLists;

    public PropPsyChicAttrInfoBean() {
    }

    /**
     * jsonObject must be non-null; breeding_value is kept as a string, so a numeric 3 is stored as
     * "3".
     */
    public PropPsyChicAttrInfoBean(JSONObject jsonObject) {
        setNextLevel(jsonObject.getString("next_level"));
        setBreedCount(jsonObject.getString("breeding_value"));
        // CharmBean and CharmProgressBean both receive the whole top-level object rather than the
        // charm or progress sub-objects.
        charmBean = new CharmBean(jsonObject);
        // attrLists is created before the loop, so after this constructor it is an empty list, not
        // null, when attr_list is missing or empty.
        attrLists = new ArrayList<>();
        progressBean = new CharmProgressBean(jsonObject);
        JSONArray attrArray = jsonObject.getJSONArray("attr_list");
        if (attrArray != null && attrArray.size() > 0) {
            int size = attrArray.size();
            for (int i = 0; i < size; i++) {
                HomeWxBean homeWxBean = new HomeWxBean(attrArray.getJSONObject(i));
                // Every attribute row gets view type 1; the four-entry attr_list in the sample
                // above yields four HomeWxBean rows of type 1, in array order.
                homeWxBean.setViewType(1);
                attrLists.add(homeWxBean);
            }
        }
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setProgressBean(CharmProgressBean progressBean) {
        this.progressBean = progressBean;
    }

    public void setAttrLists(ArrayList<HomeWxBean> attrLists) {
        this.attrLists = attrLists;
    }

    public void setCharmBean(CharmBean charmBean) {
        this.charmBean = charmBean;
    }

    public void setBreedCount(String breedCount) {
        this.breedCount = breedCount;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public CharmProgressBean getProgressBean() {
        return progressBean;
    }


    public ArrayList<HomeWxBean> getAttrLists() {
        return attrLists;
    }

    public CharmBean getCharmBean() {
        return charmBean;
    }

    public String getBreedCount() {
        return breedCount;
    }
}
