/*
 * Holds one map menu entry: an icon, a jump target and optional rows of scrolling content, filled
 * by parse from a JSON object. parse attaches the entry's own target to the icon when the icon has
 * none, so both lead to the same place. The isLast flag is never parsed and is only set through
 * setLast.
 */
package com.allavio.bone.index.island.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * ClassName:IslandMenuBean (地图菜单信息)
 */
public class IslandMenuBean extends BaseBean implements JSONHelper.IData {
    // Variables ----------------------------------------------------------------------------------------
    private boolean isLast = false;
    private ImageBean icon;
    private EpetTargetBean target;
    private JSONArray[] scrollContent;

    // Public Methods -----------------------------------------------------------------------------------
    @Override
    public void parse(JSONObject data) {
        if (data == null) {
            return;
        }
        this.setIcon(new ImageBean().parserJson4(data.getJSONObject("icon")));
        this.setTarget(new EpetTargetBean(data.getJSONObject("target")));
        // After this the icon holds the same EpetTargetBean instance as this entry, not a copy.
        if (this.icon.isEmptyTarget()) {
            this.icon.setTarget(target);
        }
        // When the key is absent the previous array is kept (null on a fresh bean); a null value
        // yields a zero-length array. Otherwise each slot holds the i-th inner array, e.g.
        // [[a],[b,c]] gives two entries.
        if (data.containsKey("scroll_content")) {
            JSONArray scrollContentData = data.getJSONArray("scroll_content");
            final int count = scrollContentData == null ? 0 : scrollContentData.size();
            this.scrollContent = new JSONArray[count];
            for (int i = 0; i < count; i++) {
                this.scrollContent[i] = scrollContentData.getJSONArray(i);
            }
        }
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isLast() {
        return isLast;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public JSONArray[] getScrollContent() {
        return scrollContent;
    }
}
