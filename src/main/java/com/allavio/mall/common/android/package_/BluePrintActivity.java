/*
 * Links a menu list of groups to a content list showing the same groups. The presenter loads the
 * data, and handledGroupData gives the same list to both adapters and highlights the first menu
 * item. Tapping a menu item smooth-scrolls the content list to that position. Scrolling the
 * content list highlights the matching menu item through BluePrintScrollSupport, and
 * setScrollByClickMenu tells that support a scroll began from a tap. Every target callback reloads
 * the data.
 */
package com.allavio.mall.common.android.package_;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.package_.adapter.BluePrintAdapter;
import com.allavio.mall.common.android.package_.adapter.BluePrintMenuAdapter;
import com.allavio.mall.common.android.package_.bean.blue.BlueGroupBean;
import com.allavio.mall.common.android.package_.mvp.BluePrintPresenter;
import com.allavio.mall.common.android.package_.mvp.IBluePrintView;
import com.allavio.mall.common.android.package_.support.BluePrintScrollSupport;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LinearTopSmoothScroller;

import java.util.List;

public class BluePrintActivity extends BaseMallActivity implements IBluePrintView {

    private BluePrintMenuAdapter mMenuAdapter;
    private RecyclerView mRecyclerView2;
    private BluePrintAdapter bluePrintAdapter;
    private BluePrintScrollSupport mBluePrintScrollSupport;
    /**
     * Built with the activity and returned by createPresenter, so initViews can use it directly.
     */
    private final BluePrintPresenter mPresenter = new BluePrintPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.common_prop_blue_print_activity_layout;
    }

    @Override
    public IMvpPresenter<IBluePrintView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The intent parameters reach the presenter before the first request at the end of
        // initViews.
        mPresenter.initParams(getIntent());
        mMenuAdapter = new BluePrintMenuAdapter();
        final RecyclerView mRecyclerView1 = findViewById(R.id.common_prop_blue_print_menu);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView1.setAdapter(mMenuAdapter);

        // The padding array alternates horizontal (2.5dp) and vertical (5dp) values, converted to
        // pixels.
        final int horizontal = ScreenUtils.dip2px(getContext(), 2.5f);
        final int vertical = ScreenUtils.dip2px(getContext(), 5f);
        bluePrintAdapter = new BluePrintAdapter(getContext());
        bluePrintAdapter.setPadding(new int[]{horizontal, vertical, horizontal, vertical});
        mRecyclerView2 = findViewById(R.id.common_prop_blue_print_recyclerview);

        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView2.setAdapter(bluePrintAdapter);

        // initEvent needs both recycler views and mMenuAdapter, so it runs after they are set up
        // and before the first request.
        initEvent();

        mPresenter.httpRequestData();
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        // The right-hand button added in initEvent opens the "prop_map" page.
        EpetRouter.goPage(getContext(), "prop_map");
    }

    private void initEvent(){
        super.addOnRightButtonListener(R.drawable.common_prop_atlas_icon);
        // The support reports a position as the content list scrolls, and the menu highlights that
        // position.
        mBluePrintScrollSupport = new BluePrintScrollSupport((position)->{
            if(mMenuAdapter != null){
                mMenuAdapter.onClickItemView(position);
            }
        });
        mRecyclerView2.addOnScrollListener(mBluePrintScrollSupport);

        mMenuAdapter.setOnItemClickListener((adapter, view, position)->{
            // The flag is set before the scroll starts, so the support can tell this scroll came
            // from a menu tap.
            mBluePrintScrollSupport.setScrollByClickMenu(true);
            mMenuAdapter.onClickItemView(position);
            final RecyclerView.LayoutManager layoutManager = mRecyclerView2.getLayoutManager();
            if(null != layoutManager){
                // The menu position is used as the content position. This relies on both adapters
                // holding the same list, as handledGroupData sets up.
                layoutManager.startSmoothScroll(new LinearTopSmoothScroller(getContext(), position));
            }

        });
    }
    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        if(mPresenter != null) {
            mPresenter.httpRequestData();
        }
    }

    @Override
    public void handledGroupData(List<BlueGroupBean> dataList) {
        mMenuAdapter.replaceData(dataList);
        // After every reload the highlight goes back to the first group.
        mMenuAdapter.onClickItemView(0);
        bluePrintAdapter.replaceData(dataList);
    }
}
