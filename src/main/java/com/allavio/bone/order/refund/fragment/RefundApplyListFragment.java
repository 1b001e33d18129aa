/*
 * Shows one tab of paged refund records in a RecyclerView that a Tangram engine fills. initViews
 * reads tab_state and user_type from the arguments, wires the LoadMoreEvent scroll listener and
 * the engine, and requests the first page. The presenter replies through handlerRecordList, which
 * marks every item as type "101" so it renders as a RefundRecordItemCell. The first page replaces
 * the list and later pages are appended. loadMoreData asks for the next page only while the last
 * reply reported more.
 */
package com.allavio.bone.order.refund.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.bean.template.RefundRecordItemCell;
import com.allavio.bone.order.refund.mvp.presenter.RefundRecordPresenter;
import com.allavio.bone.order.refund.mvp.view.RefundRecordView;
import com.allavio.bone.order.refund.view.RefundRecordTemplateItemView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 申请退款，列表
 */
public class RefundApplyListFragment extends BaseMallFragment implements LoadMoreEvent.OnPreLoadMoreListener,
        RefundRecordView {
    /**
     * The presenter is created with the fragment, so createPresenter returns the same instance
     * that initViews and loadMoreData call.
     */
    private RefundRecordPresenter mPresenter = new RefundRecordPresenter();
    //页面加载状态
    private CommonPageStatusView mPageStatusView;
    //加更多的帮助类
    private LoadMoreEvent mLoadMoreEvent;
    //列表
    private RecyclerView mRecyclerView = null;
    //tangram引擎
    private TangramEngine mTangramEngine;

    //tab参数的值
    private String tabState = "1";


    /**
     * initViews reads tab_state and user_type back, and the activity flag is stored under the key
     * "activity".
     */
    public static BaseMallFragment newInstance(boolean gotoBackActivity, String tabState, String userType) {
        RefundApplyListFragment fragment = new RefundApplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", gotoBackActivity);
        bundle.putString("tab_state", tabState);
        bundle.putString("user_type", userType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_refund_record_fragment;
    }

    @Override
    public IMvpPresenter<RefundRecordView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Bundle.getString returns null for an absent key, which would replace the "1" default
            // with null.
            tabState = getArguments().getString("tab_state");
            mPresenter.setUserType(getArguments().getString("user_type"));
        }
        mPageStatusView = rootView.findViewById(R.id.content_pet_circle_template_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mLoadMoreEvent = new LoadMoreEvent(this);
        // This starts as true so the first pre-load scroll can fire before any reply has set the
        // real value.
        mLoadMoreEvent.setHasMoreData(true);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);

        TangramBuilder.InnerBuilder mTangramBuilder = TangramBuilder.newInnerBuilder(getContext());
        // Cell types must be registered before build, because the engine is created from the
        // builder's registrations.
        registerCell(mTangramBuilder);
        mTangramEngine = mTangramBuilder.build();
        mTangramEngine.bindView(mRecyclerView);

        // The user type is read back from the presenter, where it was stored above. true is passed
        // here and false from loadMoreData, which tells the initial load apart from follow-up
        // pages.
        mPresenter.refundList(mPresenter.getUserType(),tabState, true);
    }

    /**
     * 为当前界面注册模板
     *
     * @param mTangramBuilder TangramBuilder实例
     */
    protected void registerCell(TangramBuilder.InnerBuilder mTangramBuilder) {
        // The "101" key must match the type that handlerRecordList writes into each item.
        mTangramBuilder.registerCell("101", RefundRecordItemCell.class, RefundRecordTemplateItemView.class);
    }

    /**
     * 更多数据等
     */
    @Override
    public void loadMoreData() {
        if (mLoadMoreEvent.isHasMoreData()) {
            mPresenter.refundList(mPresenter.getUserType(),tabState, false);
        }
    }

    @Override
    public void handlerRecordList(PaginationBean paginationBean, JSONArray data) {
        // The load state and hasNext are updated before data is checked, so another page can be
        // requested even after an empty reply.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // A null array shows the empty status only on the first page; on later pages the list is
        // left as it is.
        if (data == null) {
            if (paginationBean.isFirstPage()) {
                mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_SERVICE, "暂无退款记录");
            }
        } else {
            if (paginationBean.isFirstPage()) {
                mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
            }
            try {
                for (int i = 0; i < data.length(); i++) {
                    // Tangram picks the cell class from each item's type field, so every record is
                    // given "101" whatever the server sent.
                    data.optJSONObject(i).put("type", "101");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For example, page 1 with three items replaces the list with three cells, and page 2
            // with two items adds two more after them.
            if (paginationBean.isFirstPage()) {
                mTangramEngine.setData(data);
            } else {
                mTangramEngine.appendBatchWith(mTangramEngine.parseData(data));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The engine exists only after initViews has run, hence the null check before destroy.
        if (mTangramEngine != null) {
            mTangramEngine.destroy();
        }
        super.onDestroy();
    }
}
