/*
 * Shows one order's details. The user type and order id come from the launching intent, the
 * presenter loads the order, and the result comes back through handlerOrderDetail as list item
 * templates plus an optional row of action buttons. Pull-to-refresh and target callbacks re-run
 * the same load, and a target callback is also forwarded to an open OrderMainActivity. Scrolling
 * fades the header and status bar from transparent to white over the first 100 px of scroll.
 */
package com.allavio.bone.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.adapter.OrderDetailAdapter;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.mvp.contract.IOrderDetailContract;
import com.allavio.bone.order.detail.mvp.presenter.OrderDetailPresenter;
import com.allavio.bone.order.widget.OrderListItemButtonLayout;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ColorUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseMallActivity implements IOrderDetailContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created with the field so that createPresenter and initData use the same instance.
     */
    private OrderDetailPresenter mOrderDetailPresenter = new OrderDetailPresenter();
    private View mShopOwnerBg;
    private EpetImageView mBackBtn;
    private EpetTextView mTitle;
    private EpetImageView mUserBg;
    private SwipeRefreshLayout mRefreshView;
    private EpetRecyclerView mRecyclerView;
    private FrameLayout mHeaderView;
    private OrderDetailAdapter mOrderDetailAdapter;
    private OrderListItemButtonLayout mButtons;
    /**
     * RGB components of the header colour, white here, which changeColorAndAlpha recombines with a
     * scroll-dependent alpha.
     */
    private int[] mTopBarBackGround;
    private FrameLayout mButtonLayout;
    @Override
    public IMvpPresenter<IOrderDetailContract.View> createPresenter() {
        return mOrderDetailPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_act_detail_layout;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Parsed once; every scroll event reuses these components instead of parsing the hex
        // string again.
        mTopBarBackGround = ColorUtils.hex2Rgb("#ffffff");
        mShopOwnerBg = findViewById(R.id.order_detail_shop_owner_bg);
        mUserBg = findViewById(R.id.order_detail_user_bg);
        mHeaderView = findViewById(R.id.order_detail_header);
        mBackBtn = findViewById(R.id.order_detail_back_btn);
        mTitle = findViewById(R.id.order_detail_title);
        mRefreshView = findViewById(R.id.order_detail_refresh);
        mRecyclerView = findViewById(R.id.order_detail_list);
        mButtons = findViewById(R.id.order_detail_button_layout);
        mButtonLayout = findViewById(R.id.button_layout);

        mRefreshView.setColorSchemeResources(R.color.order_theme);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mOrderDetailAdapter = new OrderDetailAdapter(this);
        mRecyclerView.setAdapter(mOrderDetailAdapter);
        // Listeners are registered before the first load starts.
        initEvent();
        // false shows the loading dialog; pull-to-refresh passes true because the swipe spinner is
        // already visible.
        initData(false);
    }

    private void initEvent() {
        mBackBtn.setOnClickListener(this::onBackPressed);
        mRecyclerView.addOnScrollListener(onScrollListener);
        mRefreshView.setOnRefreshListener(this);
    }

    private void initData(boolean isPullRefresh) {
        if(!isPullRefresh){
            showLoading();
        }
        Intent intent = getIntent();
        String userType = intent.getStringExtra("user_type");
        String oId = intent.getStringExtra("oid");
        // The request is issued first and the result arrives later in handlerOrderDetail; the
        // background toggle below does not wait for it.
        mOrderDetailPresenter.orderDetail(userType,oId);
        // Only the exact string "1" counts as a user. null or any other value shows the shop owner
        // background instead.
        boolean isUser = "1".equals(userType);
        mUserBg.setVisibility(isUser?View.VISIBLE:View.GONE);
        mShopOwnerBg.setVisibility(isUser?View.GONE:View.VISIBLE);
    }

    /**
     * Maps the scroll offset to alpha: 0 or less gives 0, 1 to 100 gives offset/100 (40 px gives
     * 0.4), and above 100 gives 1.
     */
    private void changeLayoutAlpha() {
        int sCollYDistance = getSCollYDistance();
        if (sCollYDistance <= 0) {
            changeColorAndAlpha(0);
        } else if (sCollYDistance <= 100) {
            changeColorAndAlpha(sCollYDistance / 100f);
        } else {
            changeColorAndAlpha(1F);
        }
    }

    /**
     * Estimates the scroll offset as position of the first visible row times that row's height,
     * minus its top. This treats earlier rows as the same height: position 2, height 300 and top
     * -50 give 650. Returns 0 when the list, its layout manager or the row view is missing.
     */
    private int getSCollYDistance() {
        if(mRecyclerView == null) return 0;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        if(linearLayoutManager == null) return 0;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        View itemView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
        if (itemView != null) {
            return firstVisibleItemPosition*itemView.getHeight()-itemView.getTop();
        }
        return 0;
    }

    public void changeColorAndAlpha(float alpha){
        // alpha 0..1 is scaled to 0..255 and truncated, so 0.4 gives 102. The status bar is
        // recoloured only on Android N and above; the header always is.
        int argb = ColorUtils.rgbToColorIntByAlpah((int) (255*alpha), mTopBarBackGround);
        mHeaderView.setBackgroundColor(argb);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mStatusBarHelper.setStatusBarColor(this,argb);
        }
    }

    /**
     * Built at construction and registered in initEvent; every scroll step recomputes the header
     * alpha from the current offset.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            changeLayoutAlpha();
        }
    };

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * Closes both the loading dialog and the refresh spinner whichever one started the load. The
     * list is replaced only when pullToRefresh is true and data is non-empty; otherwise the
     * current rows stay. Buttons follow buttonData: null or empty hides the outer container.
     */
    @Override
    public void handlerOrderDetail(ArrayList<OrderDetailItemTemplateBean> data,
                                   ArrayList<ButtonBean> buttonData,
                                   boolean pullToRefresh) {
        //1.关闭加载框
        dismissLoading();
        //2.关闭刷新
        mRefreshView.setRefreshing(false);
        //3.对数据进行处理
        //3.1.处理列表
        if(pullToRefresh && null != data && !data.isEmpty()){
            //3.1.1.需要刷新并且有数据，
            mOrderDetailAdapter.setNewData(data);
        }
        //3.2.处理按钮
        if(buttonData == null || buttonData.isEmpty()){
            //3.2.2.无数据则隐藏按钮部分
            mButtonLayout.setVisibility(View.GONE);
        }else{
            //3.2.1.有数据则显示按钮
            mButtonLayout.setVisibility(View.VISIBLE);
            // Visibility is toggled on the outer container mButtonLayout, while the beans go to
            // the button row inside it.
            mButtons.setBean(buttonData);
        }
    }

    @Override
    public void onRefresh() {
        // Reuses initData with true, so no loading dialog appears over the swipe spinner.
        initData(true);
    }

    /**
     * After the base handling, reloads this page and then passes the same target to
     * OrderMainActivity if AppManager finds one by class name and it is a BaseMallActivity;
     * otherwise nothing more happens.
     */
    @Override
    public void handlerTargetCallback(@Nullable TargetCallBackBean target) {
        super.handlerTargetCallback(target);
        //刷新本页面数据
        onRefresh();
        //处理刷新上一个页面
        Activity activity = AppManager.newInstance().findActivityByClassName("OrderMainActivity");
        if (activity instanceof BaseMallActivity) {
            ((BaseMallActivity) activity).handlerTargetCallback(target);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the item factory and the adapter's rows.
        mOrderDetailAdapter.onDestroy();
    }
}
