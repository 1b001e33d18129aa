/*
 * Turns one JSON item into a title, a description and a list of CampBuildPropBean entries built
 * from the prop_list array. The JSONObject constructor runs parse at once.
 */
package com.allavio.bone.camp.bean.builder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class CampBuildItemBean {
    /**
     * description : string
     * title : string
     */

    private String description;
    private String title;
    /**
     * prop_list
     */

    private ArrayList<CampBuildPropBean> propList;

    public CampBuildItemBean() {
    }

    /**
     * The object must not be null, since parse reads from it straight away.
     */
    public CampBuildItemBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        setDescription(jsonObject.getString("description"));
        setTitle(jsonObject.getString("title"));
        // When prop_list is missing or empty, the list is left as it was. A fresh bean therefore
        // returns null from getPropList rather than an empty list.
        JSONArray jsonArray = jsonObject.getJSONArray("prop_list");
        if(jsonArray != null && jsonArray.size() > 0){
            final ArrayList<CampBuildPropBean> list = new ArrayList<>();
            final int len = jsonArray.size();
            for (int i = 0; i < len; i++) {
                // Each element goes to CampBuildPropBean, whose parse reads from it directly, so
                // every element must be a JSON object.
                CampBuildPropBean bean = new CampBuildPropBean(jsonArray.getJSONObject(i));
                list.add(bean);
            }
            setPropList(list);
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPropList(ArrayList<CampBuildPropBean> propList) {
        this.propList = propList;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<CampBuildPropBean> getPropList() {
        return propList;
    }
}
