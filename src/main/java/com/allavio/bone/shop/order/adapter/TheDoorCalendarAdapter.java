/*
 * Fills one month per list item: week rows past the month's week count are hidden, and each day's
 * TheDoorCalendarRLayout gets the day text, its color, a highlight state and a click listener.
 * Cells are found purely by child index, so the item layout must match that structure. Days whose
 * isToDay is 1 or -1 keep their space but are hidden, cannot be highlighted and have no listener.
 * Other days report clicks to the callback from setCalendarDayOnclickCallback, together with the
 * bean and the bound position.
 */
package com.allavio.bone.shop.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.TheDoorCalendarRLayout;
import com.allavio.bone.shop.widget.TheDoorCalendarType;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.util.calendar.listener.CalendarDayOnclickCallback;

import java.util.ArrayList;

/**
 * 描述：当前月适配器
 */
public class TheDoorCalendarAdapter extends BaseMultiItemQuickAdapter<CalendarMonthBean,BaseViewHolder> {
    private static final String TAG = "TheDoorCalendarAdapter";
    private Context mContext;
    private LinearLayout ll_addWeek;
    /**
     * Fixed at construction and handed to each cell's highlight call with the day's type and
     * isOnlyOne flag.
     */
    private TheDoorCalendarType mode;
    private CalendarDayOnclickCallback mCalendarDayOnclickCallback;

    public TheDoorCalendarAdapter(Context context, TheDoorCalendarType mode) {
        this.mContext = context;
        this.mode = mode;
        // The single layout is registered under item type 0.
        addItemType(0, R.layout.shop_item_the_door_calendar_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarMonthBean bean) {
        // Reassigned on every bind; it holds only the row container of the current holder.
        ll_addWeek = helper.findView(R.id.ll_addWeek);
        ArrayList<CalendarWeekBean> calendarWeeks = bean.getCalendarWeeks();
        int weekSize = calendarWeeks.size();
        int childCount = ll_addWeek.getChildCount();
        // All rows are shown only when the counts match. Otherwise rows from index weekSize onward
        // are hidden and rows before it are shown.
        if (childCount == weekSize){
            for (int i = 0; i < weekSize; i++) {
                LinearLayout childAt = (LinearLayout) ll_addWeek.getChildAt(i);
                childAt.setVisibility(View.VISIBLE);
            }
        }else{
            for (int i = 0; i < childCount; i ++){
                LinearLayout childAt = (LinearLayout) ll_addWeek.getChildAt(i);
                childAt.setVisibility(i < weekSize ? View.VISIBLE : View.GONE);
            }

        }

        // Requires at least weekSize rows in the layout and enough cells per row for each week's
        // days; a missing child yields null from getChildAt.
        for (int w = 0; w < weekSize; w++) {
            CalendarWeekBean calendarWeekBean = calendarWeeks.get(w);
            ArrayList<CalendarBean> calendays = calendarWeekBean.getCalendays();
            LinearLayout childAt = (LinearLayout) ll_addWeek.getChildAt(w);
            int calendaySzie = calendays.size();
            for (int d = 0; d < calendaySzie; d++) {
                CalendarBean calendarBean = calendays.get(d);
                LinearLayout linearLayout = (LinearLayout) childAt.getChildAt(d);
                // Child 1 of each day cell is the custom layout, and that layout's child 0 is the
                // day text.
                TheDoorCalendarRLayout fosterCalendarRLayout = (TheDoorCalendarRLayout) linearLayout.getChildAt(1);
                TextView textView = (TextView) fosterCalendarRLayout.getChildAt(0);
                textView.setText(calendarBean.getContent());
                textView.setTextColor(calendarBean.getTvTextColor());
                int isToDay = calendarBean.getIsToDay();
                // INVISIBLE keeps the cell's size, so hidden days do not shift the grid.
                if (isToDay == 1|| isToDay == -1){
                    textView.setVisibility(View.INVISIBLE);
                }else{
                    textView.setVisibility(View.VISIBLE);
                }
               // The highlight is always false for days with isToDay 1 or -1, even if the bean's
               // isHightLight is true.
               fosterCalendarRLayout.setIsHightLight(mode,(isToDay != -1 && isToDay !=1? calendarBean.isHightLight():false),
                                                    calendarBean.getType(),calendarBean.isOnlyOne());
                if (isToDay == -1 || isToDay == 1){
                    // A null listener is set explicitly because recycled cells would otherwise
                    // keep a click handler from a previously bound day.
                    fosterCalendarRLayout.setOnClickListener(null);
                }else{
                    // The adapter position is read at bind time and stored, so clicks report the
                    // position the row had when it was bound.
                    fosterCalendarRLayout.setOnClickListener(new DaysOnclickListener(calendarBean,helper.getAdapterPosition()));
                }

            }

        }
    }
    public void setCalendarDayOnclickCallback(CalendarDayOnclickCallback calendarDayOnclickCallback) {
        this.mCalendarDayOnclickCallback = calendarDayOnclickCallback;
    }
    private class DaysOnclickListener implements View.OnClickListener {
        private CalendarBean mCalendarBean;
        private int mPosition;

        public DaysOnclickListener(CalendarBean calendarBean,int position) {
            mCalendarBean = calendarBean;
            mPosition =position;
        }

        @Override
        public void onClick(View v) {
            // A click does nothing until a callback is set; since the field is read on each click,
            // setting it later still takes effect.
            if (mCalendarDayOnclickCallback != null) {
                mCalendarDayOnclickCallback.onClick(mCalendarBean,mPosition);
            }
        }
    }
}
