/*
 * Binds each CalendarMonthBean to a grid of week rows, hiding unused rows and filling each day
 * cell from its CalendarBean. Views are found only by child index, so the order of rows, cells and
 * texts in the item layout is part of the contract. Days whose isToDay is 1 or -1 are blanked,
 * never highlighted and not clickable. Every other day gets a DaysOnclickListener that passes its
 * bean and row position to the callback from setCalendarDayOnclickCallback.
 */
package com.allavio.bone.shop.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.FosterCalendarRLayout;
import com.allavio.bone.shop.widget.FosterCalendarType;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.util.calendar.listener.CalendarDayOnclickCallback;

import java.util.ArrayList;

/**
 * 描述：当前月适配器
 */
public class FosterCalendarAdapter extends BaseMultiItemQuickAdapter<CalendarMonthBean,BaseViewHolder> {
    private static final String TAG = "FosterCalendarAdapter";
    private Context mContext;
    private LinearLayout ll_addWeek;
    /**
     * Set once in the constructor and passed to every cell's setIsHightLight call, together with
     * the day's type and isOnlyOne flag.
     */
    private FosterCalendarType mode;
    private CalendarDayOnclickCallback mCalendarDayOnclickCallback;

    public FosterCalendarAdapter(Context context, FosterCalendarType mode) {
        this.mContext = context;
        this.mode = mode;
        // Registers the only layout, under item type 0, with the multi-item base class.
        addItemType(0, R.layout.shop_item_foster_pet_calendar_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarMonthBean bean) {
        // Overwritten on each bind, so it only ever refers to the row container of the holder
        // being bound right now.
        ll_addWeek = helper.findView(R.id.ll_addWeek);
        ArrayList<CalendarWeekBean> calendarWeeks = bean.getCalendarWeeks();
        int weekSize = calendarWeeks.size();
        int childCount = ll_addWeek.getChildCount();
        // When the row count equals the week count, all rows are shown. Otherwise rows before
        // index weekSize are shown and rows from index weekSize onward are hidden.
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

        // Assumes the layout has at least weekSize rows and each row has at least as many cells as
        // the week has days; otherwise getChildAt returns null and the casts and calls below fail.
        for (int w = 0; w < weekSize; w++) {
            CalendarWeekBean calendarWeekBean = calendarWeeks.get(w);
            ArrayList<CalendarBean> calendays = calendarWeekBean.getCalendays();
            LinearLayout childAt = (LinearLayout) ll_addWeek.getChildAt(w);
            int calendaySzie = calendays.size();
            for (int d = 0; d < calendaySzie; d++) {
                CalendarBean calendarBean = calendays.get(d);
                LinearLayout linearLayout = (LinearLayout) childAt.getChildAt(d);
                // Child 1 of each day cell is the custom layout. Inside it, child 0 shows the day
                // text and child 1 the state label.
                FosterCalendarRLayout fosterCalendarRLayout = (FosterCalendarRLayout) linearLayout.getChildAt(1);
                TextView textView = (TextView) fosterCalendarRLayout.getChildAt(0);
                TextView tv_day_state = (TextView) fosterCalendarRLayout.getChildAt(1);
                textView.setText(calendarBean.getContent());
                textView.setTextColor(calendarBean.getTvTextColor());
                int isToDay = calendarBean.getIsToDay();
                // INVISIBLE rather than GONE keeps the cell's space. For example, a day with
                // isToDay -1 keeps its text but hides it, so the grid stays aligned.
                if (isToDay == 1|| isToDay == -1){
                    textView.setVisibility(View.INVISIBLE);
                }else{
                    textView.setVisibility(View.VISIBLE);
                }
               // Highlight is forced off for these same blank days, whatever isHightLight holds.
               fosterCalendarRLayout.setIsHightLight(mode,(isToDay != -1 && isToDay !=1? calendarBean.isHightLight():false),
                                                    calendarBean.getType(),calendarBean.isOnlyOne());
                if (isToDay == -1 || isToDay == 1){
                    // The listener must be cleared because a recycled cell would otherwise keep
                    // the listener of a day bound earlier.
                    fosterCalendarRLayout.setOnClickListener(null);
                }else{
                    fosterCalendarRLayout.setOnClickListener(new DaysOnclickListener(calendarBean,helper.getAdapterPosition()));
                }
                // Type 1 labels a clickable day 入住 and type 2 labels it 离店. Blank days and all
                // other types get an empty label, so a recycled cell loses its old text.
                if (calendarBean.getType() == 1) {
                    if (isToDay == 1|| isToDay == -1) {
                        tv_day_state.setText("");
                    }else{
                        tv_day_state.setText("入住");
                    }
                } else if (calendarBean.getType() == 2) {
                    if (isToDay == 1|| isToDay == -1) {
                        tv_day_state.setText("");
                    }else{
                        tv_day_state.setText("离店");
                    }
                } else {
                    tv_day_state.setText("");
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
            // With no callback set, the click is ignored; the field is read at click time, so a
            // callback set after binding still applies.
            if (mCalendarDayOnclickCallback != null) {
                mCalendarDayOnclickCallback.onClick(mCalendarBean,mPosition);
            }
        }
    }
}
