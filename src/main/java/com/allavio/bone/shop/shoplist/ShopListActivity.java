/*
 * Shows the shops for a city with a fading title bar, a horizontal top strip and a filter bar that
 * pins under the header, acting as the view side of a shop-list presenter. initViews wires the
 * views, seeds the presenter's city_name and type_id params and starts the first load.
 * Pull-to-refresh, end-of-list loading and the city picker result all go back through the
 * presenter. The presenter calls handledTopList, showNoOpenView, handledShopList and
 * handledComplete with the results. Each scroll of the shop list yields one distance that drives
 * the header alpha, the top group's position and the pinned function bar.
 */
package com.allavio.bone.shop.shoplist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.adapter.ShopListAdapter;
import com.allavio.bone.shop.shoplist.adapter.ShopListTopAdapter;
import com.allavio.bone.shop.shoplist.bean.ShopBean;
import com.allavio.bone.shop.shoplist.bean.ShopListHeaderBean_;
import com.allavio.bone.shop.shoplist.bean.ShopTopListBean;
import com.allavio.bone.shop.shoplist.bean.TopBean;
import com.allavio.bone.shop.shoplist.map.ShopMapMarkBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.bone.shop.shoplist.mvp.contract.IShopListContract;
import com.allavio.bone.shop.shoplist.mvp.presenter.ShopListPresenter;
import com.allavio.bone.shop.widget.list.ShopListMenuView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.service.interfase.IAddressService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.header.CommonHeadView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseMallActivity implements LoadMoreEvent.OnPreLoadMoreListener, IShopListContract.View {
    private static final String BUTTON_CHANGE_COLOR = "#333333";
    private static final String BUTTON_NOR_COLOR = "#333333";
    // 选择城市页面的请求码
    private static final int CITY_REQUEST_CODE = 1;
    /**
     * Height in pixels of the title bar area, 50dp plus the status bar. It is the scroll distance
     * at which the header turns fully opaque and the y at which the function layout pins.
     */
    private int mMaxOffsetY;
    private CommonHeadView mHeaderView;
    private EpetTextView mTitle;
    private FrameLayout mFunctionLayout;
    private ShopListMenuView mMenuView;
    private EpetRecyclerView mShopList;
    private View headGroupView;   //导流广告头视图
    private RecyclerView topRecyclerView;
    private TextView noOpenTitleView,noOpenCountView;
    private View noOpenGroupView;
    private ShopListAdapter mShopListAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    private CommonPageStatusView pageStatusView;
    private EpetImageView backButton,applyJoinView,topSloganView;
    /**
     * Created eagerly so initViews can register it as the refresh listener and add params before
     * the first load. createPresenter hands back this same instance.
     */
    private ShopListPresenter mPresenter = new ShopListPresenter();
    private ShopListTopAdapter listTopAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * 标题栏的配色
     */

    private int[] mTopBarBackGround;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shop_list_layout;
    }

    @Override
    public IMvpPresenter<IShopListContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // White as RGB components; changeColorAndAlpha combines these with a scroll-derived alpha
        // to paint the header and status bar.
        mTopBarBackGround = ColorUtils.hex2Rgb("#ffffff");
        pageStatusView =  findViewById(R.id.shop_list_page_states);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        headGroupView = findViewById(R.id.shop_list_head_group_view);
        topSloganView = findViewById(R.id.shop_list_top_slogan_image);
        applyJoinView = findViewById(R.id.shop_list_top_apply_image);
        topRecyclerView = findViewById(R.id.shop_list_top_list);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        // For example, at 3x density with a 72px status bar this is 150 + 72 = 222px.
        mMaxOffsetY = ScreenUtils.dip2px(this, 50) + ScreenUtils.getStatusBarHeight(this);

        mHeaderView = findViewById(R.id.shop_list_header);
        backButton = mHeaderView.getLeftView();
        mTitle = mHeaderView.getTitleView();
        // The title starts invisible and fades in together with the header background as the list
        // scrolls.
        mTitle.setAlpha(0.f);

        mFunctionLayout = findViewById(R.id.shop_list_function_layout);
        mMenuView = findViewById(R.id.shop_list_menu);

        mShopList = findViewById(R.id.shop_list);
        // The activity is the load-more listener, so nearing the end of the list calls
        // loadMoreData.
        mLoadMoreEvent = new LoadMoreEvent(this);
        mShopList.addOnScrollListener(mLoadMoreEvent);
        mShopList.setLayoutManager(new LinearLayoutManager(this));
        mShopListAdapter = new ShopListAdapter(this);
        mShopList.setAdapter(mShopListAdapter);

        refreshLayout = findViewById(R.id.shop_recyclerView_refresh);
        refreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        // Pull-to-refresh gestures go straight to the presenter; handledComplete stops the spinner
        // afterwards.
        refreshLayout.setOnRefreshListener(mPresenter);

        noOpenGroupView = findViewById(R.id.shop_list_no_open_notice_back);
        noOpenTitleView = findViewById(R.id.shop_list_no_open_notice_title);
        noOpenCountView = findViewById(R.id.shop_list_no_open_notice_join);

        IAddressService addressService = EpetService.getAddressService();
        // The params are set before onRefresh so the first request carries the current city and
        // type 1. onActivityResult later overwrites city_name.
        mPresenter.addParam("city_name",addressService.getCurrentCity());
        mPresenter.addParam("type_id",1);
        mPresenter.onRefresh();//开始加载列表
        initEvent();
    }

    private void initEvent(){
        mMenuView.setAddressOnclickListener(view->{
            // The picked city comes back through onActivityResult under CITY_REQUEST_CODE.
            EpetRouter.goPage(this,"choose_city",CITY_REQUEST_CODE,null);
        });

        backButton.setOnClickListener(view -> onBackPressed());
        mShopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One distance computed per scroll event feeds all three effects, so they stay in
                // step with each other.
                int scrollY = getSCollYDistance();
                changeHeaderAlpha(scrollY);
                changeVideoLocation(scrollY);
                changeFunctionLayoutLocation(scrollY);
            }
        });
    }


