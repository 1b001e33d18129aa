package com.allavio.third.jiguang.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：登录后把账号的推送别名绑定到本设备
 */
public class JPushHelper {

    private static int sequence = 0;

    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, ++sequence, alias);
    }
}
