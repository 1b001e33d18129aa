/*
 * Renders one month per list item as a grid of day cells, each showing a date, a price and a
 * remaining-count line. Price and count come from a map of TravelSkuBean entries keyed by date
 * string and filled through putSkuMap. A day with no entry is drawn unselected with blank price
 * and count; a day with an entry reflects the bean's selected and highlight flags. isCanClick and
 * getSkuId answer from the same map. Days whose isToDay is 1 or -1 are hidden and take no clicks,
 * whatever the map holds.
 */
package com.allavio.bone.shop.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.mvp.bean.travel.TravelSkuBean;
import com.allavio.bone.shop.widget.TravelCalendarLLayout;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.util.calendar.listener.CalendarDayOnclickCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：当前月适配器
 */
public class TravelCalendarAdapter extends BaseMultiItemQuickAdapter<CalendarMonthBean,BaseViewHolder> {
    private static final String TAG = "TravelCalendarAdapter";
    private Context mContext;
    private LinearLayout ll_addWeek;
    private CalendarDayOnclickCallback mCalendarDayOnclickCallback;
    /**
     * Resolved once from the context; applied to all three texts of a selected day.
     */
    private int selectTextColor;
    /**
     * Looked up with CalendarBean.getDateStr, so keys must be in the same date format. convert
     * reads it at bind time, so entries added later show only once the affected month is rebound.
     * Putting the same date again replaces its entry.
     */
    private HashMap<String, TravelSkuBean> travelSkuBeanMap;

    public TravelCalendarAdapter(Context context) {
        this.mContext = context;
        addItemType(0, R.layout.shop_item_travel_calendar_layout);
        selectTextColor= ContextCompat.getColor(context, R.color.resource_color_text_black);
        travelSkuBeanMap=new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarMonthBean bean) {
        ll_addWeek = helper.findView(R.id.ll_addWeek);
        ArrayList<CalendarWeekBean> calendarWeeks = bean.getCalendarWeeks();
        int weekSize = calendarWeeks.size();
        int childCount = ll_addWeek.getChildCount();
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

        for (int w = 0; w < weekSize; w++) {
            CalendarWeekBean calendarWeekBean = calendarWeeks.get(w);
            ArrayList<CalendarBean> calendays = calendarWeekBean.getCalendays();
            LinearLayout childAt = (LinearLayout) ll_addWeek.getChildAt(w);
            int calendaySzie = calendays.size();
            for (int d = 0; d < calendaySzie; d++) {
                CalendarBean calendarBean = calendays.get(d);
                LinearLayout linearLayout = (LinearLayout) childAt.getChildAt(d);
                // Child 1 of the day cell is the custom layout. Inside it, child 0 is the count,
                // child 1 the day text and child 2 the price.
                TravelCalendarLLayout calendarLLayout= (TravelCalendarLLayout) linearLayout.getChildAt(1);
                TextView tv_price=(TextView) calendarLLayout.getChildAt(2);
                TextView tv_stock=(TextView) calendarLLayout.getChildAt(0);
                TextView textView = (TextView) calendarLLayout.getChildAt(1);
                textView.setText(calendarBean.getContent());
                // The bean's color is applied first, so the selected-day color set below overrides
                // it.
                textView.setTextColor(calendarBean.getTvTextColor());
                String dateStr = calendarBean.getDateStr();
                TravelSkuBean travelSkuBean = travelSkuBeanMap.get(dateStr);
                // Clearing price and count stops a recycled cell from showing values from another
                // date.
                if (travelSkuBean == null){
                    calendarLLayout.setItemSelected(false,false);
                    tv_price.setText("");
                    tv_stock.setText("");
                }else{
                    boolean selected = calendarBean.isSelected();
                    calendarLLayout.setItemSelected(selected,calendarBean.isHightLight());
                    if (selected){
                        tv_stock.setTextColor(selectTextColor);
                        tv_price.setTextColor(selectTextColor);
                        textView.setTextColor(selectTextColor);
                    }
                    // For example, an entry with price 99 and left number 3 shows ￥99 and 余位3.
                    tv_price.setText(String.format("￥%s",travelSkuBean.getPrice()));
                    tv_stock.setText(String.format("余位%s",travelSkuBean.getLeftNum()));
                }
                int isToDay = calendarBean.getIsToDay();
                // This runs after the map branch, so a day with isToDay 1 or -1 hides its price
                // and count even when it has an entry. INVISIBLE keeps the cell's size, which
                // keeps the grid aligned.
                int visibility = (isToDay == 1 || isToDay == -1) ? View.INVISIBLE : View.VISIBLE;
                tv_price.setVisibility(visibility);
                tv_stock.setVisibility(visibility);
                textView.setVisibility(visibility);

                if (isToDay == -1 || isToDay == 1){
                    // Clicks here depend only on isToDay; whether the date has an entry is left to
                    // callers, who can check it with isCanClick.
                    calendarLLayout.setOnClickListener(null);
                }else{
                    calendarLLayout.setOnClickListener(new DaysOnclickListener(calendarBean,helper.getAdapterPosition()));
                }
            }

        }
    }

    /**
     * 判断当前日期是否可以被点击
     * date 日期字符串
     * */
    public boolean isCanClick(String date) {
        // True only for a date string that putSkuMap has stored.
        return travelSkuBeanMap.containsKey(date);
    }
    /**放入日期对应的SKU信息*/
    public void putSkuMap(String date,TravelSkuBean travelSkuBean) {
        travelSkuBeanMap.put(date,travelSkuBean);
    }

    public int getSkuId(String date){
      // Returns 0 when the date has no entry; otherwise it returns the stored bean's SKU id.
      return   isCanClick(date) ? travelSkuBeanMap.get(date).getSkuId():0;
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
            // Nothing happens until a callback is set; the field is read on every click.
            if (mCalendarDayOnclickCallback != null) {
                mCalendarDayOnclickCallback.onClick(mCalendarBean,mPosition);
            }
        }
    }
}
