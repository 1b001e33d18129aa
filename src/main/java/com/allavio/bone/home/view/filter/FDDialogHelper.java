/*
 * Holds the year and month lists behind two NumberPickers and keeps the month picker in step with
 * the chosen year. bindYearData pads the years with a blank bean at each end, picks the bean
 * flagged selected, or else the first real one, binds the years and then that year's months.
 * Choosing a year in the picker rebinds months from that year's month data. getYear and getMonth
 * read the pickers' selections, and onDestroy resets lists and pickers.
 */
package com.allavio.bone.home.view.filter;

import com.allavio.android.app.dialog.date.NumberPicker;
import com.allavio.bone.home.bean.filter.FilterMonthBean;
import com.allavio.bone.home.bean.filter.FilterYearBean;

import java.util.ArrayList;
import java.util.List;

public class FDDialogHelper {
    public final NumberPicker<FilterYearBean> mYearView;
    public final NumberPicker<FilterMonthBean> mMonthView;

    public List<FilterYearBean> years;

    public List<FilterMonthBean> months;

    public FDDialogHelper(NumberPicker<FilterYearBean> mYearView, NumberPicker<FilterMonthBean> mMonthView) {
        this.mYearView = mYearView;
        this.mMonthView = mMonthView;
        years = new ArrayList<>();
        months = new ArrayList<>();
        //设置唯一标识
        this.mYearView.setViewName("number_picker_year");
        this.mMonthView.setViewName("number_picker_month");
        //绑定点击事件
        this.mYearView.setOnNumberChooseListener((view, position, item) -> {
            // The position indexes years including its padding beans; months are rebound only for
            // a non-null bean that is not isEmpty(), otherwise the month picker keeps its data.
            final FilterYearBean filterYearBean = years.get(position);
            if(null != filterYearBean && !filterYearBean.isEmpty()) {
                bindMonthData(filterYearBean.getMonthData());
            }
        });
    }

    /**
     * 销毁数据
     */
    public void onDestroy() {
        // Fresh empty lists replace the bound ones, so the next show can bind again.
        years = new ArrayList<>();
        months = new ArrayList<>();
        mYearView.onDestroy();
        mMonthView.onDestroy();
    }

    public FilterYearBean getYear() {
        return mYearView.findSelected();
    }

    public FilterMonthBean getMonth() {
        return mMonthView.findSelected();
    }

    /**
     * The list must be non-null because the for-each iterates it directly. Example: [2022, 2023
     * flagged selected] gives years [blank, 2022, 2023, blank] and binds 2023's months. With
     * several flagged beans the last one wins. With none, index 1, the first real bean, is flagged
     * and used.
     */
    public void bindYearData(List<FilterYearBean> list) {
        years.clear();
        FilterYearBean selectedData = null;
        years.add(new FilterYearBean());
        for (FilterYearBean bean : list) {
            years.add(bean);
            if (bean.selected) {
                selectedData = bean;
            }
        }
        years.add(new FilterYearBean());
        //没有默认选中的数据,默认选择第一个
        if(null == selectedData){
            // For an empty input, index 1 is the trailing blank bean, which then becomes the
            // selection.
            years.get(1).setSelected(true);
            selectedData = years.get(1);
        }
        mYearView.bindData(years, true);
        bindMonthData(selectedData.getMonthData());
    }

    /**
     * A null or empty list binds an empty month picker with no padding; three months give five
     * entries: blank, the three months, blank.
     */
    public void bindMonthData(List<FilterMonthBean> list) {
        months.clear();
        //月份数据没有空列表占位
        if (null != list && !list.isEmpty()) {
            months.add(new FilterMonthBean());
            months.addAll(list);
            months.add(new FilterMonthBean());
        }
        mMonthView.bindData(months, true);
    }

}
