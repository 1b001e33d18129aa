/*
 * Represents one equipped charm slot. parse marks the slot empty whenever JSONHelper reports the
 * object empty, and in that case reads no other fields. old_degrees is stored as an int scaled by
 * 100. isShowProgress combines the empty flag with the id to decide whether the slot shows
 * progress.
 */
package com.allavio.pet.life.charm.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PHCharmPropBean extends BaseBean implements JSONHelper.IData{
    private String id;
    private ImageBean icon, topIcon;
    /**
     * 是否是空的
     */
    public boolean isEmpty = false;
    private int oldDegrees;
    private EpetTargetBean target;

    public PHCharmPropBean() {
    }

    @Override
    public void parse(JSONObject itemInfo) {
        // Set on every parse. Reparsing a filled slot with empty JSON flags it empty but keeps the
        // earlier id, icons and target.
        isEmpty = JSONHelper.isEmpty(itemInfo);
        if(!isEmpty){
            setId(itemInfo.getString("id"));
            setOldDegrees(itemInfo.getFloatValue("old_degrees"));
            setIcon(new ImageBean().parserJson4(itemInfo.getJSONObject("icon")));
            setTopIcon(new ImageBean().parserJson4(itemInfo.getJSONObject("top_icon")));
            setTarget(new EpetTargetBean(itemInfo.getJSONObject("target")));
        }
    }

    public boolean isShowProgress(){
        // Example: id "0" or "" gives false, while id "15" on a non-empty slot gives true.
        return !isEmpty() && !"".equals(id) && !"0".equals(id);
    }

    public void setOldDegrees(float oldDegrees) {
        // Multiplies by 100 and truncates toward zero when casting. Example: 0.5 becomes 50 and
        // 1.25 becomes 125.
        this.oldDegrees = (int)(oldDegrees * 100);
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setTopIcon(ImageBean topIcon) {
        this.topIcon = topIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public int getOldDegrees() {
        return oldDegrees;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public ImageBean getTopIcon() {
        return topIcon;
    }

    public String getId() {
        return id;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public boolean isEmpty() {
        return isEmpty;
    }
}
