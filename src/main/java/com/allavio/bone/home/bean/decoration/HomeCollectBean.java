/*
 * One entry of the pet collection list: an icon and the target it opens. It implements
 * JSONHelper.IData so DecorationData can build the list from "index_pet_collection".
 */
package com.allavio.bone.home.bean.decoration;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * @desc : 垂直收集
 */
public class HomeCollectBean implements JSONHelper.IData {
    private ImageBean icon;
    private EpetTargetBean target;

    @Override
    public void parse(JSONObject jsonObject) {
        // Empty input leaves the icon and target as they were, which is null on a new instance.
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        setIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("icon")));
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
