/*
 * Shows the user's sign-in calendar: a horizontally paged list of month grids, a month label with
 * previous and next buttons, a row of achievement cards, a reward indicator and a paged log of
 * experience gains. The month grids are built locally once; the presenter then delivers sign
 * records to handlerLoginCalendar and reward pages to handlerLoginSignReward. mCurrentPosition is
 * the shared index that ties together the visible page, the month label and the page where
 * incoming sign records are written. Tapping a day opens the target stored for that day, and
 * returning from a target reloads both the month's records and the first reward page.
 */
package com.allavio.mall.personal.other;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.calendar.CalendarUtils;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.calendar.MonthSwitchView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.other.adapter.ContinuityDaysAdapter;
import com.allavio.mall.personal.other.adapter.LoginCalendarAdapter;
import com.allavio.mall.personal.other.adapter.LoginExperienceAdapter;
import com.allavio.mall.personal.other.bean.AchievementBean;
import com.allavio.mall.personal.other.bean.ExperienceLogBean;
import com.allavio.mall.personal.other.bean.SignBean;
import com.allavio.mall.personal.other.bean.SignRewardBean;
import com.allavio.mall.personal.other.mvp.ILoginCalendarContract;
import com.allavio.mall.personal.other.mvp.LoginCalendarPresenter;
import com.allavio.mall.personal.widget.SignInRewardIndicateView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.TimeUtils;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * @Description  登录日历
 */
public class LoginCalendarActivity extends BaseMallActivity implements ILoginCalendarContract.View, LoadMoreEvent.OnPreLoadMoreListener, TargetCallBackListener {

    /**
     * Earliest month the calendar can reach; initData measures the month gap from it to now to
     * decide how many months to build.
     */
    private static final String MIN_SIGN_MONTH = "2021-08-01 00:00:00";
    /**
     * Created when the field is initialised, so createPresenter returns the same instance that the
     * activity calls directly.
     */
    private LoginCalendarPresenter mLoginCalendarPresenter = new LoginCalendarPresenter();
    private MonthSwitchView mMonthSwitchView;
    private SignInRewardIndicateView mSignInRewardIndicateView;
    private EpetRecyclerView mContinuityDaysView;
    private EpetRecyclerView mExperienceView;
    private EpetTextView mTitle;
    private RecyclerViewPager mCalendarView;
    /**
     * Adapter index of the month page being shown; handlerLoginCalendar and onRefreshData read it,
     * so every page change must update it.
     */
    private int mCurrentPosition;

    private LoginCalendarAdapter mLoginCalendarAdapter;
    private ContinuityDaysAdapter mContinuityDaysAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    private LoginExperienceAdapter mExperienceAdapter;
    /**
     * Sign records of the current month keyed by date string; rebuilt on each handlerLoginCalendar
     * call and read on day taps.
     */
    private HashMap<String,SignBean> map = new HashMap<>();
    /**
     * Target for today's cell, replaced on every handlerLoginCalendar call, even when the record
     * list is empty.
     */
    private EpetTargetBean mTodayTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_login_calendar_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public IMvpPresenter<ILoginCalendarContract.View> createPresenter() {
        return mLoginCalendarPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitle = findViewById(R.id.title);
        mSignInRewardIndicateView = findViewById(R.id.sign_in_reward);
        mMonthSwitchView = findViewById(R.id.login_calender_month_switch);
        mCalendarView = findViewById(R.id.login_calender_list);
        mContinuityDaysView = findViewById(R.id.login_calender_continuity_days_list);
        mExperienceView = findViewById(R.id.login_calender_experience_list);
        mContinuityDaysView.setHasFixedSize(true);
        mExperienceView.setHasFixedSize(true);
        mCalendarView.setHasFixedSize(true);
        // Scroll listener on the experience list that reports load-more requests to loadMoreData;
        // handlerLoginSignReward later tells it whether more pages exist.
        mLoadMoreEvent = new LoadMoreEvent(this);
        mExperienceView.addOnScrollListener(mLoadMoreEvent);
        mLoginCalendarAdapter = new LoginCalendarAdapter(this);
        FastScrollLinearLayoutManager calendarLinearLayoutManager = new FastScrollLinearLayoutManager(this);
        calendarLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mCalendarView.setLayoutManager(calendarLinearLayoutManager);
        mContinuityDaysView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mExperienceView.setLayoutManager(new LinearLayoutManager(this));
        mCalendarView.setAdapter(mLoginCalendarAdapter);
        mContinuityDaysAdapter = new ContinuityDaysAdapter();
        mContinuityDaysView.setAdapter(mContinuityDaysAdapter);
        mExperienceAdapter = new LoginExperienceAdapter();
        mExperienceView.setAdapter(mExperienceAdapter);
        // initData fills the month list before initEvent registers listeners that index into it.
        initData();
        initEvent();

    }


