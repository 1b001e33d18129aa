/*
 * Carries the server's answer to a version check: whether an update exists, whether it is
 * mandatory, the picture for the update dialog, and which dialog style to use. The JSON
 * constructor and parse fill every field from a fastjson object. VersionServiceImpl reads the
 * fields to decide what to show.
 */
package com.allavio.mall.common.util.service.impl.version;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class VersionCheckBean {
    private boolean has_update;
    private boolean enforce_update;
    private ImageBean update_pic;

    //1为旧的升级框 2为新的升级框
    private int dialogType=2;
    /**
     * VersionServiceImpl picks the old dialog only for this value. Any other value, including 0,
     * picks the new dialog.
     */
    public final static int DIALOG_TYPE_OLD = 1;


    public VersionCheckBean() {

    }

    public VersionCheckBean(JSONObject obj) {
        parse(obj);
    }

    public void parse(JSONObject obj) {
        // A null object leaves the defaults: both flags false, no picture, and dialog type 2.
        if (obj == null) {
            return;
        }
        setHas_update(obj.getBooleanValue("has_update"));
        setEnforce_update(obj.getBooleanValue("enforce_update"));
        ImageBean update = new ImageBean();
        // A new ImageBean always replaces update_pic. When the key is absent, getJSONObject yields
        // null and that null is passed to parserJson4 as is.
        update.parserJson4(obj.getJSONObject("update_pic"));
        setUpdate_pic(update);
        // getIntValue gives 0 when "dialog_type" is missing, which overwrites the default 2. Since
        // 0 is not DIALOG_TYPE_OLD, the new dialog is still chosen.
        setDialogType(obj.getIntValue("dialog_type"));
    }

    public boolean getHas_update() {
        return has_update;
    }

    public void setHas_update(boolean has_update) {
        this.has_update = has_update;
    }

    public boolean getEnforce_update() {
        return enforce_update;
    }

    public void setEnforce_update(boolean enforce_update) {
        this.enforce_update = enforce_update;
    }

    public ImageBean getUpdate_pic() {
        return update_pic;
    }

    public void setUpdate_pic(ImageBean update_pic) {
        this.update_pic = update_pic;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }
}
