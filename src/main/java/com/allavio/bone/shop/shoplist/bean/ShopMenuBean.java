/*
 * Parses one menu entry from a JSON object into a name, icon and target, and serves them through
 * the TopMenuDialog.IData getters. parse reads the keys "text", "icon" and "target", and an empty
 * source leaves every field unset.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.dialog.TopMenuDialog;

public class ShopMenuBean implements JSONHelper.IData, TopMenuDialog.IData {
    private String name;
    private ImageBean icon;
    private EpetTargetBean target;
    @Override
    public void parse(JSONObject source) {
        if(JSONHelper.isEmpty(source)){
            return;
        }
        setName(source.getString("text"));
        this.icon = new ImageBean();
        this.icon.parserJson4(source.getJSONObject("icon"));
        setTarget(new EpetTargetBean(source.getJSONObject("target")));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIconUrl() {
        // A null icon, from an empty parse or a null setIcon call, yields an empty string rather
        // than null.
        return icon == null ? "" : icon.getUrl();
    }

    @Override
    public EpetTargetBean getTarget() {
        return target;
    }
}
