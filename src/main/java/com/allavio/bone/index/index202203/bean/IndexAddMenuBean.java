/*
 * Holds one top-menu entry: a label, an icon image and a navigation target. parse fills these from
 * a fastjson object, and the TopMenuDialog.IData getters read them back, so the getters return
 * null until parse or the setters have run.
 */
package com.allavio.bone.index.index202203.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.dialog.TopMenuDialog;

public class IndexAddMenuBean implements JSONHelper.IData, TopMenuDialog.IData {

    private String name;
    private ImageBean icon;
    private EpetTargetBean target;

    @Override
    public void parse(JSONObject jsonObject) {
        // When JSONHelper.isEmpty reports the object empty, parse returns without touching the
        // fields, so a reused instance keeps its earlier values.
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        setName(jsonObject.getString("name"));
        // A new ImageBean and EpetTargetBean are built even when their keys are absent; what comes
        // of a null argument is left to parserJson4 and the EpetTargetBean constructor.
        setIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("icon")));
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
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

    public ImageBean getIcon() {
        return icon;
    }

    @Override
    public String getIconUrl() {
        // Returns an empty string rather than null when no icon was set.
        return icon == null ? "" : icon.getUrl();
    }

    @Override
    public EpetTargetBean getTarget() {
        return target;
    }
}
