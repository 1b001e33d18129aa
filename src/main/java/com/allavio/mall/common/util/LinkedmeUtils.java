/*
 * Holds one pending JSON jump target in a static field. jump builds a target bean from it,
 * navigates, then clears the field so the same link fires only once.
 */
package com.allavio.mall.common.util;

import android.content.Context;

import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

/**
 * 通过LinkedMe进入app时候跳转
 */
public class LinkedmeUtils {
    public static JSONObject linkedMeObj;

    public static void jump(Context context){
        if (linkedMeObj == null) return;
        EpetTargetBean targetBean = new EpetTargetBean(linkedMeObj);
        targetBean.go(context);
        clear();
    }

    public static void setBean(JSONObject obj){
        linkedMeObj = obj;
    }

    public static void clear(){
        linkedMeObj = null;
    }
}
