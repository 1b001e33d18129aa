/*
 * A group title row of the second step, with icon and title fixed at construction and layout type
 * COMMON_VIEW_TYPE_1.
 */
package com.allavio.mall.pet.add.bean.add;

import com.allavio.mall.common.android.BaseBean;

/**
 * 添加宠物第二步的分组标题（布局类型 1）
 */
public class Step2TitleBean extends BaseBean {

    private final int icon;
    private final String title;

    public Step2TitleBean(int icon, String title) {
        super(COMMON_VIEW_TYPE_1);
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
