/*
 * Lets the user pick at most one existing service from a paged, pull-to-refresh list and hands it
 * back to the caller as an activity result. The presenter loads pages and answers through
 * handlerRelationServiceList; pulling down goes to the presenter as refresh listener, and
 * scrolling near the end calls loadMoreData. mCurrentSelectedPosition is the single selection
 * state, with -1 meaning none: the item-child click handler toggles it and enterSelected reads it
 * when finishing. A "service_id" extra in the launching intent preselects the matching item on the
 * first page.
 */
package com.allavio.bone.shop.service.relation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.relation.adapter.RelationServiceAdapter;
import com.allavio.bone.shop.service.relation.mvp.bean.ServiceBean;
import com.allavio.bone.shop.service.relation.mvp.contract.IRelationServiceContract;
import com.allavio.bone.shop.service.relation.mvp.presenter.RelationServicePresenter;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.PublishServiceBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.router.RouterHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class RelationServiceActivity extends BaseMallActivity implements
        LoadMoreEvent.OnPreLoadMoreListener, IRelationServiceContract.View {

    private SwipeRefreshLayout mRefreshLayout;
    private EpetRecyclerView mRecyclerView;
    private EpetImageView mEnterBtn;
    private RelationServiceAdapter mAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Created at field initialisation so createPresenter returns the same instance the activity
     * later calls directly for refresh and load-more.
     */
    private RelationServicePresenter mPresenter = new RelationServicePresenter();
    // 当前选择的位置
    private int mCurrentSelectedPosition;
    /**
     * Starting at -1 means that pressing enter before choosing anything returns an empty result
     * rather than indexing the list.
     */
    public RelationServiceActivity() {
        super();
        mCurrentSelectedPosition = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_relation_service_layout;
    }

    @Override
    public IMvpPresenter<IRelationServiceContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRefreshLayout = findViewById(R.id.shop_relation_service_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        mRecyclerView = findViewById(R.id.shop_relation_service_list);
        mEnterBtn = findViewById(R.id.shop_relation_service_enter_btn);
        // The activity is its own pre-load listener, so this scroll listener ends up calling
        // loadMoreData.
        mLoadMoreEvent = new LoadMoreEvent(this);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        // Pull-down refresh is handled entirely by the presenter, which then calls back
        // handlerRelationServiceList.
        mRefreshLayout.setOnRefreshListener(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RelationServiceAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setFooterView(getFooterView());
        //进入按钮点击事件
        mEnterBtn.setOnClickListener(view -> enterSelected());
        // item点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ServiceBean> list = mAdapter.getData();
                if (list == null || list.isEmpty())
                    return;
                if (mCurrentSelectedPosition == position) {
                    list.get(mCurrentSelectedPosition).setSelected(false);
                    mAdapter.notifyItemChanged(mCurrentSelectedPosition);
                    mCurrentSelectedPosition = -1;
                } else {
                    list.get(position).setSelected(true);
                    mAdapter.notifyItemChanged(position);
                    if (mCurrentSelectedPosition != -1) {
                        list.get(mCurrentSelectedPosition).setSelected(false);
                        mAdapter.notifyItemChanged(mCurrentSelectedPosition);
                    }
                    mCurrentSelectedPosition = position;
                }
            }
        });
        // Starts the first page load through the same entry that the pull-down gesture uses.
        mPresenter.onRefresh();
    }

    /***
     * 获取底部的自定义View
     * @return
     */
    private View getFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.shop_item_relation_footer_layout, null);
    }

    /***
     * 当点击进入的时候处理选择的业务
     */
    private void enterSelected() {
        PublishServiceBean data = new PublishServiceBean();
        // With no selection the caller still gets RESULT_OK, but only an empty PublishServiceBean
        // under "serviceData" and no id or name extras.
        if (mCurrentSelectedPosition == -1) {
            Intent intent = new Intent();
            intent.putExtra("serviceData", data);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // Relies on the index being valid for the adapter's current data; the first page resets it
        // before replacing the data.
        ServiceBean bean = mAdapter.getData().get(mCurrentSelectedPosition);
        data.setServiceId(bean.getServiceId());
        data.setServiceName(bean.getName());
        Intent intent = new Intent();
        // Id and name are sent both as separate extras and inside the bean, so a caller may read
        // either form.
        intent.putExtra("serviceId", bean.getServiceId());
        intent.putExtra("serviceName", bean.getName());
        intent.putExtra("serviceData", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void handlerRelationServiceList(List<ServiceBean> data, PaginationBean pagination) {
        // Runs first so the load-more state and refresh spinner are reset even when the page is
        // empty; pagination is dereferenced, so it must not be null.
        getRelationServiceListComplete(pagination);
        if (data == null || data.isEmpty()) {
            // An empty later page leaves the list as it is; only an empty first page shows the
            // no-service status, whose button routes to "service_type".
            if (pagination.isFirstPage()) {
                // 第一页数据
                // 设置当前的状态
                setPageStatus(IPageStatusView.PAGE_STATUS_NO_SERVICE, "暂未创建服务");
                getPageStatusHelper().setPageRightButton("创建服务", (view, eventType) -> {
                    // 跳转到选择服务的界面
                    RouterHelper.start(RelationServiceActivity.this, "service_type");
                    return false;
                });
            }
        } else {
            String service_id = getIntent().getStringExtra("service_id");
            if (pagination.isFirstPage()) {
                // 第一页数据
                mCurrentSelectedPosition = -1;
                if (!TextUtils.isEmpty(service_id)) {
                    int position = 0;
                    for (ServiceBean item : data) {
                        if (service_id.equals(item.getServiceId())) {
                            item.setSelected(true);
                            mCurrentSelectedPosition = position;
                            break;
                        }
                        position++;
                    }
                }
                mAdapter.replaceData(data);
            } else {
                // Later pages are appended after existing rows, so a stored selection index keeps
                // pointing at the same item.
                mAdapter.addData(data);
            }
        }
    }

    public void getRelationServiceListComplete(PaginationBean pagination) {
        mLoadMoreEvent.loadDataComplete();
        // hasNext decides whether further scrolling may load again; the spinner is stopped only
        // for the first page, since only refresh starts it.
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        if (pagination.isFirstPage()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean isEnableDefaultView() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public void loadMoreData() {
        // Called by mLoadMoreEvent near the list's end; it asks the presenter for the list with
        // false, unlike the onRefresh entry used for the first page.
        mPresenter.getRelationServiceList(false);
    }
}
