/*
 * Wraps the single icon of a material needed for composing, read from the icon key of a fastjson
 * object or set through the setter.
 */
package com.allavio.mall.common.android.package_.bean.compose;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class ComposeMaterialBean extends BaseBean {
    /**
     * 材料标识
     */
    private ImageBean icon;

    public ComposeMaterialBean() {
    }

    public ComposeMaterialBean(JSONObject json) {
        // A new ImageBean is created even when the icon key is absent.
        icon = new ImageBean();
        icon.parserJson4(json.getJSONObject("icon"));
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public ImageBean getIcon() {
        return icon;
    }
}
