/*
 * Ore prop placed on an ore stack, parsed from one prop_list element and read through IPropData.
 * parse reads the id, a one-based index, the prop image and a double-click target. The
 * single-click target has no key of its own and is taken from the image's own target.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.detail.mine.IPropData;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 组员矿石数据
 */
public class OreBean implements IPropData, JSONHelper.IData {
    private String propId;
    private int propIndex;
    private ImageBean oreImage;
    private EpetTargetBean doubleClickTarget;

    @Override
    public void parse(JSONObject object) {
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        setPropId(object.getString("prop_id"));
        setPropIndex(object.getIntValue("prop_index"));
        oreImage = new ImageBean();
        oreImage.parserJson4(object.getJSONObject("prop_img"));
        doubleClickTarget = new EpetTargetBean(object.getJSONObject("double_click_target"));
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setOreImage(ImageBean oreImage) {
        this.oreImage = oreImage;
    }

    public void setDoubleClickTarget(EpetTargetBean doubleClickTarget) {
        this.doubleClickTarget = doubleClickTarget;
    }

    public void setPropIndex(int propIndex) {
        this.propIndex = propIndex;
    }

    @Override
    public String getPropId() {
        return propId;
    }

    @Override
    public int getPropIndex() {
        // Converts the one-based prop_index to zero-based: 1 gives 0, and a missing key, read as
        // 0, gives -1.
        return propIndex - 1;
    }

    @Override
    public ImageBean getPropIcon() {
        return oreImage;
    }

    /**
     * 单击对应的交互目标
     */
    @Override
    public EpetTargetBean clickTarget() {
        // Null when no image has been set, as after parse on an empty object.
        return oreImage == null ? null : oreImage.getTarget();
    }

    /**
     * 双击对应的交互目标
     */
    @Override
    public EpetTargetBean doubleClickTarget() {
        return doubleClickTarget;
    }
}
