/*
 * Shows one equity's detail: a header bound to the detail bean, a toolbar whose background follows
 * the app bar offset, a paged list of recent trades, and buy and sell buttons that open a trade
 * dialog. Data moves through EquityDetailPresenter. onResume requests the detail, handledDetail
 * binds it and asks for the first page of trades, and handledLastTrade replaces or appends rows. A
 * successful order reloads the detail at once, and closing a dialog reloads it two seconds later
 * through a main-thread Handler.
 */
package com.allavio.bone.equity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.equity.adapter.DetailTradeAdapter;
import com.allavio.bone.equity.bean.detail.EquityDetailBean;
import com.allavio.bone.equity.bean.detail.TradeDynamicBean;
import com.allavio.bone.equity.dialog.EquityTransactionDialog;
import com.allavio.bone.equity.mvp.EquityDetailPresenter;
import com.allavio.bone.equity.mvp.contract.IEquityDetailView;
import com.allavio.bone.equity.support.TradeTimer;
import com.allavio.bone.equity.view.EquityDetailHeadView;
import com.allavio.bone.equity.view.EquityDetailToolBar;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class EquityDetailActivity extends BaseMallActivity implements IEquityDetailView, EquityTransactionDialog.OnOrderPostListener {

    private EquityDetailToolBar detailToolBar;
    private EquityDetailHeadView detailHeadView;
    private EpetTextView bottomCountView;
    private View buyIntoView, sellOutView;
    private DetailTradeAdapter transactionAdapter;
    /**
     * Created with the activity and handed back by createPresenter, so this field and the base
     * class use one presenter instance.
     */
    private final EquityDetailPresenter presenter = new EquityDetailPresenter();
    private LoadMoreEvent loadMoreEvent;
    private TradeTimer mTradeTimer;
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.equity_equity_detail_activity_layout;
    }

    @Override
    public EquityDetailPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The intent is handed to the presenter here, before onResume makes the first request.
        presenter.initParams(getIntent());

        detailToolBar = findViewById(R.id.equity_detail_tool_bar);
        detailToolBar.setOnClickRightListener(this::onClickMyTrade);

        AppBarLayout headLayout = findViewById(R.id.equity_detail_appbar_layout);
        // AppBarLayout reports 0 when fully expanded and a more negative offset as it collapses;
        // the toolbar gets that raw value.
        headLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> detailToolBar.changeToolBarBackground(offset));

        detailHeadView = findViewById(R.id.equity_detail_header);

        // Although the variable is named headerView, this view is added as a footer under the
        // trade rows and holds the total-count text.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.equity_equity_detail_trade_item_0_layout, null);
        //底部数量提示
        bottomCountView = headerView.findViewById(R.id.equity_detail_trade_item_0_count);

        //这里显示订单记录
        transactionAdapter = new DetailTradeAdapter();
        transactionAdapter.addFooterView(headerView);
        // Scrolling near the end asks for more trades with false, whereas handledDetail passes
        // true to start the list over.
        loadMoreEvent = new LoadMoreEvent(() -> presenter.httpRequestLastRecord(false));

        RecyclerView detailRecyclerView = findViewById(R.id.equity_detail_transaction_succeed);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        detailRecyclerView.setAdapter(transactionAdapter);
        detailRecyclerView.addOnScrollListener(loadMoreEvent);

        buyIntoView = findViewById(R.id.equity_detail_button_buy);
        sellOutView = findViewById(R.id.equity_detail_button_sell);

        initEvent();

        mTradeTimer = new TradeTimer(20) {
            @Override
            protected void onRefresh() {
                super.onRefresh();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTradeTimer.onResume();
        // Every resume reloads the detail, and through handledDetail that also reloads the first
        // page of trades.
        presenter.httpRequestEquity(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTradeTimer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed refreshes are removed and mHandler is cleared, so no posted reload runs
        // once the activity is gone.
        mTradeTimer.onDestroy();
        mTradeTimer = null;
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    /**
     * The Handler is made once on the main looper and reused. Each dismissal posts its own reload
     * 2000 ms later, so two quick dismissals cause two requests.
     */
    private void onTradeDialogDismiss(){
        if(null == mHandler){
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.httpRequestEquity(false);
                if(null != mHandler){
                    mHandler.removeCallbacks(this);
                }
            }
        }, 2000);
    }

    private void initEvent() {
        buyIntoView.setOnClickListener(view -> {
            // A click does nothing while the detail's prop id is empty.
            String propId = presenter.detailBean.getPropId();
            if (TextUtils.isEmpty(propId)) {
                return;
            }

            JSONObject eventParams = new JSONObject();
            eventParams.put("prop_id", propId);
            // The buy button sends trade_type "2"; the sell button below sends "1" with otherwise
            // identical parameters.
            eventParams.put("trade_type", "2");

            EquityTransactionDialog dialog = new EquityTransactionDialog(getContext());
            dialog.setOnOrderPostListener(this);
            dialog.setOnDismissListener(dialogInterface -> {
                onTradeDialogDismiss();
            });
            dialog.show(eventParams);
        });
        sellOutView.setOnClickListener(view -> {
            String propId = presenter.detailBean.getPropId();
            if (TextUtils.isEmpty(propId)) {
                return;
            }

            JSONObject eventParams = new JSONObject();
            eventParams.put("prop_id", propId);
            eventParams.put("trade_type", "1");

            EquityTransactionDialog dialog = new EquityTransactionDialog(getContext());
            dialog.setOnOrderPostListener(this);
            dialog.setOnDismissListener(dialogInterface -> {
                onTradeDialogDismiss();
            });
            dialog.show(eventParams);
        });
    }

    private void onClickMyTrade(View view) {
        // Until the presenter provides a target, the toolbar's right button does nothing.
        if (presenter.myTradeTarget == null) {
            return;
        }
        presenter.myTradeTarget.go(getContext());
    }

    @Override
    public void handledDetail(EquityDetailBean detailBean) {
        if (detailHeadView != null) {
            detailHeadView.bindData(detailBean);
        }
        // Each time a detail arrives, the trade list restarts from its first page.
        presenter.httpRequestLastRecord(true);
    }

    @Override
    public void handledLastTrade(PaginationBean pagination, List<TradeDynamicBean> list) {
        // This clears the loading flag and records whether another page exists, so the scroll
        // listener knows whether to ask again.
        loadMoreEvent.loadDataComplete();
        loadMoreEvent.setHasMoreData(pagination.hasNext());
        // For example, a first page of 10 rows replaces whatever was shown, while any later page
        // is added after the existing rows.
        if (pagination.isFirstPage()) {
            transactionAdapter.replaceData(list);
        } else {
            transactionAdapter.addData(list);
        }
        // The footer shows the pagination's total count, so a count of 25 fills the placeholder
        // with 25.
        bottomCountView.setText(String.format("共 %s 条", String.valueOf(pagination.getCount())));
    }

    @Override
    public void handledLoadComplete() {
        // Resets only the load-more state and leaves the rows unchanged, so a later scroll can
        // request again.
        loadMoreEvent.loadDataComplete();
    }

    @Override
    public void postTradeOrder(boolean success, JSONObject params) {
        // A failed order triggers no reload here, but the dialog's dismiss listener still
        // schedules the delayed one.
        if (success) {
            presenter.httpRequestEquity(true);
        }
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
