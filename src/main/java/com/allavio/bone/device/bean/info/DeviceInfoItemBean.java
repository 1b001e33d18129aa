/*
 * A device-info row parsed from JSON, passing 0 to BaseBean where DeviceInfoButtonBean passes 1.
 * "name" becomes the left title, "value" the right content and "action" the event type.
 */
package com.allavio.bone.device.bean.info;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class DeviceInfoItemBean extends BaseBean implements JSONHelper.IData {
    /**
     * 左侧标题：名称
     */
    private String title;
    /**
     * 右侧信息：内容值
     */
    private String content;
    /**
     * 当前的条目需要响应的事件
     */
    private String type;

    public DeviceInfoItemBean() {
        super(0);
    }

    @Override
    public void parse(JSONObject object) {
        // When the object is reported empty, all three fields keep their previous values, which
        // are null on a fresh bean.
        if(JSONHelper.isEmpty(object)){
            return;
        }
        title = object.getString("name");
        content = object.getString("value");
        type = object.getString("action");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
