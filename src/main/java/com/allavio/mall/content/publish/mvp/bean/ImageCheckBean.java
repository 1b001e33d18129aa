/*
 * One pet picture in the publish page's checkable list, read once in the constructor; afterwards
 * only the checked state changes, through setChecked. A null object leaves id and image null and
 * the item unchecked.
 */
package com.allavio.mall.content.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 带选中状态的图片：发布页 "my_pets" 的一项
 * {"pid": "", "is_checked": true, "avatar": {}}
 */
public class ImageCheckBean extends BaseBean {
    private String id;
    private ImageBean image;
    private boolean isChecked;

    public ImageCheckBean(JSONObject data) {
        if (data == null) {
            return;
        }
        id = data.getString("pid");
        // The image is always a new ImageBean, built from the avatar object even when that key is
        // absent.
        image = new ImageBean().parserJson4(data.getJSONObject("avatar"));
        // getBooleanValue gives false when is_checked is missing.
        isChecked = data.getBooleanValue("is_checked");
    }

    public String getId() {
        return id;
    }

    public ImageBean getImage() {
        return image;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
