/*
 * Converts the DateBean tree from BottomDatePickerDialog.Builder into two NumberPicker lists: the
 * years, and the months of one year. Each list gets one placeholder item at each end, so index i
 * in a list maps to index i-1 in the source data. The helper listens only to the year picker, and
 * when that picker reports a choice, it rebuilds the month list from that year's children. getYear
 * and getMonth return whatever each picker has selected, which may be a placeholder or null.
 */
package com.allavio.android.app.dialog.date;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DateDialogHelper implements OnNumberChooseListener<NumberItemBean> {

    /**
     * 默认选择的年份
     */
    public static final int YEAR_DEFAULT = 0;
    /**
     * 默认选择的月份
     */
    public static final int MONTH_DEFAULT = 0;

    /**
     * 原始的年份界面数据
     */
    public List<DateBean> mOriginalYearData;
    /**
     * 年份和月份的展示数据
     */
    public final List<NumberItemBean> itemYears = new ArrayList<>();
    public final List<NumberItemBean> itemMonths = new ArrayList<>();
    /**
     * 年份的选择控件
     */
    public final NumberPicker<NumberItemBean> mYearView;
    /**
     * 月份的选择控件
     */
    public final NumberPicker<NumberItemBean> mMonthView;

    /**
     * The view names set here are the strings that onChooseNumber compares to tell the pickers
     * apart. Only the year picker gets this listener.
     */
    public DateDialogHelper(NumberPicker<NumberItemBean> yearView, NumberPicker<NumberItemBean> monthView) {
        mYearView = yearView;
        mMonthView = monthView;
        mYearView.setViewName("date_picker_year");
        mMonthView.setViewName("date_picker_month");
        //注册数据选择监听
        mYearView.setOnNumberChooseListener(this);
    }

    public void initDate(BottomDatePickerDialog.Builder builder) {
        // Only values starting with "#" are passed to Color.parseColor; anything else leaves the
        // pickers' default line color.
        if (!TextUtils.isEmpty(builder.getLineColor()) && builder.getLineColor().startsWith("#")) {
            mYearView.setLineColor(Color.parseColor(builder.getLineColor()));
            mMonthView.setLineColor(Color.parseColor(builder.getLineColor()));
        }

        //初始化年份数据列表
        mOriginalYearData = builder.getData();
        if (mOriginalYearData == null || mOriginalYearData.isEmpty()) {
            throw new NullPointerException("年份数据不能为空噢~");
        }
        DateBean selectYear = null;
        itemYears.clear();
        // Leading placeholder item. For example, three years give a five-item list in which
        // indices 1 to 3 are real years.
        itemYears.add(new NumberItemBean());
        for (DateBean yearBean : mOriginalYearData) {
            // An item is marked selected only when its value equals the builder's year; duplicate
            // values would mark more than one item.
            NumberItemBean numberItem = new NumberItemBean(yearBean.value, builder.getYear() == yearBean.value);
            numberItem.setCustomValue(yearBean.name);
            numberItem.setShowCustom(!TextUtils.isEmpty(yearBean.name));
            itemYears.add(numberItem);
            if (builder.getYear() == yearBean.value) {
                selectYear = yearBean;
            }
        }
        itemYears.add(new NumberItemBean());
        mYearView.bindData(itemYears, true);
        //开始处理月份对应的数据
        if (selectYear == null) {
            selectYear = mOriginalYearData.get(0);
        }
        List<DateBean> monthBeans = selectYear.getChild();
        //初始化月份数据列表
        formatMonthItemData(monthBeans, builder.getMonth());
    }

    public void formatMonthItemData(List<DateBean> children, int month) {
        // With null or empty children, the month picker keeps the list it last had, which is
        // nothing on the first call.
        if (children == null || children.isEmpty()) {
            return;
        }
        itemMonths.clear();
        itemMonths.add(new NumberItemBean());
        for (DateBean monthBean : children) {
            NumberItemBean numberItem = new NumberItemBean(monthBean.value, month == monthBean.value);
            numberItem.setCustomValue(monthBean.name);
            numberItem.setShowCustom(!TextUtils.isEmpty(monthBean.name));
            itemMonths.add(numberItem);
        }
        itemMonths.add(new NumberItemBean());
        mMonthView.bindData(itemMonths, true);
    }

    @Override
    public void onChooseNumber(String viewName, int oldIndex, NumberItemBean oldData) {
        if ("date_picker_year".equals(viewName)) {
            // Index 0 and the last index are the placeholders. For example, with five items, index
            // 2 reads mOriginalYearData.get(1).
            if (oldIndex > 0 && oldIndex < itemYears.size() - 1) {
                DateBean dateBean = mOriginalYearData.get(oldIndex - 1);
                // The month value is reset to MONTH_DEFAULT (0), so a month item is pre-selected
                // only if one of the months has value 0.
                formatMonthItemData(dateBean==null?null:dateBean.getChild(),MONTH_DEFAULT);

            }
        }
    }

    /**
     * 获取当前选择的年份
     * @return
     */
    public NumberItemBean getYear(){
        return this.mYearView.findSelected();
    }

    /**
     * 获取当前选择的月份
     * @return
     */
    public NumberItemBean getMonth(){
        return this.mMonthView.findSelected();
    }

}
