/*
 * Collects waterfall-container style settings and emits them as a new fastjson object on each
 * build. A setting still at its unset value is left out of the output.
 */
package com.allavio.mall.common.util.json.style;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * Style of a waterfall container: its column count (-1 unset) and background colour.
 */
public class StyleWaterFallBuilder implements IStyle {
    /**
     * -1 marks unset and is never written. Any other value, including 0 or another negative
     * number, is written as given.
     */
    private int column = -1;
    private String bgColor;

    @Override
    public void setBackgroundColor(String colorStr) {
        bgColor = colorStr;
    }

    @Override
    public @NonNull JSONObject build() {
        JSONObject jsonObject = new JSONObject();
        if (column != -1) {
            jsonObject.put("column", column);
        }
        // Only a non-empty colour string is written.
        if (!TextUtils.isEmpty(bgColor)) {
            jsonObject.put("bgColor", bgColor);
        }
        return jsonObject;
    }

    public StyleWaterFallBuilder setColumn(int column) {
        this.column = column;
        return this;
    }
}
