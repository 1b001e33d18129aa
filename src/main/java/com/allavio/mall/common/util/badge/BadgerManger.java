/*
 * Stores an app-icon badge count in a static field and passes it to one BadgerUtils setter, chosen
 * by which RomUtils check matches. addBadgerNum sends a given count, badgerRemoveAll sends zero,
 * and getBadgerNum returns the last stored value.
 */
package com.allavio.mall.common.util.badge;

import android.content.Context;

public class BadgerManger {

    public static int badgerNum;

    /**
     * 设置角标数字
     *
     * @param context
     * @param num     角标数字
     */
    public static void addBadgerNum(Context context, int num) {
        // The count is stored before the null-context check, so getBadgerNum reports the last
        // request even when no badge call was made.
        badgerNum = num;
        if (context == null) {
            return;
        }
        // Only the first matching check runs. A ROM that matches none of these checks gets no
        // badge call, but its count stays stored.
        if (RomUtils.isHuawei()) {
            BadgerUtils.setHuaweiBadge(context, num);
        } else if (RomUtils.isVivo()) {
            BadgerUtils.setVivoBadge(context, num);
        } else if (RomUtils.isXiaomi() || RomUtils.isOppo()) {
            BadgerUtils.setNotificationBadge(context, num);
        } else if (RomUtils.isSamsung()) {
            BadgerUtils.setSamsungBadge(context, num);
        } else if (RomUtils.isLenovo()) {
            BadgerUtils.setZukBadge(context, num);
        } else if (RomUtils.isHtc()) {
            BadgerUtils.setHTCBadge(context, num);
        } else if (RomUtils.isSony()) {
            BadgerUtils.setSonyBadge(context, num);
        }
    }

    public static void badgerRemoveAll(Context context) {
        // This clears the stored count first, then sends 0 through the same ROM chain as
        // addBadgerNum.
        badgerNum = 0;
        if (context == null) {
            return;
        }
        if (RomUtils.isHuawei()) {
            BadgerUtils.setHuaweiBadge(context, 0);
        } else if (RomUtils.isVivo()) {
            BadgerUtils.setVivoBadge(context, 0);
        } else if (RomUtils.isXiaomi() || RomUtils.isOppo()) {
            BadgerUtils.setNotificationBadge(context, 0);
        } else if (RomUtils.isSamsung()) {
            BadgerUtils.setSamsungBadge(context, 0);
        } else if (RomUtils.isLenovo()) {
            BadgerUtils.setZukBadge(context, 0);
        } else if (RomUtils.isHtc()) {
            BadgerUtils.setHTCBadge(context, 0);
        } else if (RomUtils.isSony()) {
            BadgerUtils.setSonyBadge(context, 0);
        }
    }

    /**
     * 获取角标数字
     */
    public static int getBadgerNum() {
        return badgerNum;
    }

}
