/*
 * Shows the user's equity trade records as a filterable, paged list. Three header tabs pick trade
 * type, month and trade status. Each choice updates the presenter's filter state and reloads from
 * page one, as do pull-to-refresh and any target callback, while scrolling to the end loads the
 * next page. The presenter reports back through handledListData, handledStateData,
 * handledRuleTarget and loadComplete. The adapter is registered through
 * BaseApplication.addOnSecondListener for the activity's lifetime and is told whether the activity
 * is in front.
 */
package com.allavio.bone.equity.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.date.BottomDatePickerDialog;
import com.allavio.bone.equity.R;
import com.allavio.bone.equity.dialog.EquityRecordDialog;
import com.allavio.bone.equity.record.adapter.MyEquityRecordAdapter;
import com.allavio.bone.equity.record.bean.MyRecordItemBean;
import com.allavio.bone.equity.record.bean.MyRecordStateBean;
import com.allavio.bone.equity.record.mvp.EquityMyRecordPresenter;
import com.allavio.bone.equity.record.mvp.EquityRecordStateModel;
import com.allavio.bone.equity.record.mvp.IEquityMyRecordView;
import com.allavio.bone.equity.view.table.EquityTableView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class EquityRecordActivity extends BaseMallActivity implements IEquityMyRecordView {
    /**
     * Created with the activity and returned by createPresenter, so the state read in
     * clickTableView (stateModel, selectedYear, selectedMonth) lives on this one instance.
     */
    private final EquityMyRecordPresenter presenter = new EquityMyRecordPresenter();
    private EquityTableView tableView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CommonPageStatusView mPageStatusView;
    private LoadMoreEvent mLoadMoreEvent;
    private MyEquityRecordAdapter equityRecordAdapter;
    private BottomListDialog bottomListDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.equity_record_activity_layout;
    }

    @Override
    public EquityMyRecordPresenter createPresenter() {
        return this.presenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Parameters must be taken from the Intent before the first httpRequestData call at the
        // end of this method.
        presenter.initParams(this.getIntent());
        findViewById(R.id.equity_my_record_rule).setOnClickListener(this::onClickRightBtn);
        tableView = findViewById(R.id.equity_my_record_tab_view);
        tableView.setOnTabItemClickListener(this::clickTableView);
        mSwipeRefreshLayout = findViewById(R.id.equity_my_record_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(()->presenter.httpRequestData(true));

        mPageStatusView = findViewById(R.id.equity_my_record_statusView);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mLoadMoreEvent = new LoadMoreEvent(()->presenter.httpRequestData(false));
        equityRecordAdapter = new MyEquityRecordAdapter();
        // Only taps on an item's total value or total title open the trade log; other child clicks
        // are ignored.
        equityRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.equity_record_item_total_value || view.getId() == R.id.equity_record_item_total_title){
                showTradeLog(equityRecordAdapter.getItem(position));
            }
        });
        EpetRecyclerView recyclerView = findViewById(R.id.equity_my_record_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        recyclerView.setAdapter(equityRecordAdapter);
        // Registered here and removed in onDestroy.
        BaseApplication.addOnSecondListener(equityRecordAdapter);
        presenter.httpRequestData(true);
    }

    @Override
    public void handlerTargetCallback(final TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        // Any target callback reloads the list from page one.
        presenter.httpRequestData(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(null != equityRecordAdapter) {
            equityRecordAdapter.setActivityIsFront(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null != equityRecordAdapter) {
            equityRecordAdapter.setActivityIsFront(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null != equityRecordAdapter) {
            equityRecordAdapter.setActivityIsFront(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(null != equityRecordAdapter) {
            equityRecordAdapter.setActivityIsFront(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.bottomListDialog = null;
        BaseApplication.removeOnSecondListener(equityRecordAdapter);
        if(null != equityRecordAdapter) {
            equityRecordAdapter.setActivityIsFront(false);
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * Does nothing until handledRuleTarget has set an EpetTargetBean as the rule view's tag, and
     * also does nothing when that target is empty.
     */
    public void onClickRightBtn(View v) {
        Object tag = v.getTag();
        if (tag instanceof EpetTargetBean) {
            EpetTargetBean target = (EpetTargetBean) tag;
            if (!target.isEmpty()) {
                target.go(getContext());
            }
        }
    }

    @Override
    public void handledRuleTarget(final EpetTargetBean targetBean) {
            findViewById(R.id.equity_my_record_rule).setTag(targetBean);
    }

    @Override
    public void handledStateData(final EquityRecordStateModel stateModel) {
        // Tab index 0 shows the selected trade type and index 2 the selected status. Index 1, the
        // date tab, gets its title from the date picker instead. A null selection leaves its tab
        // unchanged.
        MyRecordStateBean stateBean = stateModel.getSelectedType();
        MyRecordStateBean statusBean = stateModel.getSelectedStatus();
        if(null != stateBean) {
            tableView.bindData(0, stateBean);
        }
        if(null != statusBean) {
            tableView.bindData(2, statusBean);
        }
    }

    private void clickTableView(View view, int index, int position) {
        // Positions 0 and 2 each build a new BottomListDialog into the shared field. The item
        // lambda dismisses through that field, which refers to the most recently created dialog.
        if (position == 0) {
            //交易类型
            bottomListDialog = new BottomListDialog(getContext());
            bottomListDialog.bindData(presenter.stateModel.getTradeTypeList(), (dialog, view1, position1) -> {
                // The chosen row becomes the checked type before getSelectedType reads it back for
                // the tab. The list then reloads from page one.
                presenter.stateModel.setCheckType(position1);
                MyRecordStateBean stateBean = presenter.stateModel.getSelectedType();
                if (null != stateBean) {
                    tableView.bindData(0, stateBean);
                }
                bottomListDialog.dismiss();
                presenter.httpRequestData(true);
            });
            bottomListDialog.show();
        } else if (position == 1) {
            //时间
            new BottomDatePickerDialog.Builder()
                    .setYear(presenter.selectedYear)
                    .setMonth(presenter.selectedMonth)
                    .addData(presenter.getYearData())
                    .setOnDateChooseListener((y, m, data) -> {
                        // setDate returns the tab title for the chosen year and month, and the
                        // listener returns true after starting the reload.
                        String title = presenter.setDate(y, m);
                        tableView.setTitle(1, title);
                        presenter.httpRequestData(true);
                        return true;
                    }).builder(getContext()).show();
        } else if (position == 2) {
            //交易状态
            bottomListDialog = new BottomListDialog(getContext());
            bottomListDialog.bindData(presenter.stateModel.getTradeStateList(), (dialog, view1, position1) -> {
                presenter.stateModel.setCheckStatus(position1);
                MyRecordStateBean statusBean = presenter.stateModel.getSelectedStatus();
                if (null != statusBean) {
                    tableView.bindData(2, statusBean);
                }
                bottomListDialog.dismiss();
                presenter.httpRequestData(true);
            });
            bottomListDialog.show();
        }
    }


    @Override
    public void handledListData(final List<MyRecordItemBean> data, final PaginationBean pagination) {
        // The refresh and load-more indicators are stopped first, and hasNext decides whether
        // scrolling can request another page.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        // The first page replaces the adapter's rows; later pages are appended.
        if(pagination.isFirstPage()){
            equityRecordAdapter.replaceData(data);
        }else{
            equityRecordAdapter.addData(data);
        }
        // The empty-state message appears only when the first page is empty, so an empty later
        // page keeps the rows already shown.
        if(pagination.isFirstPage() && data.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA,"暂无交易记录");
        }else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void loadComplete() {
        // Stops both indicators without changing the rows or the page status.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }

    private void showTradeLog(final MyRecordItemBean itemBean) {
        // A null item from getItem is ignored.
        if (null == itemBean) {
            return;
        }
        JSONObject orderJson = new JSONObject();
        // Only the order id is passed to the dialog.
        orderJson.put("order_id", itemBean.getOrderId());
        new EquityRecordDialog(getContext()).show(orderJson);
    }

}
