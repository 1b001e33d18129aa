/*
 * Collects sticky-container style settings and turns them into a fastjson object in build.
 * enableScroll is always written and is false unless set. Each build creates a new object, so
 * later setter calls do not change one already returned.
 */
package com.allavio.mall.common.util.json.style;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * Style of a sticky container: whether it scrolls with the list, and its background colour.
 */
public class StyleStickyBuilder implements IStyle {
    private boolean enableScroll = false;
    private String bgColor;

    @Override
    public void setBackgroundColor(String colorStr) {
        bgColor = colorStr;
    }

    @Override
    public @NonNull JSONObject build() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("enableScroll", enableScroll);
        // Both null and the empty string leave the key out, rather than writing an empty colour.
        if (!TextUtils.isEmpty(bgColor)) {
            jsonObject.put("bgColor", bgColor);
        }
        return jsonObject;
    }

    public StyleStickyBuilder setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
        return this;
    }
}
