/*
 * Lists the shop's services page by page, with a grid of summary tabs above them. The presenter
 * loads data and calls back through the ShopServiceManagementView methods. List rows go into a
 * TangramEngine bound to the RecyclerView, and tabs go into the grid. onStart and
 * handlerTargetCallback request data with true, and scrolling near the end requests with false
 * while more pages exist. Deleting runs through a confirm dialog and the presenter, and ends in
 * deleteItemSuccess, which removes the card. The engine also carries a
 * ShopServiceManagementBusSupport built with this activity.
 */
package com.allavio.bone.shop.service.management;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.event.ShopServiceManagementBusSupport;
import com.allavio.bone.shop.service.management.bean.ShopServiceManagementTopItemBean;
import com.allavio.bone.shop.service.management.bean.template.ShopServiceManagementItemCell;
import com.allavio.bone.shop.service.management.mvp.presenter.ShopServiceManagementPresenter;
import com.allavio.bone.shop.service.management.mvp.view.ShopServiceManagementView;
import com.allavio.bone.shop.service.management.view.ShopServiceManagementTemplateItemView;
import com.allavio.bone.shop.service.management.view.ShopServiceTopItemView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.ZLGridRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServiceManagementActivity extends BaseMallActivity implements ShopServiceManagementView
        , LoadMoreEvent.OnPreLoadMoreListener {
    private CommonPageStatusView mPageStatusView;
    private TextView serviceNumberView;
    private ShopServiceManagementPresenter mPresenter = new ShopServiceManagementPresenter();
    private RecyclerView mRecyclerView = null;
    private LoadMoreEvent mLoadMoreEvent;

    private TangramEngine mTangramEngine;
    private ZLGridRecyclerView serviceRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_management_activity_layout;
    }

    /**
     * Returns the same instance that createPresenter hands to the base class, so calls through
     * either reach one presenter.
     */
    public ShopServiceManagementPresenter sPresenter() {
        return mPresenter;
    }

    @Override
    public IMvpPresenter<ShopServiceManagementView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPageStatusView = findViewById(R.id.listStatus);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        serviceNumberView = findViewById(R.id.serviceNumberView);
        mRecyclerView = findViewById(R.id.recyclerView);
        //加载更多
        mLoadMoreEvent = new LoadMoreEvent(this);
        // Starts as true so the first scroll can ask for more; each page response then replaces it
        // with mPaginationBean.hasNext().
        mLoadMoreEvent.setHasMoreData(true);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        // Cell types must be registered on the builder before build(), or the engine cannot render
        // type "101" rows.
        registerCell(builder);
        mTangramEngine = builder.build();
        mTangramEngine.register(BusSupport.class, new ShopServiceManagementBusSupport(this));
        //绑定TangramEngine和RecyclerView
        mTangramEngine.bindView(mRecyclerView);

        serviceRecyclerView = findViewById(R.id.serviceRecyclerView);
        serviceRecyclerView.addItemType(new ShopServiceTopItemView());
    }
    @Override
    protected void onStart() {
        super.onStart();
        sPresenter().initServiceManagementData(true);
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean bean) {
        super.handlerTargetCallback(bean);
        Log.d("BaseMallActivity","执行子类handlerTargetCallback方法");
        // Reloads with the same flag as onStart after the base handling has run.
        sPresenter().initServiceManagementData(true);
    }

    protected void registerCell(TangramBuilder.InnerBuilder builder) {
        // Maps card type "101" to its cell and view classes; initServiceManagementList stamps
        // every row with this type.
        builder.registerCell("101", ShopServiceManagementItemCell.class,ShopServiceManagementTemplateItemView.class);
    }


    @Override
    public void initServiceManagementList(String title,String serviceNumber,JSONArray mTangramBeans, PaginationBean mPaginationBean) {
        // Ends the current load before the new hasMoreData value is applied, so the next scroll
        // can trigger another request.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(mPaginationBean.hasNext());
        setTitle(title);
        serviceNumberView.setText(String.format("小店服务（%s）", serviceNumber));
        int length = mTangramBeans.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = mTangramBeans.optJSONObject(i);
                // Each row gets type "101" and an id copied from "service_id"; that id lets
                // deleteItemSuccess find the card by service id.
                jsonObject.put("type", "101");
                jsonObject.put("id", jsonObject.optString("service_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The first page replaces all cards and decides the empty state; later pages are parsed
        // and appended without touching it.
        if (mPaginationBean.isFirstPage()) {
            mTangramEngine.setData(mTangramBeans);
            setPageStatus(null == mTangramBeans || mTangramBeans.length() < 1);
        } else {
            mTangramEngine.appendBatchWith(mTangramEngine.parseData(mTangramBeans));
        }
    }

    @Override
    public void initServiceManagementTab(List<ShopServiceManagementTopItemBean> datas,int totalCount) {
        // The grid is hidden when there are no tab items.
        serviceRecyclerView.setVisibility(datas.size()>0?View.VISIBLE:View.GONE);
        // Passes totalCount to the grid as the number of items per screen.
        serviceRecyclerView.setNumberInScreen(totalCount);
        serviceRecyclerView.initData(datas);
    }

    @Override
    public void deleteItem(String service_id) {
        // The delete request goes out only after the user confirms; the dialog is dismissed first.
        EpetDialog.showConfirmDialogIcon(getContext(), "确认删除该服务吗", "", R.drawable.resource_3x_icon_check_checked_yellow_80, null, (dialog, view) -> {
            dialog.dismiss();
            mPresenter.deleteItem(service_id);
            return false;
        });
    }


    @Override
    public void putNewService() {
    }

    @Override
    public void deleteItemSuccess(String id) {
        // Removes the card's parent rather than the cell alone; if no cell has this id, nothing
        // changes.
        BaseCell cell = mTangramEngine.findCellById(id);
        if(null!=cell&&null!=cell.parent) {
            mTangramEngine.removeData(cell.parent);
        }
    }

    private void setPageStatus(boolean isEmpty) {
        if (isEmpty) {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_ORDER, "暂无服务");
        } else {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void loadMoreData() {
        // Scroll events past the last page do nothing, because hasMoreData follows the latest
        // pagination.
        if (mLoadMoreEvent.isHasMoreData()) {
            sPresenter().initServiceManagementData(false);
        }
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() { return true; }
}
