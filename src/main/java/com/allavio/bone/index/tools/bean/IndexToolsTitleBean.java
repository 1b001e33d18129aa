/*
 * Holds a category heading with view type 2. parse reads the name and id but never the target; the
 * presenter sets the target afterwards for one category, and the adapter shows the add-device
 * button only when a target is present.
 */
package com.allavio.bone.index.tools.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class IndexToolsTitleBean extends BaseBean implements JSONHelper.IData {
    private String cateName;
    private String cateId;
    private EpetTargetBean target;
    @Override
    public void parse(JSONObject data) {
        // data must be non-null, since it is used here without a check.
        setViewType(2);
        setCateName(data.getString("cate_name"));
        setCateId(data.getString("cate_id"));
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateId() {
        return cateId;
    }
}