    private void initData() {
        // Months between the earliest month and now, capped at 12 below; e.g. a gap of 20 builds
        // 12 months and a gap of 3 builds 3.
        int differMonth = DateUtils.getDifferMonth(TimeUtils.string2Date(MIN_SIGN_MONTH), new Date());
        // With no scheduler set, RxJava runs this emitter synchronously inside subscribe on the
        // calling thread, so the adapter is filled before initViews continues.
        Observable.<ArrayList<CalendarMonthBean>>create(emitter -> {
            emitter.onNext(CalendarUtils.getCalendarData(this,differMonth > 12 ? 12 : differMonth,true));
            emitter.onComplete();
        }).subscribe(new Observer<ArrayList<CalendarMonthBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArrayList<CalendarMonthBean> calendarMonthBeans) {
                mLoginCalendarAdapter.setNewData(calendarMonthBeans);
                // The last page is the newest month; e.g. 13 months gives position 12, and the
                // pager opens there.
                int currentPositon = calendarMonthBeans.size() - 1;
                mCalendarView.scrollToPosition(currentPositon);
                CalendarMonthBean currentCalendar = calendarMonthBeans.get(currentPositon);
                setMonthChangeValue(currentCalendar);
                // Passes true for the first reward page, as onRefreshData does; loadMoreData
                // passes false.
                mLoginCalendarPresenter.signRewardList(true);
                mCurrentPosition = currentPositon;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initEvent() {
        // A swipe updates the label and mCurrentPosition before asking for that month's records,
        // which handlerLoginCalendar writes into the page at mCurrentPosition.
        mCalendarView.addOnPageChangedListener((prePosition, currentPosition) -> {
            CalendarMonthBean currentCalendar = mLoginCalendarAdapter.getData().get(currentPosition);
            setMonthChangeValue(currentCalendar);
            mCurrentPosition = currentPosition;
            requestSign(currentCalendar);
        });
        mMonthSwitchView.setLeftOnClickListener(v -> {
            // Page 0 is the oldest month built, so nothing earlier can be shown.
            if(mCalendarView.getCurrentPosition() > 0){
                switchMonth(mCalendarView.getCurrentPosition() - 1);
            }else{
                EpetToast.getInstance().show("没有更早的数据了~");
            }
        });

         mMonthSwitchView.setRightOnClickListener(v -> {
             // The last index is the newest month built in initData.
             if(mCalendarView.getCurrentPosition() < mLoginCalendarAdapter.getItemCount() - 1){
                 switchMonth(mCalendarView.getCurrentPosition() + 1);
             }else {
                 EpetToast.getInstance().show("没有更多的数据了~");
             }
         });
        mLoginCalendarAdapter.setCalendarDayOnclickListener(bean -> {
           EpetTargetBean targetObject = null;
            // Today's cell uses the target from the last sign response, not a map entry, so it
            // opens even when no record exists for today.
            if(bean.isCurrentToday()){
                targetObject = mTodayTarget;
            }else{
                String date = bean.getDateStr();
                // Days with no record, or with a null record, do nothing on tap.
                if(!map.containsKey(date)){
                    return;
                }
                if(map.get(date) == null){
                    return;
                }
                targetObject = map.get(date).getTargetBean();
            }
            if(targetObject == null){
                return;
            }
            // Registering this activity makes the target's result reach targetCallBack, which
            // reloads the data.
            targetObject.setTargetCallBackListener(this);
            targetObject.go(this);
        });
    }

    /**
     * Used by the arrow buttons: scrolls to the page and updates the label and mCurrentPosition,
     * without calling requestSign itself.
     */
    private void switchMonth(int currentPosition) {
        CalendarMonthBean currentCalendar = mLoginCalendarAdapter.getData().get(currentPosition);
        mCalendarView.scrollToPosition(currentPosition);
        setMonthChangeValue(currentCalendar);
        mCurrentPosition = currentPosition;
    }

    /**
     * 请求不同月的签到情况
     */
    private void requestSign(CalendarMonthBean currentCalendar) {
        mLoginCalendarPresenter.signDetail(currentCalendar.getDate());
    }

    private void setMonthChangeValue(CalendarMonthBean currentCalendar){
        mMonthSwitchView.setMonth(String.format("%s年%s月",currentCalendar.getYear(),currentCalendar.getMonth()));
    }

    @Override
    public void handlerLoginCalendar(ArrayList<SignBean> signBean, EpetTargetBean todayTarget) {
        mTodayTarget = todayTarget;
        // The map is cleared before the empty check, so an empty reply leaves no records for day
        // taps to open.
        map.clear();
        if(signBean == null || signBean.isEmpty()){
            return;
        }
        // Records are applied to whichever page is at mCurrentPosition when the reply arrives.
        ArrayList<CalendarWeekBean> calendarWeeks = mLoginCalendarAdapter.getData().get(mCurrentPosition).getCalendarWeeks();
        for (SignBean bean : signBean) {
            map.put(bean.getDate(),bean);
        }

        for (CalendarWeekBean week : calendarWeeks) {
            for (CalendarBean day : week.getCalendays()) {
                String date = day.getDateStr();
                // A day is marked signed when any record has its date string, and marked with a
                // reward only if that record says so; days from neighbouring months shown in the
                // grid are matched the same way.
                day.setSelected(map.containsKey(date));
                SignBean signDay = map.get(date);
                day.setHasReward(signDay != null && signDay.isHasReward());
            }
        }
       // Rebinding only this page redraws its cells from the updated beans.
       mLoginCalendarAdapter.notifyItemChanged(mCurrentPosition);
    }


    @Override
    public void handlerLoginSignReward(PaginationBean paginationBean, SignRewardBean signRewardBean) {
        // Load-more state is reset first, so the scroll listener can ask again even if this page
        // turns out empty.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        boolean isFirst = paginationBean.isFirstPage();
        // The header, reward indicator and achievement cards come only from the first page; an
        // empty achievement list leaves the previous cards in place.
        if(isFirst){
            mTitle.setText(signRewardBean.getTitle());
            mSignInRewardIndicateView.setBean(signRewardBean.getRewardData());
            ArrayList<AchievementBean> achievements = signRewardBean.getAchievement();
            if(achievements != null && !achievements.isEmpty()){
                mContinuityDaysAdapter.setNewData(achievements);
            }
        }
        ArrayList<ExperienceLogBean> logs = signRewardBean.getLists();
        // An empty list leaves the log unchanged, even on the first page, so old entries stay
        // after a refresh that returns none.
        if(logs == null || logs.isEmpty()){
            return;
        }
        // The first page replaces the log and later pages append to it.
        if(isFirst){
            mExperienceAdapter.setNewData(logs);
        }else{
            mExperienceAdapter.addData(logs);
        }
    }

    @Override
    public void loadMoreData() {
        // Passes false, unlike the first-page loads in initData and onRefreshData.
        mLoginCalendarPresenter.signRewardList(false);
    }

    @Override
    public void targetCallBack(TargetCallBackBean targetCallBackBean) {
        onRefreshData();
    }
    /**
     * Targets handled through the base class route also end in a full refresh, after the base
     * handling runs.
     */
    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        onRefreshData();
    }

    private void onRefreshData() {
        // Reloads the month at mCurrentPosition and the first reward page, so the reward log is
        // replaced rather than appended.
        CalendarMonthBean currentCalendar = mLoginCalendarAdapter.getData().get(mCurrentPosition);
        requestSign(currentCalendar);
        mLoginCalendarPresenter.signRewardList(true);
    }
}
