/*
 * A section title item that passes 3 to the BaseBean constructor and records which section
 * follows. IncubatorPageData uses TITLE_TYPE_EGG (1) or TITLE_TYPE_ORE (2), though any int is
 * accepted.
 */
package com.allavio.bone.camp.bean.incubator;

import com.allavio.mall.common.android.BaseBean;

/**
 * 蛋组标题的数据
 */
public class IncubatorItemTitleBean extends BaseBean {
    public static final int TITLE_TYPE_EGG = 1;
    public static final int TITLE_TYPE_ORE = 2;
    /**
     * 标题的类型
     */
    private int titleType;

    public IncubatorItemTitleBean(int titleType) {
        super(3);
        this.titleType = titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public int getTitleType() {
        return titleType;
    }
}
