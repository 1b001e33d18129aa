package com.allavio.mall.common.util.button;

import android.app.Activity;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

/**
 * 通用的处理Button相关的类
 *
 */
public class ButtonsUtils {

    /**
     * 设置按钮的内间距和最小高度
     * @param list 按钮列表
     * @param paddingLRDef 按钮左右内间距(dp)
     * @param paddingTBDef 按钮上下内间距(dp)
     */
    public static void setButtonPadding(List<ButtonBean> list, float paddingLRDef, float paddingTBDef) {
        // Delegates with a minimum height of 10.
        setButtonPadding(list, paddingLRDef, paddingTBDef, 10);
    }

    /**
     * 设置按钮的内间距和最小高度
     * @param list 按钮列表
     * @param paddingLRDef 按钮左右内间距(dp)
     * @param paddingTBDef 按钮上下内间距(dp)
     * @param minHeight 按钮的最小高度 默认为 10
     */
    public static void setButtonPadding(List<ButtonBean> list, float paddingLRDef, float paddingTBDef, int minHeight) {
        // A null or empty list does nothing. Each entry goes through the single-bean overload,
        // which skips null entries.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ButtonBean buttonBean : list) {
            setButtonPadding(buttonBean, paddingLRDef, paddingTBDef, minHeight);
        }
    }

    /**
     * 设置按钮的内间距和最小高度
     * @param buttonBean 按钮设置
     * @param paddingLRDef 按钮左右内间距(dp)
     * @param paddingTBDef 按钮上下内间距(dp)
     */
    public static void setButtonPadding(ButtonBean buttonBean, float paddingLRDef, float paddingTBDef) {
        setButtonPadding(buttonBean, paddingLRDef, paddingTBDef, 10);
    }

    /**
     * 设置按钮的内间距和最小高度
     * @param buttonBean 按钮设置
     * @param paddingLRDef 按钮左右内间距(dp)
     * @param paddingTBDef 按钮上下内间距(dp)
     * @param minHeight 按钮的最小高度 默认为 10
     */
    public static void setButtonPadding(ButtonBean buttonBean, float paddingLRDef, float paddingTBDef, int minHeight) {
        if (buttonBean == null) {
            return;
        }
        // The current activity is the context for the dp-to-px conversion. Without one the bean is
        // left unchanged.
        Activity activity = AppManager.newInstance().currentActivity();
        if (activity == null) {
            return;
        }
        int paddingLR = ScreenUtils.dip2px(activity, paddingLRDef);
        int paddingTB = ScreenUtils.dip2px(activity, paddingTBDef);
        // The horizontal value is used on both sides and the vertical value top and bottom, in the
        // order LR, TB, LR, TB.
        buttonBean.setPaddings(new int[]{
                paddingLR,
                paddingTB,
                paddingLR,
                paddingTB
        });

        // Passed as given, not converted from dp like the paddings.
        buttonBean.setMinHeight(minHeight);

    }

}
