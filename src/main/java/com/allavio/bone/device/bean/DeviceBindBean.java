/*
 * Holds the result of a device bind request parsed from JSON: whether it succeeded, the target,
 * and the bound device's title and image.
 */
package com.allavio.bone.device.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class DeviceBindBean {
    private boolean bindSucceed;
    private ImageBean deviceImage;
    private String title;
    private EpetTargetBean target;

    public void parse(JSONObject object) {
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        // Success holds only when bind_success reads as the string "1"; any other value or a
        // missing key gives false.
        bindSucceed = "1".equals(object.getString("bind_success"));
        target = new EpetTargetBean(object.getJSONObject("target"));
        JSONObject deviceInfo = object.getJSONObject("device_info");
        // Without device_info, title and deviceImage stay null.
        if (!JSONHelper.isEmpty(deviceInfo)) {
            title = deviceInfo.getString("title");
            // The value returned by parserJson4 becomes the stored image.
            deviceImage = new ImageBean().parserJson4(deviceInfo.getJSONObject("image"));
        }
    }

    public boolean isBindSucceed() {
        return bindSucceed;
    }

    public ImageBean getDeviceImage() {
        return deviceImage;
    }

    public String getTitle() {
        return title;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
