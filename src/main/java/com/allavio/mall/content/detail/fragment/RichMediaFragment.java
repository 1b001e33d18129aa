/*
 * Detail screen that adds a horizontal image pager above the shared detail views. initViews first
 * runs the base view lookup. It then sets up a RecyclerViewPager with a horizontal
 * FastScrollLinearLayoutManager and a CircleDetailAdapter, and calls initData and initEvent. The
 * overridden initData runs the base parsing first and then turns each extend entry of the parsed
 * bean into an adapter item. The adapter has to exist before initData runs, because its data is
 * set there.
 */
package com.allavio.mall.content.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.content.R;
import com.allavio.mall.content.detail.adapter.CircleDetailAdapter;
import com.allavio.mall.content.detail.bean.CircleDetailExtendsBean;
import com.allavio.mall.content.detail.bean.CircleDetailItemBean;
import com.allavio.mall.content.detail.mvp.contract.ICircleDetailFragmentContract;
import com.allavio.mall.content.detail.mvp.presenter.CircleDetailFragmentPresenter;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import java.util.ArrayList;

public class RichMediaFragment extends CircleDetailBaseFragment<ICircleDetailFragmentContract.View, CircleDetailFragmentPresenter> implements ICircleDetailFragmentContract.View {
    private RecyclerViewPager mImageRecyclerView;
    private CircleDetailAdapter mCircleDetailAdapter;

    /**
     * Same argument keys as the other detail fragments, so the base initData can read "data" and
     * "aid".
     */
    public static BaseMallFragment newInstance(String aid, String data) {
        RichMediaFragment richMediaFragment = new RichMediaFragment();
        Bundle args = new Bundle();
        args.putString("aid", aid);
        args.putString("data", data);
        richMediaFragment.setArguments(args);
        return richMediaFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_circle_detail_rich_media_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        Context context = getContext();

        mImageRecyclerView = view.findViewById(R.id.content_circle_detail_images);
        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCircleDetailAdapter = new CircleDetailAdapter(context);
        mImageRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // measuring itself again when items change.
        mImageRecyclerView.setHasFixedSize(true);
        mImageRecyclerView.setSinglePageFling(false);
        mImageRecyclerView.setAdapter(mCircleDetailAdapter);

        // The adapter was set just above, which initData needs because it calls setNewData on it.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Must run first, because it builds mDetailBean, which the loop below reads.
        super.initData();

        // Each extend item becomes an image row (type 1) of the adapter.
        ArrayList<CircleDetailItemBean> items = new ArrayList<>();
        // A null extend list leaves items empty, so the adapter is given an empty list and shows
        // no images.
        if (mDetailBean.getExtend() != null) {
            for (CircleDetailExtendsBean extend : mDetailBean.getExtend()) {
                CircleDetailItemBean item = new CircleDetailItemBean();
                item.setViewType(1);
                // Every item points to the same detail bean; only the picture differs between
                // items.
                item.setData(mDetailBean);
                item.setPic(extend.getPic());
                items.add(item);
            }
        }
        // Replaces the adapter contents with the built list, so running this again does not add
        // duplicate rows.
        mCircleDetailAdapter.setNewData(items);
    }
}
