/*
 * Shared settings for the personal home page: tab names checked against a comma list of tabs to
 * refresh, a minimum refresh interval, and a static map caching the styled text built for each pet
 * tag string.
 */
package com.allavio.bone.home.common;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.HashMap;

public class PersonConfig {
    /***************首页刷新相关********************/
    //按照“,”分割：circle_image 家园圈图标（头像），circle家园圈消息提示，album相册，keep_account养宠消息提示，
    // remind 宠物提醒消息，all 全部刷新，none不刷新
    public static final String TAB_NAME_CIRCLE_IMAGE = "circle_image";
    public static final String TAB_NAME_CIRCLE = "circle";
    public static final String TAB_NAME_GALLERY = "album";
    public static final String TAB_NAME_ACCOUNT = "keep_account";
    public static final String TAB_NAME_REMIND = "remind";

    public static final long PERSON_TOP_DATA_REFRESH_MIN_DURATION = 1000L;

    /**
     * Empty refreshTabs or a tabName of "none" gives false; otherwise "all" matches any tab, and
     * any other list is a substring test, so "circle_image,album" also matches "circle".
     */
    public static boolean isNeedRefresh(String refreshTabs, String tabName){
        if(TextUtils.isEmpty(refreshTabs) || "none".equals(tabName)){
            return false;
        }
        if("all".equals(refreshTabs)){
            return true;
        }
        return refreshTabs.equals(tabName) || refreshTabs.contains(tabName);
    }

    /**
     * ["<img herf='xx'/>约13岁","<img herf='xx'/>黑虎（18月）"]
     */
    public static HashMap<String, SpannableStringBuilder> PERSON_PET_TAG_MAP = new HashMap<>();

    /**
     * Entries live in the static map until removePetTag is called with the same text, so they
     * outlast any single page.
     */
    public static void putPetTags(String tip, SpannableStringBuilder builder){
        PERSON_PET_TAG_MAP.put(tip, builder);
    }

    public static void removePetTag(String tip){
        if(TextUtils.isEmpty(tip)){
            return;
        }
        PERSON_PET_TAG_MAP.remove(tip);
    }

    public static SpannableStringBuilder getPetTag(String tip){
        return PERSON_PET_TAG_MAP.get(tip);
    }

}
