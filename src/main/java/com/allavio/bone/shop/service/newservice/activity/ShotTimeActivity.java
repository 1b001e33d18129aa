/*
 * Lets the user choose a shooting date on a horizontally paged 12-month calendar and a time point
 * from a five-column grid, then submits both through ShotTimePresenter. The first request goes out
 * with an empty date, and each tapped day sends a new one. The presenter answers in
 * handlerTimeList with a date and its time points: that date is marked selected and stored in
 * mSelectDate, and the grid is replaced. mTimePointPosition is the index of the chosen time point,
 * or -1 for none, and controls both the submit button's look and whether submitting does anything.
 * The screen closes once handlerSetTime reports success.
 */
package com.allavio.bone.shop.service.newservice.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.adapter.ShotTimeCalendarAdapter;
import com.allavio.bone.shop.service.newservice.adapter.TimePointAdapter;
import com.allavio.bone.shop.service.newservice.bean.ShotTimeBean;
import com.allavio.bone.shop.service.newservice.mvp.presenter.ShotTimePresenter;
import com.allavio.bone.shop.service.newservice.mvp.view.ShotTimeView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.calendar.CalendarUtils;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.calendar.MonthSwitchView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import java.util.ArrayList;

public class ShotTimeActivity extends BaseMallActivity implements ShotTimeView {
    //月份切换控件
    private MonthSwitchView mMonthSwitch;
    //日历控件
    private RecyclerViewPager mCalendarView;
    //Mvp对象
    private ShotTimePresenter mShotTimePresenter = new ShotTimePresenter();
    /**
     * The same month list is given to the calendar adapter, so selection flags set on its day
     * beans appear once the adapter is notified.
     */
    private ArrayList<CalendarMonthBean> mCalendarList = null;
    //当前选中日期
    private ArrayList<CalendarBean> mCalendarBeans = new ArrayList<>();
    //日历适配器
    private ShotTimeCalendarAdapter mShotTimeCalendarAdapter;
    //选择时间
    private EpetRecyclerView mTimeSlotView;
    //时间点适配器
    private TimePointAdapter mTimePointAdapter;
    //之前选择的时间点
    private int mTimePointPosition = -1;
    //提交按钮
    private EpetImageView mSubmitBtn;
    //当前用户选项之后拿的数据
    private String mSelectDate;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shot_time_layout;
    }

    @Override
    public IMvpPresenter<ShotTimeView> createPresenter() {
        return mShotTimePresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mMonthSwitch = findViewById(R.id.month_switch);
        mCalendarView = findViewById(R.id.calender_list);
        mTimeSlotView = findViewById(R.id.time_slot_list);
        mSubmitBtn = findViewById(R.id.enter_btn);
        mShotTimeCalendarAdapter = new ShotTimeCalendarAdapter(ShotTimeActivity.this);
        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mCalendarView.setLayoutManager(layoutManager);
        mCalendarView.setAdapter(mShotTimeCalendarAdapter);
        // Five time points per row.
        mTimeSlotView.setLayoutManager(new GridLayoutManager(this,5));
        mTimePointAdapter = new TimePointAdapter(this);
        mTimeSlotView.setAdapter(mTimePointAdapter);
        initData();
        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Builds 12 months of calendar pages; the header starts on the first one.
        mCalendarList = CalendarUtils.getCalendarData(this, 12);
        mShotTimeCalendarAdapter.setNewData(mCalendarList);
        setMonthChangeValue(mCalendarList.get(0));
        // The first request sends no date; the date that comes back in handlerTimeList is the one
        // that gets highlighted.
        loadData("");
    }

    /**
     * 使用当前选择的时间区请求时间点数据
     * @param dateStr
     */
    private void loadData(String dateStr)
    {
        String service_id = getIntent().getStringExtra("service_id");
        // Without a service_id, no request is made and no loading indicator appears, so the time
        // grid stays empty.
        if(TextUtils.isEmpty(service_id))
        {
            return;
        }
        showLoading();
        mShotTimePresenter.getTimeList(service_id,dateStr);
    }

    /**
     * 处理事件
     */
    private void initEvent() {
        //日历页面切换事件
        mCalendarView.addOnPageChangedListener((oldPosition, newPosition) -> {
            // Keeps the header in step when the user swipes, just as switchMonth does for arrow
            // taps.
            CalendarMonthBean monthBean = mShotTimeCalendarAdapter.getData().get(newPosition);
            setMonthChangeValue(monthBean);
        });

        //左切换日历
        mMonthSwitch.setLeftOnClickListener(view -> {
            // Valid pages run from 0 to itemCount - 1. With 12 months, the left arrow on page 0
            // and the right arrow on page 11 only show a toast.
            if (mCalendarView.getCurrentPosition() > 0) {
                switchMonth(mCalendarView.getCurrentPosition() - 1);
            } else {
                EpetToast.getInstance().show("没有更早的数据了~");
            }
        });
        //右切换日历事件
        mMonthSwitch.setRightOnClickListener(view -> {
            if (mCalendarView.getCurrentPosition() < mShotTimeCalendarAdapter.getItemCount() - 1) {
                switchMonth(mCalendarView.getCurrentPosition() + 1);
            } else {
                EpetToast.getInstance().show("没有更多的数据了~");
            }
        });

        //日历点击事件
        mShotTimeCalendarAdapter.setCalendarDayOnclickCallback((day, position) -> {
            // Tapping the day that is already selected sends no request.
            if (day.isSelected()) {
                return;
            }
            // Clears the days highlighted by the last response. The newly tapped day is not added
            // to mCalendarBeans or to mSelectDate here; handlerTimeList does that when the answer
            // arrives.
            if (mCalendarBeans != null && !mCalendarBeans.isEmpty()) {
                for (CalendarBean oneday : mCalendarBeans) {
                    oneday.setSelected(false);
                }
                mCalendarBeans.clear();
            }
            day.setSelected(true);
            mShotTimeCalendarAdapter.notifyDataSetChanged();
            loadData(day.getDateStr());
        });

        //时间点点击事件
        mTimePointAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShotTimeBean timeBean = mTimePointAdapter.getItem(position);
            // Items in state 0 ignore taps. The previously chosen item goes back to state 1 and
            // the tapped one becomes state 2, so only one is chosen at a time.
            if (timeBean.getState() == 0) return;
            if (mTimePointPosition != -1) {
                mTimePointAdapter.getItem(mTimePointPosition).setState(1);
                mTimePointAdapter.notifyItemChanged(mTimePointPosition);
            }
            timeBean.setState(2);
            mTimePointAdapter.notifyItemChanged(position);
            mTimePointPosition = position;
            //修改按钮状态
            changeSubmitButtonState();
        });
        //按钮事件
        mSubmitBtn.setOnClickListener(view -> {
            if (mTimePointPosition == -1) {
                return;
            }
            String service_id = getIntent().getStringExtra("service_id");
            showLoading();
            // Sends mSelectDate, which only handlerTimeList sets, so the date submitted is the one
            // the last response reported, not just the last day tapped.
            mShotTimePresenter.setTime(service_id,mSelectDate,mTimePointAdapter.getItem(mTimePointPosition).getTime());
        });
    }

    /**
     * 设置头部值
     */
    private void setMonthChangeValue(CalendarMonthBean monthBean) {
        // The header reads as year, then 年, then month, then 月, taken straight from the month
        // bean.
        mMonthSwitch.setMonth(String.format("%s年%s月", monthBean.getYear(), monthBean.getMonth()));
    }

    private void switchMonth(int position) {
        CalendarMonthBean monthBean = mShotTimeCalendarAdapter.getData().get(position);
        mCalendarView.scrollToPosition(position);
        setMonthChangeValue(monthBean);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit uses the slide-to-bottom animation with no
        // enter animation.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void handlerTimeList(String date, ArrayList<ShotTimeBean> list) {
        dismissLoading();
        // An empty date or a null list only hides the loading indicator; the earlier selection and
        // grid stay as they were.
        if (TextUtils.isEmpty(date) || list == null) {
            return;
        }
        int monthCount = 0;
        int monthPositon = 0;
        int dayPosition = 0;
        // Checks every day cell of every month, because one date can appear in the grids of more
        // than one month. Each match is marked selected, added to mCalendarBeans and refreshed in
        // its month. The break ends only that week's loop. monthCount makes only the first match
        // move the pager: if the date matches in months 0 and 1, both cells light up and the pager
        // goes to month 0.
        for (CalendarMonthBean monthBean : mCalendarList) {
            for (CalendarWeekBean weekBean : monthBean.getCalendarWeeks()) {
                for (CalendarBean dayBean : weekBean.getCalendays()) {
                    if (dayBean.getDateStr().equals(date)) {
                        monthCount++;
                        mSelectDate = dayBean.getDateStr();
                        dayBean.setSelected(true);
                        mCalendarBeans.add(dayBean);
                        if (monthCount == 1) {
                            switchMonth(monthPositon);
                        }
                        mShotTimeCalendarAdapter.notifyItemChanged(monthPositon);
                        break;
                    }
                }
            }
            monthPositon++;
        }

        // 新列表中的选中项需重新查找，旧位置对新列表无效
        mTimePointPosition = -1;
        // Takes the first time point already in state 2 as the chosen one. States [1, 0, 2, 1]
        // give position 2; with no state-2 item it stays -1 and the button shows unselected.
        for (ShotTimeBean timeBean : list) {
            if (timeBean.getState() == 2) {
                mTimePointPosition = dayPosition;
                break;
            }
            dayPosition ++;
        }
        changeSubmitButtonState();
        mTimePointAdapter.setNewData(list);
    }

    @Override
    public void handlerSetTime(boolean flag) {
        dismissLoading();
        if(flag)
        {
            finish();
        }
    }

    /**
     * 处理按钮状态变化
     */
    private void changeSubmitButtonState() {
        // Selected is used only for the button's look; the click handler checks mTimePointPosition
        // again on its own.
        mSubmitBtn.setSelected(mTimePointPosition != -1);
    }
}
