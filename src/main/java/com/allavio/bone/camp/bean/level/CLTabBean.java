/*
 * Tab entry filled through parse, as JSONHelper.parseArray does in CampLevelDetail. It keeps the
 * title, the type and the raw param object, and sets nothing when JSONHelper.isEmpty reports the
 * input empty.
 */
package com.allavio.bone.camp.bean.level;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

public class CLTabBean implements JSONHelper.IData {
    public String title;
    public String type;
    public JSONObject param;

    @Override
    public void parse(JSONObject object) {
        if(JSONHelper.isEmpty(object)){
            return;
        }
        title = object.getString("title");
        type = object.getString("type");
        param = object.getJSONObject("param");
    }
}
