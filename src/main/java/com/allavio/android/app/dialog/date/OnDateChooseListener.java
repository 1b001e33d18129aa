package com.allavio.android.app.dialog.date;

import java.util.HashMap;

/**
 * 类名：OnDateChooseListener
 * 描述说明：日期选择的监听回调方法
 */
public interface OnDateChooseListener {

    /**
     *
     * @param y     回调确认选中的年份
     * @param m     回调确认选中的月份
     * @param date  回调确认选中的日期信息
     */
    boolean chooseDate(int y, int m, HashMap<String,String> date);
}
