/*
 * One category title row for QuestionListAdapter: parse marks it as view type 0 and stores
 * cate_name as the heading text.
 */
package com.allavio.bone.device.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class FQATitleBean extends BaseBean implements JSONHelper.IData {
    private String cateName;

    @Override
    public void parse(JSONObject object) {
        setViewType(0);
        setCateName(object.getString("cate_name"));
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCateName() {
        return cateName;
    }
}
