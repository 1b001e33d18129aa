/*
 * Flattens an incubator page JSON into one list of mixed BaseBean items, and keeps the raw
 * speed_content array alongside it. Egg positions come first, then ore positions, each as a title
 * item followed by a group item. Next comes each private user entry, followed by its own group
 * when it has positions. Everything is built once in the constructor, and a null input leaves both
 * fields null.
 */
package com.allavio.bone.camp.bean.incubator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;

public class IncubatorPageData {
    /**
     * 齿轮的数据
     */
    private JSONArray speedContent;

    /**
     * 集合的数据
     */
    private ArrayList<BaseBean> items;

    /**
     * For example, if the egg and ore lists are both non-empty and there are two private users,
     * the first with positions and the second without, the result is title, eggs, title, ore,
     * user, eggs, user: seven items.
     */
    public IncubatorPageData(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }
        setSpeedContent(jsonObject.getJSONArray("speed_content"));
        items = new ArrayList<>();
        //解析必有的内容
        {
            JSONArray jsonArray = jsonObject.getJSONArray("egg_position_list");
            if(JSONHelper.isNotEmpty(jsonArray)){
                items.add(new IncubatorItemTitleBean(IncubatorItemTitleBean.TITLE_TYPE_EGG));
                items.add(parseEggGroupData(jsonArray));
            }
        }
        {
            JSONArray jsonArray = jsonObject.getJSONArray("ore_position_list");
            if(JSONHelper.isNotEmpty(jsonArray)){
                items.add(new IncubatorItemTitleBean(IncubatorItemTitleBean.TITLE_TYPE_ORE));
                items.add(parseEggGroupData(jsonArray));
            }
        }

        //解析私有的数据
        JSONArray strategyList = jsonObject.getJSONArray("private_position_list");
        // A missing private list counts as zero entries. A null element at any index throws
        // NullPointerException inside the IncubatorUserData constructor.
        int totalCount = strategyList == null ? 0 :strategyList.size();
        if(totalCount > 0){
            for (int position = 0; position < totalCount; position++) {
                JSONObject strategyData = strategyList.getJSONObject(position);
                IncubatorUserData itemData = new IncubatorUserData(strategyData);
                items.add(itemData);

                JSONArray jsonArray = strategyData.getJSONArray("position_list");
                // A user with an empty or absent position_list gets no group item, so a user item
                // can be followed directly by the next user.
                if(JSONHelper.isNotEmpty(jsonArray)){
                    items.add(parseEggGroupData(jsonArray));
                }
            }
        }
    }

    /**
     * Always returns a group, even for an empty array, in which case eggBeans stays null rather
     * than becoming an empty list. The callers here pass only non-empty arrays.
     */
    private IncubatorItemEggsBean parseEggGroupData(JSONArray jsonArray){
        IncubatorItemEggsBean eggsBean = new IncubatorItemEggsBean();
        int totalCount = jsonArray == null ? 0 :jsonArray.size();
        if(totalCount > 0){
            ArrayList<IncubatorItemEggBean> eggBeanArrayList = new ArrayList<>(totalCount);
            for (int position = 0; position < totalCount; position++) {
                JSONObject strategyData = jsonArray.getJSONObject(position);
                IncubatorItemEggBean itemData = new IncubatorItemEggBean(strategyData);
                eggBeanArrayList.add(itemData);
            }
            eggsBean.setEggBeans(eggBeanArrayList);
        }
        return eggsBean;
    }
    public void setSpeedContent(JSONArray speedContent) {
        this.speedContent = speedContent;
    }

    public void setItems(ArrayList<BaseBean> items) {
        this.items = items;
    }

    public JSONArray getSpeedContent() {
        return speedContent;
    }

    public ArrayList<BaseBean> getItems() {
        return items;
    }
}
