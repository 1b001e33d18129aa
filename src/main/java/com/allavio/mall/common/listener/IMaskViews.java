/*
 * Screens implement this to hand out named views for the mask overlay, and the string constants
 * are the name keys those views are matched by.
 */
package com.allavio.mall.common.listener;

import android.view.View;

public interface IMaskViews {
    String COMMON_PROP_MAKE = "common_prop_make";//公共的遮罩

    /**
     * Each entry pairs a name key from these constants with its view.
     */
    IMaskView[] getMaskViews();
    interface IMaskView{
        String viewName();
        View view();
    }

    /**
     * 首页引导九宫格shop，square，实验室view classname
     */
    String INDEX_GUIDE_COMPONENT_NAME_SHOP = "index_shop";
    String INDEX_GUIDE_COMPONENT_NAME_SQUARE = "index_square";
    String INDEX_GUIDE_COMPONENT_NAME_COMPLETE = "complete";
    String INDEX_GUIDE_COMPONENT_NAME_CP = "cp_view";
    String INDEX_GUIDE_COMPONENT_NAME_LUCK = "luck_view";
    String INDEX_GUIDE_COMPONENT_NAME_CAMP = "camp_view";
}
