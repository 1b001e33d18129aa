/*
 * Wraps the eggs of one position list as a single item with view type 0. When IncubatorPageData
 * builds it from an empty array, eggBeans stays null.
 */
package com.allavio.bone.camp.bean.incubator;

import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;

/**
 * 蛋组数据
 */
public class IncubatorItemEggsBean extends BaseBean {
    private ArrayList<IncubatorItemEggBean> eggBeans;

    public IncubatorItemEggsBean() {
        setViewType(0);
    }

    public void setEggBeans(ArrayList<IncubatorItemEggBean> eggBeans) {
        this.eggBeans = eggBeans;
    }

    public ArrayList<IncubatorItemEggBean> getEggBeans() {
        return eggBeans;
    }
}
