/*
 * Parses one tab entry of the comfort-details screen from JSON, keeping the title, the type, the
 * raw param object and two values read from that object. ICampVitalityDetailsModel fills its tab
 * list with these through JSONHelper.
 */
package com.allavio.bone.camp.bean.comfortable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * <p>
 * description：篝火舒适值详情TabList-item
 * </p>
 *
 */
public class CampVitalityDetailsTabItemBean extends BaseBean implements JSONHelper.IData {

    /**
     * 标题
     */
    String title ="";
    String type="";
    /**
     * 参数
     */
    String paramType="";//comp_id,shop-tab id,camp-篝火
    String paramCompId="";//组件id
    /**
     * The whole param object is kept so callers can read keys beyond type and comp_id.
     */
    JSONObject paramJson;

    @Override
    public void parse(JSONObject jsonObject) {

        // For an object that JSONHelper treats as empty, every field keeps its initial value.
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        // getString yields null for an absent key, so a present object without title or type
        // replaces the empty-string default with null.
        setTitle(jsonObject.getString("title"));
        setType(jsonObject.getString("type"));
        paramJson = jsonObject.getJSONObject("param");
        // Without param, paramJson becomes null while paramType and paramCompId keep their earlier
        // values.
        if(paramJson!=null){
            setParamType(paramJson.getString("type"));
            setParamCompId(paramJson.getString("comp_id"));
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamCompId() {
        return paramCompId;
    }

    public void setParamCompId(String paramCompId) {
        this.paramCompId = paramCompId;
    }

    public JSONObject getParamJson() {
        return paramJson;
    }

    public void setParamJson(JSONObject paramJson) {
        this.paramJson = paramJson;
    }


}
