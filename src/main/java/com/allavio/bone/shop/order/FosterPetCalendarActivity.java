/*
 * Shows a twelve-month horizontal calendar where the user picks a foster period and a pet count,
 * then sends the choice through FosterPetCalendarPresenter. On start, the service_id from the
 * intent is stored as a request parameter and stock is fetched. getStockResult then scrolls to the
 * server's selected month, marks the start and end dates and sets the default pet count. A date
 * pick only writes parameters into the presenter, a count change writes them and refetches stock,
 * and the enter button asks the presenter to submit; setDateResult closes the screen on success.
 * The presenter receives the adapter, and setCalenderStyle marks days in the same fosterList the
 * adapter draws.
 */
package com.allavio.bone.shop.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.adapter.FosterCalendarAdapter;
import com.allavio.bone.shop.order.listener.CalendarPeriodSelectCallBack;
import com.allavio.bone.shop.order.mvp.bean.foster.FosterPetBean;
import com.allavio.bone.shop.order.mvp.bean.foster.FosterPetBuyNumBean;
import com.allavio.bone.shop.order.mvp.contract.IFosterPetCalendarContract;
import com.allavio.bone.shop.order.mvp.presenter.FosterPetCalendarPresenter;
import com.allavio.bone.shop.widget.FosterCalendarType;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.calendar.CalendarUtils;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.calendar.MonthSwitchView;
import com.allavio.mall.common.widget.number.EpetNumChangeView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import java.util.ArrayList;

