/*
 * Builds the choice lists for month and day intervals in a picker, each entry pairing a label with
 * its number as a string value. At most one entry is marked checked.
 */
package com.allavio.bone.publish.utils;

import com.allavio.bone.publish.ui.widget.dialog.bean.IntervalBean;

import java.util.ArrayList;

/**
 * 时间间隔配置
 */
public class IntervalDataUtils {

    /**
     * 获取月份配置
     *
     * @param checkedMouth 默认选择
     */
    public static ArrayList<IntervalBean> getIntervalMouths(int checkedMouth) {
        ArrayList<IntervalBean> results = new ArrayList<>();
        // Yields 13 entries, 0 through 12; a checkedMouth outside that range leaves every entry
        // unchecked.
        for (int mouth = 0; mouth < 13; mouth++) {
            IntervalBean item = new IntervalBean(String.format("%s个月", mouth), mouth + "");
            item.setChecked(checkedMouth == mouth);
            results.add(item);
        }
        return results;
    }

    /**
     * 获取天数配置
     *
     * @param checkedDay 默认选择
     */
    public static ArrayList<IntervalBean> getIntervalDays(int checkedDay) {
        ArrayList<IntervalBean> results = new ArrayList<>();
        // Yields 32 entries, 0 through 31; for example, checkedDay 7 checks only the eighth entry.
        for (int day = 0; day < 32; day++) {
            IntervalBean item = new IntervalBean(String.format("%s天", day), day + "");
            item.setChecked(checkedDay == day);
            results.add(item);
        }
        return results;
    }
}
