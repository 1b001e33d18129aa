/*
 * Shows a horizontal, twelve-month travel calendar and a set of booking controls: traffic mode,
 * date, and adult and child counts. Every change stores one request parameter in the presenter and
 * calls getStock with an action_type derived from that key. The presenter keeps all parameters
 * between calls, so each request also carries earlier choices. getStockResult redraws the mode
 * view, the tips, the buy-number editors and the highlighted days of the selected month, then
 * stores the current traffic mode and car number again. The enter button calls setTravelDate, and
 * setDateResult closes the screen on success.
 */
package com.allavio.bone.shop.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.adapter.TravelCalendarAdapter;
import com.allavio.bone.shop.order.mvp.bean.travel.TravelBuyNumBean;
import com.allavio.bone.shop.order.mvp.bean.travel.TravelSkuBean;
import com.allavio.bone.shop.order.mvp.bean.travel.TravelStockBean;
import com.allavio.bone.shop.order.mvp.contract.ITravelCalendarContract;
import com.allavio.bone.shop.order.mvp.presenter.TravelCalendarPresenter;
import com.allavio.bone.shop.widget.TravelEditPersonalView;
import com.allavio.bone.shop.widget.TravelModelView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.calendar.CalendarUtils;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.calendar.MonthSwitchView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelCalendarActivity extends BaseMallActivity implements ITravelCalendarContract.View {
    private RecyclerViewPager mRecyclerViewPager;
    /**
     * Built once in initData and handed to the adapter; setCalendarData walks it and uses each
     * month's index as the pager position.
     */
    private ArrayList<CalendarMonthBean> calendarList;
    private TravelCalendarAdapter mTravelCalendarAdapter;

    private EpetImageView mCloseBtn;
    private TravelModelView mModelView;
    private EpetTextView mTravelTimeText;
    private MonthSwitchView mMonthSwitchView;
    private EpetTextView mTravelPersonalNum;
    private TravelEditPersonalView mEditAdultNumView;
    private TravelEditPersonalView mEditChildrenNumView;
    private EpetTextView mTravelTip;
    private EpetImageView mEnterBtn;
    /**
     * adultNum and childrenNum are overwritten both by the editor listeners and by the server
     * defaults in setBuyNumData.
     */
    private int adultNum;
    private int childrenNum;

    /**
     * Maps the request key that changed to the action_type value sent with it. Both buy-number
     * keys map to change_num, and a key not in the map sends an empty action_type.
     */
    private HashMap<String, String> actionMap = new HashMap<>();
    private static final String ACTION_TYPE_VALUE_CHANGE_TRAFFIC_MODE = "change_traffic_mode";
    private static final String ACTION_TYPE_VALUE_CHANGE_DATE = "change_date";
    private static final String ACTION_TYPE_VALUE_CHANGE_NUM = "change_num";
    private static final String ACTION_TYPE_VALUE_CHANGE_MONTH = "change_month";

    private static final String REQUEST_KEY_SERVICE_ID = "service_id";
    private static final String REQUEST_KEY_MONTH = "month";
    private static final String REQUEST_KEY_SKU_ID = "sku_id";
    private static final String REQUEST_KEY_BUY_NORMAL_NUM = "buy_normal_num";
    private static final String REQUEST_KEY_BUY_CHILD_NUM = "buy_child_num";
    private static final String REQUEST_KEY_TRAFFIC_MODE = "traffic_mode";
    // 登记表明当前请求的是哪种action
    private static final String REQUEST_KEY_ACTION_TYPE = "action_type";

    /**
     * Created as a field so that createPresenter and every addParam call use the same instance and
     * its accumulated parameters.
     */
    private TravelCalendarPresenter mPresenter = new TravelCalendarPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shop_order_travel_calendar_layout;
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
    public IMvpPresenter<ITravelCalendarContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCloseBtn = findViewById(R.id.shop_order_foster_calender_close_btn);
        mModelView = findViewById(R.id.shop_order_travel_model);
        mTravelTimeText = findViewById(R.id.shop_order_travel_time);
        mMonthSwitchView = findViewById(R.id.shop_order_travel_calender_month);
        mRecyclerViewPager = findViewById(R.id.shop_order_travel_calender_list);
        mTravelPersonalNum = findViewById(R.id.shop_order_travel_personal_num);
        mEditAdultNumView = findViewById(R.id.shop_order_travel_adult_num);
        mEditChildrenNumView = findViewById(R.id.shop_order_travel_children_num);
        mTravelTip = findViewById(R.id.shop_order_travel_tip);
        mEnterBtn = findViewById(R.id.shop_order_travel_calendar_enter_btn);

        // Cache size equals the twelve months generated in initData.
        mRecyclerViewPager.setItemViewCacheSize(12);
        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(this);
        layoutManager.setOrientation(FastScrollLinearLayoutManager.HORIZONTAL);
        mRecyclerViewPager.setLayoutManager(layoutManager);
        mRecyclerViewPager.setHasFixedSize(true);
        mRecyclerViewPager.setSinglePageFling(false);
        mTravelCalendarAdapter = new TravelCalendarAdapter(this);
        mRecyclerViewPager.setAdapter(mTravelCalendarAdapter);

        // initData calls replaceData on the adapter, so it must run after setAdapter; listeners
        // are attached after the first request is issued.
        initData();
        initEvent();
    }

    private void initData(){
        actionMap.put(REQUEST_KEY_MONTH, ACTION_TYPE_VALUE_CHANGE_MONTH);
        actionMap.put(REQUEST_KEY_TRAFFIC_MODE, ACTION_TYPE_VALUE_CHANGE_TRAFFIC_MODE);
        actionMap.put(REQUEST_KEY_SKU_ID, ACTION_TYPE_VALUE_CHANGE_DATE);
        actionMap.put(REQUEST_KEY_BUY_NORMAL_NUM, ACTION_TYPE_VALUE_CHANGE_NUM);
        actionMap.put(REQUEST_KEY_BUY_CHILD_NUM, ACTION_TYPE_VALUE_CHANGE_NUM);
        // 1、模拟365天数据
        calendarList = CalendarUtils.getCalendarData(this, 12);
        // 填充数据
        mTravelCalendarAdapter.replaceData(calendarList);
        // 2、请求服务器
        String service_id = getIntent().getStringExtra("service_id");
        // The first stock request goes straight to getStock rather than through requestStock, so
        // it carries service_id but no action_type or car_number.
        mPresenter.addParam(REQUEST_KEY_SERVICE_ID, service_id);
        mPresenter.getStock();
    }

    private void initEvent(){
        mCloseBtn.setOnClickListener(v -> onBackPressed());
        mEnterBtn.setOnClickListener(v -> enterOnclick());
        // On a swipe, updates the month header, redraws the pages and requests stock for the new
        // month's date.
        mRecyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                CalendarMonthBean bean = mTravelCalendarAdapter.getData().get(newPosition);
                setMonthChangeValue(bean);
                mTravelCalendarAdapter.notifyDataSetChanged();
                requestStock(REQUEST_KEY_MONTH, bean.getDate());
            }
        });

        mMonthSwitchView.setLeftOnClickListener(view -> {
            // Positions run from 0 to 11 for the twelve months, so the left button does nothing on
            // the first month and the right one does nothing on the last.
            if (mRecyclerViewPager.getCurrentPosition() > 0 ){
                int month =  mRecyclerViewPager.getCurrentPosition() - 1;
                CalendarMonthBean bean = mTravelCalendarAdapter.getData().get(month);
                // The target month's bean is read by index before scrolling, so the request uses
                // the new month even while the scroll animates.
                mRecyclerViewPager.smoothScrollToPosition(mRecyclerViewPager.getCurrentPosition() - 1);
                requestStock(REQUEST_KEY_MONTH, bean.getDate());
            }
        });

        mMonthSwitchView.setRightOnClickListener(view -> {
            if (mRecyclerViewPager.getCurrentPosition() < 11 ){
                int month = mRecyclerViewPager.getCurrentPosition() + 1;
                CalendarMonthBean bean = mTravelCalendarAdapter.getData().get(month);
                mRecyclerViewPager.smoothScrollToPosition(mRecyclerViewPager.getCurrentPosition() + 1);
                requestStock(REQUEST_KEY_MONTH, bean.getDate());
            }
        });

        // The string argument is parsed and the int argument is ignored; the stored count is then
        // sent as buy_normal_num with action_type change_num.
        mEditAdultNumView.setPersonalNumChangeListener((stockNumStr, stockNumInt) -> {
            adultNum = Integer.parseInt(stockNumStr);
            requestStock(REQUEST_KEY_BUY_NORMAL_NUM, adultNum);
        });

        mEditChildrenNumView.setPersonalNumChangeListener((stockNumStr, stockNumInt) -> {
            childrenNum = Integer.parseInt(stockNumStr);
                    requestStock(REQUEST_KEY_BUY_CHILD_NUM, childrenNum);
                }
                );

        // A date is ignored when the adapter marks it unclickable or has no sku for it (getSkuId
        // returns 0). Otherwise the month of the tapped page, indexed by childPosition, is stored
        // first, so the sku request carries both month and sku_id.
        mTravelCalendarAdapter.setCalendarDayOnclickCallback((bean, childPosition) -> {
            String date = bean.getDateStr();
            boolean canClick = mTravelCalendarAdapter.isCanClick(bean.getDateStr());
            if (!canClick){
                return;
            }
            int skuId = mTravelCalendarAdapter.getSkuId(date);
            if (skuId == 0){
                return;
            }
            CalendarMonthBean monthBean = mTravelCalendarAdapter.getData().get(childPosition);
            mPresenter.addParam(REQUEST_KEY_MONTH, monthBean.getDate());
            requestStock(REQUEST_KEY_SKU_ID, skuId);
        });

        mModelView.setSwitchTravelModelListener(carModel -> requestStock(REQUEST_KEY_TRAFFIC_MODE, carModel));
    }

    /**
     * Shows loading, stores the changed value, refreshes car_number from the mode view and sets
     * action_type from actionMap. For example, setting adults to 3 sends buy_normal_num=3 with
     * action_type change_num, plus every older parameter still held by the presenter.
     */
    private void requestStock(String key, Object value){
        showLoading();
        mPresenter.addParam(key, value);
        mPresenter.addParam("car_number", mModelView.getCarNum());
        mPresenter.addParam(REQUEST_KEY_ACTION_TYPE, actionMap.containsKey(key)? actionMap.get(key): "");
        mPresenter.getStock();
    }



    @Override
    public void getStockResult(TravelStockBean bean, boolean isSuccess) {
        // Loading is dismissed before the success check so a failed request does not leave the
        // spinner showing.
        dismissLoading();
        if (!isSuccess){
            return;
        }
        // The mode view is updated first, so the getCurrentModel and getCarNum reads at the end
        // pick up the server's options.
        mModelView.setBean(bean.getTrafficModeOption());
        mTravelTip.setTextGone(bean.getTip());
        mTravelTimeText.setTextGone(bean.getSelectedDateTip());
        mTravelPersonalNum.setTextGone(bean.getBuyNumTip());
        setBuyNumData(bean);
        setCalendarData(bean);
        // 将带出行方式传过去
        mPresenter.addParam(REQUEST_KEY_TRAFFIC_MODE, mModelView.getCurrentModel());
        mPresenter.addParam("car_number", mModelView.getCarNum());
    }

    /**
     * Closes the screen only when setting the travel date succeeded; on failure it stays open for
     * another try.
     */
    @Override
    public void setDateResult(boolean isSuccess) {
        if (isSuccess){
            finish();
        }
    }

    private void setCalendarData(TravelStockBean bean){
        // An empty selectedMonth leaves the pager, header and day highlights unchanged.
        String selectedMonth = bean.getSelectedMonth();
        // 这里是匹配上次选中的是哪个月，如果没有选中的话，就默认显示第一个月
        if (TextUtils.isEmpty(selectedMonth)){
            return;
        }
        // selectedMonth is read as year and month separated by "-". Both parts are parsed as ints,
        // so "07" and "7" match the same month.
        String[] splits = selectedMonth.split("-");
        int year = Integer.parseInt(splits[0]);
        int month = Integer.parseInt(splits[1]);
        // 3、对日历数据进行处理
        ArrayList<TravelSkuBean> data = bean.getSkuInfo();
        // Counts the months passed, so on a match it equals that month's index in calendarList and
        // its pager position.
        int movePosition = 0;
        for(CalendarMonthBean monthBean : calendarList){
            if (monthBean.getYear() == year && month == monthBean.getMonth()){
                setMonthChangeValue(monthBean);
                mRecyclerViewPager.smoothScrollToPosition(movePosition);
                // With no sku info, the header and pager still move to the month, but its day
                // cells keep their previous highlight and selection.
                if (data == null || data.isEmpty()){
                    break;
                }
                // Only the matched month's cells are cleared and indexed by date string; other
                // months keep whatever state they had.
                HashMap<String, CalendarBean> map = new HashMap<>();
                for (CalendarWeekBean weekBean : monthBean.getCalendarWeeks()){
                    for (CalendarBean calendarEnd : weekBean.getCalendays()){
                        calendarEnd.setSelected(false);
                        calendarEnd.setIsHightLight(false);
                        map.put(calendarEnd.getDateStr(), calendarEnd);
                    }
                }
                for (TravelSkuBean skuBean : data){
                    String date = skuBean.getDate();
                    // Skus whose date is not a cell of this month are skipped and never reach the
                    // adapter's sku map, so tapping those days does nothing.
                    if (map.containsKey(date)){
                        assert map.get(date) != null;
                        map.get(date).setIsHightLight(true);
                        map.get(date).setSelected(skuBean.getSelected());
                        // A selected sku stores month and sku_id, the same keys as
                        // REQUEST_KEY_MONTH and REQUEST_KEY_SKU_ID, so the next request and the
                        // enter action use it.
                        if (skuBean.getSelected()){
                            mPresenter.addParam("month", monthBean.getDate());
                            mPresenter.addParam("sku_id", skuBean.getSkuId());
                        }
                        mTravelCalendarAdapter.putSkuMap(date, skuBean);
                    }
                }
                mTravelCalendarAdapter.notifyDataSetChanged();
                break;
            }
            movePosition++;
        }
    }

    /**
     * An empty list hides both editors. One option drives only the adult editor. With two or more,
     * the first is adults and the second children, and any further options are ignored.
     */
    private void setBuyNumData(TravelStockBean bean){
        ArrayList<TravelBuyNumBean> list = bean.getBuyNumOptions();
        if (list.isEmpty()){
            mEditAdultNumView.setVisibility(View.GONE);
            mEditChildrenNumView.setVisibility(View.GONE);
        }else if (list.size() == 1){
            TravelBuyNumBean buyNumBean = list.get(0);
            adultNum = buyNumBean.getDefaultBuyNum();
            mEditAdultNumView.setBean(buyNumBean);

            mEditAdultNumView.setVisibility(View.VISIBLE);
            mEditChildrenNumView.setVisibility(View.GONE);

            // The parameter name comes from the option's field name, not from
            // REQUEST_KEY_BUY_NORMAL_NUM.
            mPresenter.addParam(buyNumBean.getFieldName(), adultNum);
        }else if (list.size() > 1){
            TravelBuyNumBean adultBuyNumBean = list.get(0);
            TravelBuyNumBean childBuyNumBean = list.get(1);
            adultNum = adultBuyNumBean.getDefaultBuyNum();
            childrenNum = childBuyNumBean.getDefaultBuyNum();
            mEditAdultNumView.setBean(adultBuyNumBean);
            mEditChildrenNumView.setBean(childBuyNumBean);

            mEditChildrenNumView.setVisibility(View.VISIBLE);
            mEditAdultNumView.setVisibility(View.VISIBLE);

            mPresenter.addParam(adultBuyNumBean.getFieldName(), adultNum);
            mPresenter.addParam(childBuyNumBean.getFieldName(), childrenNum);
        }

    }

    /**
     * car_number is refreshed because the mode view may have changed since the last request; the
     * outcome arrives in setDateResult.
     */
    private void enterOnclick(){
        mPresenter.addParam("car_number", mModelView.getCarNum());
        mPresenter.setTravelDate();
    }

    private void setMonthChangeValue(CalendarMonthBean bean){
        int year = bean.getYear();
        int month = bean.getMonth();
        // Builds the header as the year, then 年, then the unpadded month, then 月.
        mMonthSwitchView.setMonth(String.format("%s年%s月", year, month));
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the next screen; this one slides out toward the bottom.
        overridePendingTransition(0,R.anim.resource_translate_out_to_bottom_duration_300);
    }

}
