/*
 * Holds one preset account for the debug account list: a uid, a display name, an optional phone
 * that defaults to empty, and a row background colour that starts at 0.
 */
package com.allavio.mall.common.debug.bean;

import android.text.TextUtils;

/**
 * @ 默认展示的固定账号
 */
public class DebugAccountBean {
    public String uid;
    public String userName;
    public String phone;
    public int bgColor = 0;

    public DebugAccountBean(String uid, String userName){
        this.uid = uid;
        this.userName = userName;
        this.phone = "";
    }

    public DebugAccountBean(String uid, String userName ,String phone){
        this.uid = uid;
        this.userName = userName;
        this.phone = phone;
    }
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public String toString() {
        // With an empty uid the label starts with a space, e.g. ("", "A", "100") gives " A 100";
        // otherwise the uid comes first in 【】 brackets, e.g. "【4623】寄养店老板娘 10000000001".
        if(TextUtils.isEmpty(uid)){
            return String.format(" %s %s", userName, phone);
        }else {
            return String.format("【%s】%s %s", uid, userName, phone);
        }
    }
}
