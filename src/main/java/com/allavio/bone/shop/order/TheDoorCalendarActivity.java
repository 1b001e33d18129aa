/*
 * Lets the user pick a date range for a door-to-door service over a 12-month horizontal calendar
 * and enter how many times the service is done. initData builds the months locally, hands the
 * adapter to the presenter and asks the presenter for the current booking. The reply comes back in
 * initDateResult, which fills the count and the hint image, scrolls to the selected month and
 * marks the range the user can pick. Day taps go from the adapter to the presenter, which reports
 * a chosen period through a callback. That callback updates the count and stores the dates as
 * request parameters. The enter button adds the count and submits, and setDateResult closes the
 * screen on success.
 */
package com.allavio.bone.shop.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.adapter.TheDoorCalendarAdapter;
import com.allavio.bone.shop.order.listener.CalendarPeriodSelectCallBack;
import com.allavio.bone.shop.order.mvp.bean.foster.TheDoorDateBean;
import com.allavio.bone.shop.order.mvp.contract.ITheDoorCalendarContract;
import com.allavio.bone.shop.order.mvp.presenter.TheDoorCalendarPresenter;
import com.allavio.bone.shop.widget.TheDoorCalendarType;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.util.calendar.CalendarUtils;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.calendar.MonthSwitchView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.TimeUtils;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import java.util.ArrayList;

/**
 * 上门服务日历界面
 */
public class TheDoorCalendarActivity extends BaseMallActivity implements ITheDoorCalendarContract.View, CalendarPeriodSelectCallBack {
    private EpetImageView mCloseBtn;
    private MonthSwitchView mMonthChangeView;
    private RecyclerViewPager mCalenderView;
    private EpetImageView mEnterBtn;
    private EpetImageView mServiceCountTipView;
    private EpetEditText mServiceCountView;

