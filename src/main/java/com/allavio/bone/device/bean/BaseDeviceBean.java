/*
 * Holds one device entry for the device list, with a title, an image and a target, filled from
 * JSON by parse.
 */
package com.allavio.bone.device.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class BaseDeviceBean extends BaseBean implements JSONHelper.IData {
    /**
     * image and target start as non-null objects so parse can fill them in place, but the setters
     * can still replace them.
     */
    private ImageBean image = new ImageBean();
    private String title;
    private EpetTargetBean target = new EpetTargetBean();

    @Override
    public void parse(JSONObject object) {
        // An empty object leaves every field at its current value.
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        setTitle(object.getString("title"));
        image.parserJson4(object.getJSONObject("image"));
        target.parse(object.getJSONObject("target"));
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getUrl() {
        // Guards against a null image set through setImage and returns "" in that case.
        return null == image ? "" : image.getUrl();
    }

    public ImageBean getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