//加载更多数据
    @Override
    public void loadMoreData() {
        // Passes false, unlike the city-change reload in onActivityResult, which passes true.
        mPresenter.httpGetShopList(false);
    }

    /**
     * 处理头部数据
     */
    public void handledTopList(ShopListHeaderBean_ bean,List<ShopTopListBean> list) {
        mHeaderView.setHeadTitle(bean.getTitle());
        topSloganView.setImageBean(bean.getLeftButton());
        applyJoinView.setImageBean(bean.getRightButton());
        mMenuView.setMenuAddress(bean.getCityName());
        // The top adapter is created on the first header result and reused afterwards, with its
        // rows swapped and redrawn on later results.
        if(listTopAdapter == null){
            listTopAdapter = new ShopListTopAdapter(list);
            topRecyclerView.setAdapter(listTopAdapter);
        }else{
            listTopAdapter.setBeans(list);
            listTopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据传入的是否显示店铺
     * @param openCount
     */
    public void showNoOpenView(String openCount) {
        // A null or empty count hides the notice; otherwise any status page is reset to default
        // before the notice is shown.
        if(TextUtils.isEmpty(openCount)){
            noOpenGroupView.setVisibility(View.GONE);
        }else{
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
            noOpenGroupView.setVisibility(View.VISIBLE);
            noOpenTitleView.setText(String.format("已入驻%s家...",openCount));
            // The count must be an integer string, since parseInt throws otherwise. For example,
            // "12" shows "已入驻12家..." and "+7".
            int oc = Integer.parseInt(openCount);
            oc = oc-5;
            noOpenCountView.setText(String.format("+%s",String.valueOf(oc)));
        }
    }

    public void handledShopList(List<ShopBean> list,boolean isUpdate,PaginationBean pagination) {
        // Re-enables preloading and records from the pagination whether another page exists.
        mLoadMoreEvent.setCanPreLoadMore(true);
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        // isUpdate true switches to the no-location status page; the overload below always passes
        // false.
        if(isUpdate){//如果是更新的数据
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_LOCATION);
        }else{
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
        // The list argument is not read here; the adapter already holds the rows and is only
        // redrawn.
        mShopListAdapter.notifyDataSetChanged();
    }


    @Override public void handlerFilter(TopBean filterBeans) {}
    @Override public void handlerMapShopList(ArrayList<ShopMapMarkBean> mapShopMarkBeans) {}

    @Override
    public void handledShopList(List<BaseBean> baseBeans, PaginationBean pagination) {
        // The rows come with the call: a first page replaces the list, a later one is appended.
        if (pagination.isFirstPage()) mShopListAdapter.replaceData(baseBeans == null ? new ArrayList<>() : baseBeans);
        else if (baseBeans != null) mShopListAdapter.addData(baseBeans);
        // Passing null rows and false reuses the load-more and status handling of the other
        // overload.
        handledShopList(null, false, pagination);
    }

    @Override
    public void handledComplete() {
        // Ends the spinner shown during a pull-to-refresh.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 滑动视频头部，显示非置顶的区域
     * @param scrollY 滑动距离
     */
    private void changeVideoLocation(int scrollY){
        int layoutY = headGroupView.getTop() - scrollY;//获取控件标准的y方向的位置，需要将滑动的距离刨除
        // Shifting the group by the list's scroll makes it move with the list even though it sits
        // outside it. For example, a top of 0 and scrollY of 120 gives y = -120.
        headGroupView.setY(layoutY);//直接设置y方向的位置
    }

    /**
     * 滚动导航布局，固定到顶部
     * @param scrollY 滚动距离
     */
    private void changeFunctionLayoutLocation(int scrollY) {
        int layoutY = mFunctionLayout.getTop() - scrollY;
        // Once the bar would rise to the header's bottom edge, it stays there. For example, with a
        // top of 600 and mMaxOffsetY of 222, scrollY 300 gives y 300, while scrollY 400 would give
        // 200 and is pinned at 222.
        if (layoutY <= mMaxOffsetY) {
                mFunctionLayout.setY(mMaxOffsetY);
        } else {
            mFunctionLayout.setY(layoutY);
        }
    }

    /**
     * 改变头部的alpha值
     * @param scrollY 滑动距离
     */
    private void changeHeaderAlpha(int scrollY) {
        if (scrollY <= 0) {
            //透明
            changeColorAndAlpha(0);
        } else if (scrollY <= mMaxOffsetY) {
            // Linear fade over the first mMaxOffsetY pixels; for example, scrollY 111 of 222 gives
            // 0.5. Larger distances clamp to 1 in the branch below.
            float alpha = (float) scrollY / mMaxOffsetY;
            changeColorAndAlpha(alpha);
        } else {
            changeColorAndAlpha(1.0f);
        }
    }

    /**
     * 改变头部的联动效果
     * @param alpha
     */
    public void changeColorAndAlpha(float alpha) {
        // An alpha of 0.5 gives 127.5, which the int cast below truncates to 127.
        float alphaValue = 255.0f * alpha;
        int backcolor = ColorUtils.rgbToColorIntByAlpah((int) alphaValue, mTopBarBackGround);
        mHeaderView.setBackgroundColor(backcolor);
        //改变状态栏颜色
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // The status bar follows the header color only from Android N up; on earlier versions
            // it is left unchanged.
            mStatusBarHelper.setStatusBarColor(this, backcolor);
        }
        //设置返回按钮着色
        EpetImageView backButton = mHeaderView.getLeftView();
        // The current back icon is wrapped so the tint can be applied, using the color blended in
        // getColorStateList for this alpha.
        Drawable drawable = DrawableCompat.wrap(backButton.getDrawable());
        DrawableCompat.setTintList(drawable, getColorStateList(alpha));
        backButton.setImageDrawable(drawable);
        //设置标题透明度
        mTitle.setAlpha(alpha);
    }

    private ColorStateList getColorStateList(float step) {
        // Blends BUTTON_NOR_COLOR toward BUTTON_CHANGE_COLOR by step, where step is the header
        // alpha passed in.
        return ColorStateList.valueOf(ColorUtils.caculateColor(Color.parseColor(BUTTON_NOR_COLOR
        ), Color.parseColor(BUTTON_CHANGE_COLOR), step));
    }

    /**
     * 获取滑动的距离
     */
    private int getSCollYDistance() {
        if (null != mShopList) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mShopList.getLayoutManager();
            if (layoutManager != null) {
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                if (firstVisiableChildView != null) {
                    int itemHeight = firstVisiableChildView.getHeight();
                    // The estimate treats every row above as the same height as the first visible
                    // one. For example, position 3, height 200 and top -50 give 650. It returns 0
                    // when there is no list, no layout manager or no visible child.
                    return (position) * itemHeight - firstVisiableChildView.getTop();
                }
            }
        }
        return 0;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful city pick is handled; a cancelled pick keeps the current city and
        // list.
        if(requestCode == CITY_REQUEST_CODE && resultCode== Activity.RESULT_OK){
            String city = data.getStringExtra("city"); //获取从选择城市页面返回的的城市
            mMenuView.setMenuAddress(city); //设置新的城市
            mPresenter.addParam("city_name",city);
            // Passing true requests a fresh list for the new city, using the city_name param just
            // updated.
            mPresenter.httpGetShopList(true); //获取新的城市下的列表信息
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