    /**
     * Created with the activity and returned by createPresenter, so the view and initEvent talk to
     * the same instance.
     */
    private final TheDoorCalendarPresenter mPresenter = new TheDoorCalendarPresenter();
    private TheDoorCalendarAdapter mAdapter;
    /**
     * The months shown by the pager, from CalendarUtils; page positions index into this list.
     */
    private ArrayList<CalendarMonthBean> calendarList;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shop_order_the_door_calendar_layout;
    }

    @Override
    public IMvpPresenter<ITheDoorCalendarContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mCloseBtn = findViewById(R.id.shop_order_the_door_calender_close_btn);
        mMonthChangeView = findViewById(R.id.shop_order_the_door_calender_month);
        mCalenderView = findViewById(R.id.shop_order_the_door_calender_list);
        mEnterBtn = findViewById(R.id.shop_order_the_door_calendar_enter_btn);
        mServiceCountTipView = findViewById(R.id.shop_order_the_door_calender_tip_view);
        mServiceCountView = findViewById(R.id.shop_order_the_door_calender_count);

        // Keeps all 12 month pages cached so swiping back does not rebuild them.
        mCalenderView.setItemViewCacheSize(12);
        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerViewPager.HORIZONTAL);
        mCalenderView.setLayoutManager(layoutManager);
        mCalenderView.setHasFixedSize(true);
        // A fling may pass more than one month.
        mCalenderView.setSinglePageFling(false);

        mAdapter = new TheDoorCalendarAdapter(this, TheDoorCalendarType.CHOOSE_THE_DOOR_CALENDAR);
        mCalenderView.setAdapter(mAdapter);

        // initData must run after the adapter exists, because it fills the adapter and passes it
        // to the presenter.
        initData();
        initEvent();
    }

    private void initData() {
        calendarList = CalendarUtils.getCalendarData(this, 12);
        mAdapter.replaceData(calendarList);
        mPresenter.setAdapter(mAdapter);
        String serviceId = getIntent().getStringExtra("service_id");
        mPresenter.addParam("service_id", serviceId);
        // Asynchronous; the result arrives in initDateResult.
        mPresenter.initTheDoorDate();
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(v -> onBackPressed());
        mEnterBtn.setOnClickListener(v -> enterOnclick());
        mPresenter.setCalendarPeriodSelectCallBack(this);

        /* 月份切换滑动回调 */
        mCalenderView.addOnPageChangedListener((oldPosition, newPosition) -> {
            CalendarMonthBean calendarMonthBean = mAdapter.getData().get(newPosition);
            setMonthChangeValue(calendarMonthBean);
            mAdapter.notifyDataSetChanged();
        });

        /* 左边按钮切换 */
        mMonthChangeView.setLeftOnClickListener(v -> {

            // Stops at the first month, so the position never goes below 0.
            if (mCalenderView.getCurrentPosition()>0) {
                mCalenderView.smoothScrollToPosition(mCalenderView.getCurrentPosition()-1);
            }
        });
        /* 右边按钮切换 */
        mMonthChangeView.setRightOnClickListener(v -> {
            // Stops at index 11, the last of the 12 months built in initData.
            if(mCalenderView.getCurrentPosition()<11) {
                mCalenderView.smoothScrollToPosition(mCalenderView.getCurrentPosition()+1);
            }
        });

        // Besides recomputing the count, this callback records the picked range and marks the
        // request as a date change for the next submit.
        mPresenter.setCalendarPeriodSelectCallBack((start, end) -> {
            setServiceTimes(start, end);
            mPresenter.addParam("action_type", "change_date");
            mPresenter.addParam("begin_date", start.getDateStr());
            mPresenter.addParam("end_date", end.getDateStr());
        });

        mServiceCountView.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                // The hint is visible only while the field is empty.
                if(TextUtils.isEmpty(s)){
                    mServiceCountView.setHint("输入服务次数");
                }else{
                    mServiceCountView.setHint("");
                }
            }
        });

        // Day taps go straight to the presenter, which decides the selected period.
        mAdapter.setCalendarDayOnclickCallback(mPresenter);
    }

    @Override
    public void initDateResult(TheDoorDateBean date, boolean success) {
        // A failed request leaves the calendar unmarked and the count field empty.
        if (!success) {
            return;
        }
        setCalendarData(date);
    }

    private void setCalendarData(TheDoorDateBean date) {
        //服务次数提示
        mServiceCountTipView.setImageBean(date.getAlertTip());
        mServiceCountView.setText(date.getServiceTimes());
        //定位月份位置
        String selectedMonth = date.getSelectedMonth();
        if (!TextUtils.isEmpty(selectedMonth)) {
            // Expects a "year-month" string; both parts are parsed as integers and matched against
            // each month bean's year and month.
            String[] monthArr = selectedMonth.split("-");
            int year = Integer.parseInt(monthArr[0]), month = Integer.parseInt(monthArr[1]);
            int index=0;
            for (CalendarMonthBean calendarMonthBean : calendarList) {
                if (calendarMonthBean.getYear() == year && month == calendarMonthBean.getMonth()) {
                    setMonthChangeValue(calendarMonthBean);
                    // index counts the beans passed so far, so it equals the page of the matching
                    // month; if no month matches, the pager does not move.
                    mCalenderView.smoothScrollToPosition(index);
                    break;
                }
                index++;
            }
            //可选日期标记
            String startDate = date.getStartDate();
            String endDate = date.getEndDate();
            // Range marking and the redraw happen only when a selected month was sent.
            mPresenter.setCalenderStyle(calendarList, startDate, endDate);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDateResult(boolean success) {
        if (!success) {
            return;
        }
        // Calls the parent's finish directly, so the slide-out animation set in this class's
        // finish is not applied here.
        super.finish();
    }


    /**
     * 设置月份切换控件的值
     *
     * @param calendarMonthBean 日历月份数据
     */
    private void setMonthChangeValue(CalendarMonthBean calendarMonthBean) {
        // 设置当前月份
        mMonthChangeView.setMonth(String.format("%s年%s月", calendarMonthBean.getYear(), calendarMonthBean.getMonth()));
    }

    private void enterOnclick() {
        String count = mServiceCountView.getText().toString();
        // Submission needs a count; an empty field shows a toast and nothing is sent.
        if (TextUtils.isEmpty(count)) {
            EpetToast.getInstance().show("请填写服务次数！");
            return;
        }
        mPresenter.addParam("service_times", count);
        // Sends everything collected by addParam; the result arrives in setDateResult.
        mPresenter.setTheDoorFeedDate();
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public void periodCallBack(CalendarBean start, CalendarBean end) {
        setServiceTimes(start, end);
    }

    private void setServiceTimes(CalendarBean start, CalendarBean end) {
        // The span from start to end is reduced to a day count by stripping "天" and adding 1 so
        // both ends are counted; a span of "2天" gives 3 days, and an empty span, such as a
        // same-day pick, gives 1.
        String timeSpan = TimeUtils.getFitTimeSpan(end.getTimeLong(), start.getTimeLong(), 1);
        int days = 1;
        if (!TextUtils.isEmpty(timeSpan)) {
            days = Integer.parseInt(timeSpan.replace("天", "")) + 1;
        }
        String count = String.valueOf(days);
        mServiceCountView.setText(count);
    }

    @Override
    public void finish() {
        super.finish();
        // Closes with no enter animation and slides the screen out to the bottom.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
