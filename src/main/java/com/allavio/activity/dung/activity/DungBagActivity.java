/*
 * Shows the bag page. presenter.initParams reads the intent, and every onResume requests the
 * header data and the first page of the bag log. handledInitData fills the title, the bag count
 * and today's claim button, and handledRecordData replaces or appends log pages, while scrolling
 * calls loadMoreData for the next page. A payment broadcast receiver, registered in onBeforeCreate
 * and unregistered in onDestroy, refreshes both after a purchase tagged "dung_bag_buy". Claiming
 * today's free bag greys the button and refreshes the header.
 */
package com.allavio.activity.dung.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.BagRecordAdapter;
import com.allavio.activity.dung.bean.bag.DungBagRecordBean;
import com.allavio.activity.dung.mvp.DungBagPresenter;
import com.allavio.activity.dung.mvp.IDungBagView;
import com.allavio.activity.view.DungBagBuyDialog;
import com.allavio.activity.widget.DungBagTipDialog;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.pay.interfase.PayBroadcastReceiver;
import com.allavio.mall.common.util.EpetBitmapUtils;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * 包裹页面：显示列表、购买、当日可领取按钮等；
 */
public class DungBagActivity extends BaseMallActivity implements IDungBagView, LoadMoreEvent.OnPreLoadMoreListener {
    // 当日可领的按钮
    private TextView todayFreeView;
    /**
     * Adapter for the bag log; handledRecordData replaces its contents on the first page and
     * appends on later pages.
     */
    private BagRecordAdapter bagRecordAdapter;
    /**
     * Created in initViews; handledRecordData tells it when loading is done and whether more pages
     * exist.
     */
    private LoadMoreEvent mLoadMoreEvent;// 底部加载更多的监听器
    /**
     * A new tip dialog is built on every tip click, and only the latest one is kept.
     */
    private DungBagTipDialog dungBagTipDialog;
    private final DungBagPresenter presenter = new DungBagPresenter();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dung_bag_layout;
    }

    @Override
    public IMvpPresenter<IDungBagView> createPresenter() {
        return presenter;
    }

    /**
     * Registered in onBeforeCreate and unregistered in onDestroy, so it is live for the whole
     * activity.
     */
    private PayBroadcastReceiver payBroadcastReceiver = null;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        presenter.initParams(getIntent());
        // 支付结果的回调
        payBroadcastReceiver = new PayBroadcastReceiver((isSuccess, payMessage, appType, payBean) -> {
                    // Payment broadcasts from other purchases are ignored; a matching one reloads
                    // the header and restarts the log from its first page.
                    if ("dung_bag_buy".equals(payBean.from)) {// 来源检测
                        // 刷新数据
                        presenter.httpRequestData();
                        presenter.httpRequestLog(true);
                    }
                }
        );
        PayBroadcastReceiver.registerReceiver(getContext(), payBroadcastReceiver);// 支付结果的广播回调接受；
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        todayFreeView = findViewById(R.id.dung_bag_activity_dayFreeView);
        todayFreeView.setOnClickListener(this::onClickTodayFree);
        // 日志列表
        bagRecordAdapter = new BagRecordAdapter();
        RecyclerView recordList = findViewById(R.id.dung_bag_activity_record);
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        recordList.setAdapter(bagRecordAdapter);

        // The scroll listener calls back into loadMoreData when the list nears its end.
        mLoadMoreEvent = new LoadMoreEvent(this);
        recordList.addOnScrollListener(mLoadMoreEvent);

        // 提示语
        findViewById(R.id.dung_bag_activity_title_tipView).setOnClickListener(this::showTipDialog);
        // 支付按钮
        findViewById(R.id.dung_bag_activity_payView).setOnClickListener(this::onClickBuyButton);
        // 我的任务
        findViewById(R.id.dung_bag_activity_myTaskView).setOnClickListener(v -> {
            startActivity(new Intent(this, DungMyTaskActivity.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume; passing true restarts the log, while loadMoreData passes false
        // for the next page.
        presenter.httpRequestData();
        presenter.httpRequestLog(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销支付广播接收器
        PayBroadcastReceiver.unRegisterReceiver(this, payBroadcastReceiver);
    }

    /**
     * Called by LoadMoreEvent while scrolling and appends the following log page.
     */
    @Override
    public void loadMoreData() {
        // 这里直接进行加载更多操作；
        presenter.httpRequestLog(false);
    }


    /**
     * 点击今日领，执行领取操作，获取领取的结果
     */
    private void onClickTodayFree(View v) {
        presenter.httpRequestToday();
    }

    /**
     * 显示提示框的Dialog
     */
    private void showTipDialog(View v) {
        dungBagTipDialog = new DungBagTipDialog(getContext());
        dungBagTipDialog.showPopupWindow(v);
    }


    /**
     * The buy dialog gets the presenter's buy list and agreement data as they are at click time.
     */
    private void onClickBuyButton(View v) {
        // 弹出购买的窗口
        new DungBagBuyDialog(getContext()).show(presenter.buyListData, presenter.agreementData);
    }

    /**
     * 初始化数据
     */
    @Override
    public void handledInitData(JSONObject data) {
        // 标题
        TextView titleView = findViewById(R.id.dung_bag_activity_title);
        TextView numberView = findViewById(R.id.dung_bag_activity_numberView);
        titleView.setText(data.getString("title"));
        numberView.setText(data.getString("bag_num"));
        // 是否显示今日可领、如果已领，显示已领
        int todayNumber = data.getIntValue("today_bag_num");
        // getIntValue yields 0 for a missing key, so a missing count also shows the greyed claimed
        // state.
        if (todayNumber < 1) {
            // 变灰
            todayFreeView.setText("今日已领");
            // The grey background is a grayscale copy of the normal button bitmap, the same as in
            // handledTodayFreeComplete.
            Bitmap grayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.activity_dung_bag_button_bg);
            todayFreeView.setBackground(new BitmapDrawable(getResources(), EpetBitmapUtils.toGrayscale(grayBitmap)));
        } else {
            // For example, a count of 2 shows 今日可领2.
            todayFreeView.setText(String.format("今日可领%s", todayNumber));
            // Restores the normal background because an earlier response may have greyed the
            // button.
            todayFreeView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.activity_dung_bag_button_bg));
        }
    }

    @Override
    public void handledRecordData(List<DungBagRecordBean> beans, PaginationBean pagination) {
        // Loading is marked complete first so the next scroll can trigger again, and hasNext
        // decides whether any more pages are requested.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        if (pagination.isFirstPage()) {
            bagRecordAdapter.replaceData(beans);
        } else {
            bagRecordAdapter.addData(beans);
        }
    }

    @Override
    public void handledTodayFreeComplete() {
        // Greys the button at once; the header refresh below then rewrites it from today_bag_num.
        todayFreeView.setText("今日已领");
        // 变灰
        Bitmap grayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.activity_dung_bag_button_bg);
        todayFreeView.setBackground(new BitmapDrawable(getResources(), EpetBitmapUtils.toGrayscale(grayBitmap)));
        presenter.httpRequestData();// 再次刷新数据
    }


    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }


}
