/*
 * Common base for index activity cards: it stores the activity type and id and passes the nested
 * base_data object to an IndexActiveDataBean it owns. Two parse overloads read the same keys from
 * a fastjson object or an org.json object. The subclasses call super.parse before they read their
 * own extend_data.
 */
package com.allavio.bone.index.index202203.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class BaseActiveBean extends BaseBean {
    private String type, activityId;

    /**
     * Created once and final, so each parse writes into the same instance; a missing base_data
     * leaves its previous values in place.
     */
    private final IndexActiveDataBean activeDataBean = new IndexActiveDataBean();

    public BaseActiveBean(int itemType) {
        super(itemType);
    }

    public void parse(JSONObject jsonObject){
        if(jsonObject != null){
            setType(jsonObject.getString("type"));
            setActivityId(jsonObject.getString("activity_id"));
            activeDataBean.parse(jsonObject.getJSONObject("base_data"));
        }
    }
    /**
     * In this org.json variant, optString yields an empty string for missing keys, whereas the
     * fastjson variant above stores null.
     */
    public void parse(org.json.JSONObject jsonObject){
        if(jsonObject != null){
            setType(jsonObject.optString("type"));
            setActivityId(jsonObject.optString("activity_id"));
            activeDataBean.parse(jsonObject.optJSONObject("base_data"));
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getType() {
        return type;
    }

    public String getActivityId() {
        return activityId;
    }

    public IndexActiveDataBean getActiveDataBean() {
        return activeDataBean;
    }
}
