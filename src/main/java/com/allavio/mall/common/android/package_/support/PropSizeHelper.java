/*
 * Works out pixel sizes for a grid of props: item height is (screen width − 54dp) / 4, and the
 * pager height is PROP_LINE rows plus 32dp.
 */
package com.allavio.mall.common.android.package_.support;

import android.content.Context;

import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.util.util.ScreenUtils;

public class PropSizeHelper {
    public static int PROP_LINE = 4;
    public static int getItemHeight(Context context){
        int with = DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(context, 54);
        // Integer division truncates, e.g. 1080px wide at density 3: (1080 − 162) / 4 = 229.
        return with / 4;
    }
    public static int getViewPager2Height(Context context){
        int height = getItemHeight(context);
        return height * PROP_LINE + ScreenUtils.dip2px(context, 32);
    }
}
