/*
 * Holds one audio entry parsed from JSON. The server's audio_id is kept as id, and the checked key
 * is stored as isDefault rather than in the BaseBean check flag. The default flag and the system
 * flag are independent booleans.
 */
package com.allavio.bone.device.feed.bean.audio;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class AudioBean extends BaseBean implements JSONHelper.IData {
    private String id;
    private String src;
    private String length;
    private String title;
    private boolean isDefault;
    private boolean isSystem;

    @Override
    public void parse(JSONObject jsonObject) {
        // When JSONHelper.isEmpty reports the object empty, every field stays as it was. Otherwise
        // missing string keys become null and missing boolean keys become false, as fastjson's
        // getString and getBooleanValue return.
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        setId(jsonObject.getString("audio_id"));
        setSrc(jsonObject.getString("src"));
        setLength(jsonObject.getString("length"));
        setTitle(jsonObject.getString("title"));
        setDefault(jsonObject.getBooleanValue("checked"));
        setSystem(jsonObject.getBooleanValue("is_system"));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    /**
     * Only forwards to BaseBean; this check state is separate from isDefault, and parse does not
     * touch it.
     */
    @Override
    public void setCheck(boolean isCheck) {
        super.setCheck(isCheck);
    }

    public String getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public String getLength() {
        return length;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSystem() {
        return isSystem;
    }
}
