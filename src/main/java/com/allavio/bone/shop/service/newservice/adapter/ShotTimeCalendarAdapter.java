/*
 * An adapter in which each item is one CalendarMonthBean, drawn into a fixed layout. ll_addWeek
 * holds the week rows, each week row holds day cells, and each cell's second child is a
 * ShotTimeCalendarLLayout that wraps the day's TextView. convert fills the cells from the month's
 * weeks and days, colours each day's text by month and weekend, and marks whether it is selected.
 * Each cell gets a click listener that passes its CalendarBean and the adapter position to the
 * callback set through setCalendarDayOnclickCallback. The layout must hold at least as many week
 * rows, and cells per row, as the data supplies.
 */
package com.allavio.bone.shop.service.newservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.ShotTimeCalendarLLayout;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.util.calendar.listener.CalendarDayOnclickCallback;

import java.util.ArrayList;

public class ShotTimeCalendarAdapter extends BaseMultiItemQuickAdapter<CalendarMonthBean, BaseViewHolder> {
    private static final String TAG = "ShotTimeCalendarAdapter";
    private Context                    mContext;
    private int                        mCurrentMonthColor;
    private int                        mOtherMonthColor;
    private int                        mWeekEndColor;
    private CalendarDayOnclickCallback mCalendarDayOnclickCallback;
    /**
     * This field is overwritten on every convert, so it always points at the week container of the
     * month bound most recently.
     */
    private LinearLayout               ll_addWeek;

    public ShotTimeCalendarAdapter(Context context) {
        mContext = context;
        // Type 0 is the only registered type, so every CalendarMonthBean must report item type 0.
        addItemType(0, R.layout.shop_item_shot_time_calendar_layout);
        // The three text colours are read once here rather than on each bind.
        mCurrentMonthColor = ContextCompat.getColor(context, R.color.resource_color_text_black);
        mOtherMonthColor = ContextCompat.getColor(context, R.color.common_calendar_next_month_day);
        mWeekEndColor = ContextCompat.getColor(context, R.color.common_calendar_week_end);
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarMonthBean item) {
        ll_addWeek = (LinearLayout) holder.findView(R.id.ll_addWeek);
        ArrayList<CalendarWeekBean> calendarWeeks = item.getCalendarWeeks();
        int weekSize = calendarWeeks.size();
        int childCount = ll_addWeek.getChildCount();
        // Week rows beyond this month's count are hidden. For example, a 5-week month in a 6-row
        // layout hides row index 5. A month with more weeks than there are rows would get a null
        // row from getChildAt below.
        if(weekSize < childCount){
            // hide week rows not used by this month
            for (int i = weekSize; i < childCount; i++) {
                LinearLayout linearLayout = (LinearLayout) ll_addWeek.getChildAt(i);
                linearLayout.setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < weekSize; i++) {
            ArrayList<CalendarBean> calenDays = calendarWeeks.get(i).getCalendays();
            LinearLayout childAt = (LinearLayout) ll_addWeek.getChildAt(i);
            // The row is made visible again because a recycled holder may have hidden it for a
            // shorter month.
            childAt.setVisibility(View.VISIBLE);
            int calenDaySize = calenDays.size();
            for (int j = 0; j < calenDaySize; j++) {
                CalendarBean calendarBean = calenDays.get(j);
                LinearLayout childAt1 = (LinearLayout) childAt.getChildAt(j);
                // The ShotTimeCalendarLLayout is child 1 of each cell, and the day's TextView is
                // its child 0.
                ShotTimeCalendarLLayout childAt2 = (ShotTimeCalendarLLayout) childAt1.getChildAt(1);
                TextView textView = (TextView) childAt2.getChildAt(0);
                textView.setText(calendarBean.getContent());
                int textColor;
                // The weekend colour wins in both branches, so isIndexMonth only matters for
                // weekdays. A weekday in this month is shown in the current-month colour, and one
                // from another month in the other-month colour.
                if (calendarBean.isIndexMonth()) {
                    if(!calendarBean.isWeekend()) {
                        textColor = mCurrentMonthColor;
                    }else{
                        textColor = mWeekEndColor;
                    }
                } else {
                    if(!calendarBean.isWeekend()) {
                        textColor = mOtherMonthColor;
                    }else{
                        textColor = mWeekEndColor;
                    }
                }
                textView.setTextColor(textColor);
                childAt2.setItemSelected(calendarBean.isSelected());
                // A new listener is attached to each cell on every bind, holding the adapter
                // position as read at bind time.
                childAt2.setOnClickListener(new DaysOnclickListener(calendarBean, holder.getAdapterPosition()));
            }
        }
    }

    public void setCalendarDayOnclickCallback(CalendarDayOnclickCallback calendarDayOnclickCallback) {
        mCalendarDayOnclickCallback = calendarDayOnclickCallback;
    }

    /**
     * Click listener for a single calendar day.
     */
    private class DaysOnclickListener implements View.OnClickListener {
        private CalendarBean mCalendarBean;
        private int          mPosition;

        public DaysOnclickListener(CalendarBean calendarBean, int position) {
            mCalendarBean = calendarBean;
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // The callback is read when the click happens, so setting it after binding still
            // works. With no callback set, the click does nothing.
            if (mCalendarDayOnclickCallback != null) {
                mCalendarDayOnclickCallback.onClick(mCalendarBean, mPosition);
            }
        }
    }

}
