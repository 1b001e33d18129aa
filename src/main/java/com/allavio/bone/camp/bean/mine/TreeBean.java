/*
 * A tree on the mine page, extending ElementBean with its image, a list of WoodBean props, an over
 * flag and a raw play_param object. After parsing prop_list, parse passes append_prop_list to each
 * WoodBean, which takes its count by matching prop_id. The click target comes from the tree image.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树数据
 */
public class TreeBean extends ElementBean {
    private ImageBean treeImage;

    private boolean isOver;
    private final List<WoodBean> woodImages = new ArrayList<>();
    private JSONObject playParam;

    @Override
    public void parse(JSONObject object) {
        // Runs before the emptiness check, so the shared fields follow ElementBean's own
        // empty-input rule.
        super.parse(object);
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        playParam = object.getJSONObject("play_param");
        setOver(object.getBooleanValue("is_over"));
        treeImage = new ImageBean();
        treeImage.parserJson4(object.getJSONObject("tree_img"));
        // Must run before the append step below, since counts attach only to beans already in
        // woodImages.
        JSONHelper.parseArray(woodImages, true, object.getJSONArray("prop_list"), WoodBean.class);
        JSONArray jsonArray = object.getJSONArray("append_prop_list");
        // Skipped when either list is absent or empty, and the beans then keep their num
        // unchanged.
        if (jsonArray != null && !jsonArray.isEmpty() && woodImages != null && !woodImages.isEmpty()) {
            for (WoodBean bean : woodImages) {
                bean.appendNum(jsonArray);
            }
        }
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public void setTreeImage(ImageBean treeImage) {
        this.treeImage = treeImage;
    }

    public boolean isOver() {
        return isOver;
    }

    public ImageBean getTreeImage() {
        return treeImage;
    }

    public List<WoodBean> getWoodImages() {
        return woodImages;
    }

    public JSONObject getPlayParam() {
        return playParam;
    }

    public EpetTargetBean getTarget() {
        // Null when no tree image exists, such as after parse on an empty object.
        return treeImage == null ? null : treeImage.getTarget();
    }
}
