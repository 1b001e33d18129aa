/*
 * Binds each month bean to a pre-built grid of week rows and day cells, colouring the day numbers
 * and showing today, signed and reward states. Each cell carries its day bean as a view tag, and
 * onClick hands that bean to the listener set by setCalendarDayOnclickListener. The item layout
 * must hold at least as many week rows as any month has weeks, and each row must hold as many
 * cells as the week has days.
 */
package com.allavio.mall.personal.other.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.widget.LoginCalendarFLayout;

import java.util.ArrayList;

/**
 * @Description  日历的Adapter
 */
public class LoginCalendarAdapter extends BaseMultiItemQuickAdapter<CalendarMonthBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * Set on every bind, so it holds the week container of the page bound most recently.
     */
    private LinearLayout ll_addWeek;
    private CalendarDayOnclickListener mCalendarDayOnclickListener;
    /**
     * Text colours resolved once in the constructor from the given context.
     */
    private int mCurrentMonthColor;
    private  int mOtherMonthColor;
    private  int mWeekEndColor;

    public interface CalendarDayOnclickListener{
        void dayOnclick(CalendarBean calendarBean);
    }
    public LoginCalendarAdapter(Context context) {
        super();
        addItemType(0, R.layout.personal_item_login_calendar_layout);
        mCurrentMonthColor = ContextCompat.getColor(context, R.color.resource_color_text_black);
        mOtherMonthColor = ContextCompat.getColor(context, R.color.common_calendar_next_month_day);
        mWeekEndColor = ContextCompat.getColor(context, R.color.common_calendar_week_end);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarMonthBean item) {
        ll_addWeek = helper.getView(R.id.ll_addWeek);
        int weekChildCount = ll_addWeek.getChildCount();
        int weekSize = item.getCalendarWeeks().size();
        ArrayList<CalendarWeekBean> calendarWeeks = item.getCalendarWeeks();
        // A recycled page may keep rows from a longer month; e.g. with 6 rows in the layout and a
        // 5-week month, row index 5 is hidden.
        if (weekSize < weekChildCount) {
            for (int i = weekSize; i < weekChildCount; i++) {
                LinearLayout childAt = (LinearLayout) ll_addWeek.getChildAt(i);
                childAt.setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < weekSize; i++) {
            CalendarWeekBean bean = calendarWeeks.get(i);
            ArrayList<CalendarBean> calendays = bean.getCalendays();
            LinearLayout childAt = (LinearLayout) ll_addWeek.getChildAt(i);
            // Rows hidden by an earlier bind are shown again here.
            childAt.setVisibility(View.VISIBLE);
            int calendarChildCount = calendays.size() ;//calendays 个数
            for (int j = 0; j < calendarChildCount; j++) {
                CalendarBean calendarBean = calendays.get(j);
                // Cell j of a row is a LinearLayout whose child at index 1 is the day layout, and
                // that layout's first child is the number text.
                LoginCalendarFLayout calendarItem = (LoginCalendarFLayout) ((LinearLayout) childAt.getChildAt(j)).getChildAt(1);
                TextView dayView = (TextView) calendarItem.getChildAt(0);
                // The tag lets the shared onClick recover the bean without tracking positions.
                calendarItem.setTag(calendarBean);
                calendarItem.setOnClickListener(this);
                dayView.setText(calendarBean.getContent());
                int textColor;
                // Weekend days take the weekend colour whether or not they belong to the shown
                // month; other days take the current-month or other-month colour according to
                // isIndexMonth.
                if (calendarBean.isIndexMonth()) {
                    if (!calendarBean.isWeekend()) {
                        textColor = mCurrentMonthColor;
                    } else {
                        textColor = mWeekEndColor;
                    }
                } else {
                    if (!calendarBean.isWeekend()) {
                        textColor = mOtherMonthColor;
                    } else {
                        textColor = mWeekEndColor;
                    }
                }
                dayView.setTextColor(textColor);
                // The today, selected and reward flags are reapplied on every bind, so flags
                // written by the activity show after notifyItemChanged.
                calendarItem.setToday(calendarBean.isCurrentToday());
                calendarItem.setItemSelected(calendarBean.isSelected(), calendarBean.isHasReward());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set, and clicks on views tagged with anything other than a
        // day bean, are ignored.
        if(null == mCalendarDayOnclickListener){
            return;
        }
        Object data = v.getTag();
        if(data instanceof CalendarBean){
            CalendarBean bean = (CalendarBean) data;
            mCalendarDayOnclickListener.dayOnclick(bean);
        }
    }

    public void setCalendarDayOnclickListener(CalendarDayOnclickListener calendarDayOnclickListener) {
        this.mCalendarDayOnclickListener = calendarDayOnclickListener;
    }


}
