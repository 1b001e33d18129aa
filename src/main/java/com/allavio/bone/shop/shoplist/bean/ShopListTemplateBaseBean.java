/*
 * Base for the shop list row beans; it parses the click target from the "target" key shared by
 * both row types. Both subclasses call super.parse before reading their own keys.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ShopListTemplateBaseBean extends BaseBean {
    private EpetTargetBean mTarget; //点击的目标操作

    public void parse(JSONObject json){
        if(null == json){
            return;
        }
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
    }

    public EpetTargetBean getTarget() {
        return mTarget;
    }

    public void setTarget(EpetTargetBean target) {
        this.mTarget = target;
    }
}
