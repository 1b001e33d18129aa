/*
 * A wood prop from a tree's prop_list, read through IPropData like OreBean. parse reads the id,
 * the one-based index, the image and the double-click target, and the single-click target comes
 * from the image. Unlike OreBean it also holds a count string, which TreeBean supplies afterwards
 * by calling appendNum with append_prop_list.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.detail.mine.IPropData;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 木材数据
 */
public class WoodBean implements IPropData, JSONHelper.IData {
    private String propId;
    private int propIndex;
    private ImageBean propImg;
    private EpetTargetBean doubleClickTarget;
    /**
     * Empty string, not null, until appendNum finds a matching entry.
     */
    private String num = "";

    @Override
    public void parse(JSONObject object) {
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        setPropId(object.getString("prop_id"));
        setPropIndex(object.getIntValue("prop_index"));
        propImg = new ImageBean();
        propImg.parserJson4(object.getJSONObject("prop_img"));
        doubleClickTarget = new EpetTargetBean(object.getJSONObject("double_click_target"));
    }

    /**
     * propId must be set first, since equals is called on it. The scan stops at the first entry
     * whose prop_id matches. Example: with entries for ids a and b, a bean with id b takes b's num
     * and ignores any later entry for b. If none match, num is left unchanged.
     */
    public void appendNum(JSONArray numArray) {
        int count = numArray == null ? 0 : numArray.size();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = numArray.getJSONObject(i);
            if (propId.equals(jsonObject.getString("prop_id"))) {
                // Null when the matching entry has no num key.
                num = jsonObject.getString("num");
                break;
            }

        }
    }

    public void setPropIndex(int propIndex) {
        this.propIndex = propIndex;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropImg(ImageBean propImg) {
        this.propImg = propImg;
    }

    public void setDoubleClickTarget(EpetTargetBean doubleClickTarget) {
        this.doubleClickTarget = doubleClickTarget;
    }

    @Override
    public int getPropIndex() {
        // Converts the one-based prop_index to zero-based: 2 gives 1, and a missing key gives -1.
        return propIndex - 1;
    }

    @Override
    public String getPropId() {
        return propId;
    }

    @Override
    public ImageBean getPropIcon() {
        return propImg;
    }

    /**
     * 单击对应的交互目标
     */
    @Override
    public EpetTargetBean clickTarget() {
        // Null when no image has been set.
        return propImg == null ? null : propImg.getTarget();
    }

    /**
     * 双击对应的交互目标
     */
    @Override
    public EpetTargetBean doubleClickTarget() {
        return doubleClickTarget;
    }

    public String getNum() {
        return num;
    }
}