public class FosterPetCalendarActivity extends BaseMallActivity implements EpetNumChangeView.NumberBtnOnclickListener
            , IFosterPetCalendarContract.View, CalendarPeriodSelectCallBack {
    /**
     * Returned from createPresenter, so the presenter given to the MVP base is the same object
     * this class configures in initData and initEvent.
     */
    private FosterPetCalendarPresenter mPresenter = new FosterPetCalendarPresenter();
    //日历翻页标题
    private MonthSwitchView mMonthChangeView;
    private EpetTextView mFosterTime;//选择时间
    private EpetTextView mFosterPetNum;//售卖数字，可售，已售
    private EpetImageView mCloseBtn;//关闭按钮
    private RecyclerViewPager mCalenderView;//日历控件
    private EpetNumChangeView mPetNumChangeView;//寄养宠物数量调节控件

    private EpetTextView mFosterPetPrice;
    private EpetTextView mFosterPetRemainder;
    private EpetTextView mFosterPetUnit;
    private EpetTextView mFosterPetTitle;

    private EpetImageView mEnterBtn;
    private FosterCalendarAdapter mAdapter;
    /**
     * Twelve months built in initData. The month pager, the month lookup in setCalendarData and
     * the presenter's date styling all work on this same list.
     */
    private java.util.ArrayList<CalendarMonthBean> fosterList;//日历数据

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shop_order_foster_calendar_layout;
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
    public IMvpPresenter<IFosterPetCalendarContract.View> createPresenter() {
        return mPresenter;

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mFosterTime = findViewById(R.id.shop_order_foster_calender_time);
        mFosterPetNum = findViewById(R.id.shop_order_foster_pet_num);
        mCloseBtn = findViewById(R.id.shop_order_foster_calender_close_btn);
        mMonthChangeView = findViewById(R.id.shop_order_foster_calender_month);
        mCalenderView = findViewById(R.id.shop_order_foster_calender_list);
        mPetNumChangeView = findViewById(R.id.shop_order_foster_pet_num_change);
        mFosterPetPrice = findViewById(R.id.shop_order_foster_pet_price);
        mFosterPetRemainder = findViewById(R.id.shop_order_foster_pet_remainder);
        mFosterPetUnit = findViewById(R.id.shop_order_foster_pet_unit);
        mFosterPetTitle = findViewById(R.id.shop_order_foster_pet_title);
        mEnterBtn = findViewById(R.id.shop_order_foster_pet_calendar_enter_btn);
        // The cache size of 12 matches the twelve months loaded in initData.
        mCalenderView.setItemViewCacheSize(12);
        FastScrollLinearLayoutManager mLinearLayoutManager = new FastScrollLinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(FastScrollLinearLayoutManager.HORIZONTAL);
        mCalenderView.setLayoutManager(mLinearLayoutManager);
        mCalenderView.setHasFixedSize(true);
        //设置滚动时是否只滚动一页
        mCalenderView.setSinglePageFling(false);
        mAdapter = new FosterCalendarAdapter(this, FosterCalendarType.CHOOSE_FOSTER_CALENDAR);
        mCalenderView.setAdapter(mAdapter);
        //初始化数据
        initData();
        //初始化事件
        initEvent();
    }

    private void initData() {
        // The 12 here is also the limit behind the right month button, which stops at position 11.
        fosterList = CalendarUtils.getCalendarData(this, 12);
        mAdapter.replaceData(fosterList);
        // Hands the adapter to the presenter, which is also registered below as the adapter's
        // day-click callback.
        mPresenter.setAdapter(mAdapter);
        //添加寄养宠物初始信息
        final String serviceId = getIntent().getStringExtra("service_id");
        // Added before the first getStock call, which follows right after, so that request already
        // has the service id among its parameters.
        mPresenter.addParam("service_id", serviceId);
        //获取宠物寄养宠物库存
        mPresenter.getStock();
    }

    //初始化事件
    private void initEvent() {
        mCloseBtn.setOnClickListener(view -> onBackPressed());
        mEnterBtn.setOnClickListener(view -> enterOnclick());
        mPetNumChangeView.setNumberBtnOnclickListener(this);

        mPresenter.setFosterPeriodSelectCallBack(this);
        //设置日历滑动事件监听
        mCalenderView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                //获取数据
                CalendarMonthBean childAt = mAdapter.getData().get(newPosition);
                //设置切换日历标题
                setMonthChangeValue(childAt);
                // Redraws the whole adapter after each page turn, so the newly shown month is
                // refreshed.
                mAdapter.notifyDataSetChanged();
            }
        });
        //日历翻页左按钮
        mMonthChangeView.setLeftOnClickListener(view -> {
            // Stops at the first month, so position never goes below 0.
            if (mCalenderView.getCurrentPosition() > 0) {
                mCalenderView.smoothScrollToPosition(mCalenderView.getCurrentPosition() - 1);
            }
        });
        //日历右按钮点击事件
        mMonthChangeView.setRightOnClickListener(view -> {
            // Stops at position 11, the last of the twelve months built in initData.
            if (mCalenderView.getCurrentPosition() < 11) {
                mCalenderView.smoothScrollToPosition(mCalenderView.getCurrentPosition() + 1);
            }
        });
        //设置选择时间控件回调事件
        mPresenter.setFosterPeriodSelectCallBack(new CalendarPeriodSelectCallBack() {
            @Override
            public void periodCallBack(CalendarBean startDate, CalendarBean endDate) {
                // A date pick only records action_type change_date plus the begin and end date
                // strings of each CalendarBean. Nothing is sent until enterOnclick calls
                // setFosterDate, and a later count change overwrites action_type with change_num.
                mPresenter.addParam("action_type", "change_date");
                mPresenter.addParam("begin_date", startDate.getDateStr());
                mPresenter.addParam("end_date", endDate.getDateStr());
            }
        });
        //设置控件点击回调事件
        mAdapter.setCalendarDayOnclickCallback(mPresenter);
    }

    /**
     * 获取服务器端数据料实时库存
     *
     * @param msg
     * @param success
     */
    @Override
    public void getStockResult(FosterPetBean msg, boolean success) {
        // On failure nothing is updated, and the calendar keeps its previous state.
        if (success) {
            //设置日历数据
            setCalendarData(msg);

            FosterPetBuyNumBean buy_num_option = msg.getBuyNumOption();
            // Without a buy-number option the calendar is still styled, because setCalendarData
            // already ran, but the count view and pet_num keep their previous values.
            if (null == buy_num_option) {
                //宠物购买库存不存在，直接返回
                return;
            }
            //设置选择宠物数量的值
            mPetNumChangeView.setDefaultNum(buy_num_option.getDefaultBuyNum());
            // pet_num is stored in the presenter's parameters so that later requests use the count
            // now shown.
            mPresenter.addParam("pet_num", buy_num_option.getDefaultBuyNum());
        }
    }

    /**
     * 设置日历样式
     */
    private void setCalendarData(FosterPetBean fosterPetBean) {
        //设置日历显示月
        final String selectedMonth = fosterPetBean.getSelectedMonth();
        // An empty selected month skips both the scrolling and the start/end date styling below.
        if (TextUtils.isEmpty(selectedMonth)) {
            return;
        }
        // selectedMonth is read as year and month separated by "-". Part 0 is parsed as the year
        // and part 1 as the month; a value without "-" or with non-numeric parts throws here.
        String[] sun = selectedMonth.split("-");
        int year = Integer.parseInt(sun[0]);
        int month = Integer.parseInt(sun[1]);
        // postion counts list entries until the year and month match. For example, if the third
        // month in fosterList matches, the loop stops with postion 2 and the pager scrolls there.
        // If no month matches, the title and page stay unchanged.
        int postion = 0;
        for (CalendarMonthBean calendarMonthBean : fosterList) {
            if (calendarMonthBean.getYear() == year && (month == calendarMonthBean.getMonth())) {
                setMonthChangeValue(calendarMonthBean);
                //滚动到对应月
                mCalenderView.smoothScrollToPosition(postion);
                break;
            }
            postion++;
        }
        //设置选中日期样式
        final String startDate = fosterPetBean.getStartDate();
        final String endDate = fosterPetBean.getEndDate();
        // Marks the start and end days inside fosterList itself, after which the adapter is told
        // to redraw.
        mPresenter.setCalenderStyle(fosterList, startDate, endDate);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 提交日期结果
     *
     * @param success
     */
    @Override
    public void setDateResult(boolean success) {
        if (success) {
            // Only a successful submit closes the screen. On failure the user stays on it to
            // adjust the choice.
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Uses no enter animation and a slide-down exit for every finish() call, including the one
        // in setDateResult.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    /**
     * 设置切换日历标题
     *
     * @param childAt 日历数据
     */
    private void setMonthChangeValue(CalendarMonthBean childAt) {
        // Builds the title as the year number followed by 年 and the month number followed by 月.
        mMonthChangeView.setMonth(String.format("%s年%s月", childAt.getYear(), childAt.getMonth()));
    }


    /**
     * 请求接口
     */
    private void enterOnclick() {
        mPresenter.setFosterDate();

    }


    @Override
    public void btnOnclick(String changeNum, int state) {
        // A count change sets action_type to change_num, stores the new count as text and
        // refetches stock. getStockResult then runs again and re-applies the month scroll, the
        // date styling and the default count.
        mPresenter.addParam("action_type", "change_num");
        mPresenter.addParam("pet_num", changeNum);
        mPresenter.getStock();
    }

    @Override
    public void periodCallBack(CalendarBean startDate, CalendarBean endDate) {

    }
}
