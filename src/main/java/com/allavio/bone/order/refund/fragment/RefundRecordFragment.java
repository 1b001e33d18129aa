/*
 * Older refund record list that sets up a RecyclerView, a LoadMoreEvent scroll listener and a
 * Tangram engine rendering type "101" items as RefundRecordItemCell. initViews seeds the request
 * parameters and calls initData(true), and loadMoreData calls initData(false) while more data is
 * flagged. handlerRecordList puts each non-empty array into the engine as the whole list.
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
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 退款记录，列表界面
 */
@Deprecated
public class RefundRecordFragment extends BaseMallFragment implements LoadMoreEvent.OnPreLoadMoreListener,
        RefundRecordView {
    /**
     * The presenter is built with the fragment, so createPresenter returns the instance bound to
     * this view.
     */
    private RefundRecordPresenter mPresenter = new RefundRecordPresenter();
    //加更多的帮助类
    private LoadMoreEvent mLoadMoreEvent;
    //列表
    private RecyclerView mRecyclerView = null;
    //tangram引擎
    private TangramEngine mTangramEngine;

    //刷新参数容器
    private TreeMap<String, Object> mMainParam = new TreeMap<>();

    /**
     * service_id and type are stored in the arguments together with the "activity" flag.
     */
    public static BaseMallFragment newInstance(boolean gotoBackActivity, String serviceId, String type) {
        RefundRecordFragment fragment = new RefundRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", gotoBackActivity);
        bundle.putString("service_id", serviceId);
        bundle.putString("type", type);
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
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mLoadMoreEvent = new LoadMoreEvent(this);
        // This starts as true so the first pre-load scroll can call initData before any reply
        // arrives.
        mLoadMoreEvent.setHasMoreData(true);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);

        TangramBuilder.InnerBuilder mTangramBuilder = TangramBuilder.newInnerBuilder(getContext());
        // Registration has to come before build, because the engine is created from the builder's
        // registrations.
        registerCell(mTangramBuilder);
        mTangramEngine = mTangramBuilder.build();
        mTangramEngine.bindView(mRecyclerView);

        // service_id goes into the request map before the first initData call.
        mMainParam.put("service_id", "1");
        initData(true);
    }

    /**
     * 为当前界面注册模板
     *
     * @param mTangramBuilder TangramBuilder实例
     */
    protected void registerCell(TangramBuilder.InnerBuilder mTangramBuilder) {
        // Items must carry type "101" to be drawn with this cell and view pair.
        mTangramBuilder.registerCell("101", RefundRecordItemCell.class, RefundRecordTemplateItemView.class);
    }

    /**
     * 更多数据等
     */
    @Override
    public void loadMoreData() {
        if (mLoadMoreEvent.isHasMoreData()) {
            initData(false);
        }
    }

    @Override
    public void handlerRecordList(PaginationBean paginationBean, JSONArray data) {
        // Each non-empty array replaces the whole list through setData rather than appending to
        // it, and a null or empty array leaves the current list in place.
        if (data != null && data.length() > 0) {
            mTangramEngine.setData(data);
        }

    }

    /**
     * time is true for the first load from initViews and false for the follow-up pages from
     * loadMoreData.
     */
    private void initData(boolean time) {
    }
}
