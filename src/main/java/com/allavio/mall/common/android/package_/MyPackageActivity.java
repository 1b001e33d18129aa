/*
 * Shows the user's props as a paged ViewPager2 of groups with a dot indicator, a four-column grid
 * of make items, gold and silver bone counters, and an optional lock image. PropListPresenter
 * reads its parameters from the intent at creation and on onNewIntent. It reloads on every
 * onResume, target callback and refreshPage, each time passing the prop currently chosen in the
 * group adapter. Results come back through the IPropListView callbacks. A main-thread Handler
 * delays the one-time make-guide mask and is cleared in onDestroy.
 */
package com.allavio.mall.common.android.package_;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.adapter.PropGroupAdapter;
import com.allavio.mall.common.android.package_.adapter.PropMakeAdapter;
import com.allavio.mall.common.android.package_.bean.PropGroupBean;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.android.package_.bean.PropMakeBean;
import com.allavio.mall.common.android.package_.bean.bone.PropBoneBean;
import com.allavio.mall.common.android.package_.guide.PropGuideHelper;
import com.allavio.mall.common.android.package_.mvp.IPropListView;
import com.allavio.mall.common.android.package_.mvp.PropListPresenter;
import com.allavio.mall.common.android.package_.support.PropSizeHelper;
import com.allavio.mall.common.android.package_.view.BoneLayout;
import com.allavio.mall.common.listener.IMaskViews;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.viewpager.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyPackageActivity extends BaseMallActivity implements IPropListView {

    private ViewPager2 mViewPager2;
    private PropGroupAdapter mPropGroupAdapter;
    private PropMakeAdapter propMakeAdapter;
    private BoneLayout boneLayout;
    /**
     * Created only by showMakeGuideMask, and null before that and after onDestroy.
     */
    private Handler mHandler;
    private FrameLayout mLockLockerLayout;
    private EpetImageView mLockLocker;
    /**
     * Built as a field rather than in createPresenter, so onBeforeCreate can pass it the intent
     * before any view exists.
     */
    private final PropListPresenter presenter = new PropListPresenter(true);

    @Override
    protected int getLayoutId() {
        return R.layout.common_prop_list_activity_layout;
    }

    @Override
    public PropListPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState){
        super.onBeforeCreate(savedInstanceState);
        // Parameters are read before view setup, so the load in the first onResume already has
        // them.
        presenter.initParams(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the parameters, and the onResume that follows reloads with them.
        if(presenter != null){
            presenter.initParams(intent);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        boneLayout = (BoneLayout) findViewById(R.id.common_prop_bone_layout);
        boneLayout.setLineBackgroundColor("#C0C0C0");
        boneLayout.setTextColor("#FF333333");
        mLockLocker = findViewById(R.id.common_prop_lock_locker);
        mLockLockerLayout = findViewById(R.id.common_prop_lock_locker_layout);

        mPropGroupAdapter = new PropGroupAdapter(getContext());


        mViewPager2 = findViewById(R.id.common_prop_view_pager2);
        // The height comes from PropSizeHelper and is applied through LinearLayout params, which
        // assumes the pager sits in a LinearLayout.
        final int widget = PropSizeHelper.getViewPager2Height(getContext());
        mViewPager2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, widget));
        mViewPager2.setAdapter(mPropGroupAdapter);

        final ViewPagerIndicator mViewPagerIndicator = findViewById(R.id.common_prop_view_pager2_indicator);
        // The indicator follows the pager's pages once it is attached.
        mViewPagerIndicator.setViewPager2(mViewPager2);
        mViewPagerIndicator.setOrientation(ViewPagerIndicator.Orientation.HORIZONTAL);

        mViewPagerIndicator.setFocusColor(Color.parseColor("#FFFFD600"));
        mViewPagerIndicator.setNormalColor(Color.parseColor("#FFD7D7D7"));
        // The dot radius (3.5dp) and spacing (8dp) are converted to pixels for the screen density.
        mViewPagerIndicator.setRadius(ScreenUtils.dip2px(getContext(), 3.5f));

        mViewPagerIndicator.setIndicatorPadding(ScreenUtils.dip2px(getContext(), 8f));

        mViewPagerIndicator.setGravity(Gravity.CENTER);
        mViewPagerIndicator.setFocusResId(R.drawable.resource_indicator_checked);
        mViewPagerIndicator.setNormalResId(R.drawable.resource_indicator_un_check);

        propMakeAdapter = new PropMakeAdapter();
        final int padding = ScreenUtils.dip2px(getContext(), 4f);
        propMakeAdapter.setPadding(new int[]{padding, padding, padding, padding});
        RecyclerView recyclerView = findViewById(R.id.pet_life_package_list_view);
        // A four-column grid for the make items, each padded 4dp on every side.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(propMakeAdapter);

        initEvent();
    }

    private void initEvent(){
        findViewById(R.id.common_prop_blue_print_btn).setOnClickListener(this::onClickBluePrint);
        boneLayout.setOnClickGoldListener(this::onClickTarget);
        boneLayout.setOnClickSilverListener(this::onClickTarget);

        // A tap asks the presenter for the prop's detail and, separately, opens the bean's target
        // when it has one.
        mPropGroupAdapter.setOnItemClickListener((view, position, childPosition,bean)->{
            presenter.httpRequestPropDetail(bean);
            EpetTargetBean epetTargetBean = bean.getTarget();
            if(epetTargetBean != null){
                epetTargetBean.go(getContext());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current selection is passed so the reload can keep it. This also runs on first show,
        // where the initial load happens.
        presenter.httpRequestData(mPropGroupAdapter.getCurrentChooseProp());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending guide runnable so it cannot run after the activity is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        presenter.httpRequestData(mPropGroupAdapter.getCurrentChooseProp());
    }

    @Override
    public void refreshPage(JSONObject jsonObject) {
        super.refreshPage(jsonObject);
        presenter.httpRequestData(mPropGroupAdapter.getCurrentChooseProp());
    }

    @Override
    public void handledDataTA(List<PropListBean> dataList, PaginationBean paginationBean) {

    }

    @Override
    public void handledDataMe(List<PropGroupBean> dataList, PaginationBean paginationBean) {
        // A null-checked replace, since the adapter exists only after initViews.
        if(mPropGroupAdapter != null){
            mPropGroupAdapter.replaceData(dataList);
        }
    }

    @Override
    public void handledListComplete() {

    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void handlerSilverBone(boolean multi, PropBoneBean propBoneBean) {
        // The bone targets go in through the target-tag setters. onClickTarget later reads the
        // tapped view's tag and follows it when it is an EpetTargetBean.
        boneLayout.setGoldBoneValue(propBoneBean.getGoldValue());
        boneLayout.setSilverBoneValue(propBoneBean.getSliverValue());

        boneLayout.setGoldTargetTag(propBoneBean.getGoldTarget());
        boneLayout.setSilverTargetTag(propBoneBean.getSliverTarget());

    }

    @Override
    public void handlerLockLocker(ImageBean lockerBean) {
        // A null or empty image hides the whole lock layout. Otherwise the layout is shown and the
        // image is loaded.
        if(lockerBean == null || lockerBean.isEmpty()){
            mLockLockerLayout.setVisibility(View.GONE);
            return;
        }
        mLockLockerLayout.setVisibility(View.VISIBLE);
        mLockLocker.setImageBean(lockerBean);
    }

    @Override
    public void handledMakeData(List<PropMakeBean> dataList) {
        if(null != propMakeAdapter) {
            propMakeAdapter.replaceData(dataList);
        }
    }

    @Override
    public void handledViewPagerSelected(int index) {
        // Out-of-range indices are ignored (index 3 with three pages, for example), and
        // re-selecting the current page is skipped.
        if(index < 0 || index >= mPropGroupAdapter.getItemCount()){
            return;
        }
        if(index == mViewPager2.getCurrentItem()){
            return;
        }
        mViewPager2.setCurrentItem(index);
    }

    public void onClickTarget(View view){
        final Object tag = view.getTag();
        // Any other tag, including null, does nothing.
        if(tag instanceof EpetTargetBean){
            ((EpetTargetBean) tag).go(getContext());
        }
    }
    /*点击交易中心*/
    public void onClickBusiness(View view){
        EpetRouter.goPage(this, "prop_trade_center");
    }
    //点击蓝图
    public void onClickBluePrint(View view) {
        EpetRouter.goPage(this, "prop_compose");
    }

    /**显示制作引导蒙版，只显示一次*/
    public void showMakeGuideMask(){
        // The flag is checked here but written only after the guide view is found. If that view is
        // missing, a later call will try again.
        if(EpetPrePreferences.newInstance().getBooleanDate("make_prop_guide_showed", false)){
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());
        // After 800 ms, the first make item's guide view is looked up from the adapter.
        mHandler.postDelayed(() -> {
            final View guideView = propMakeAdapter.getGuideView(0);
            // With no view yet, nothing is shown and the "shown" flag stays unset.
            if(guideView == null){
                return;
            }
            final List<IMaskViews.IMaskView> mMaskViewList = new ArrayList<>();
            mMaskViewList.add(new IMaskViews.IMaskView() {
                @Override
                public View view() {
                    return guideView;
                }

                @Override
                public String viewName() {
                    return "common_prop_make";
                }
            });
            EpetPrePreferences.newInstance().putBooleanDate("make_prop_guide_showed", true);
            // Starts the guide at index 0 of the single-entry mask list, whose entry is named
            // "common_prop_make".
            new PropGuideHelper(mMaskViewList).showGuide(this, 0);
        }, 800);
    }

}
