/*
 * Shows a camp level detail page: intent extras become the query parameters, and one GET to
 * camp/main.html?do=levelDetail fills a reusable CampLevelDetail. That result drives the toolbar
 * title, the collapsing header and a tab-bound pager of contribution fragments. initViews wires
 * the views and issues the first request with isFromHttp true, which is the only path that builds
 * the pager. A target callback repeats the request with false, so the header refreshes while the
 * existing fragments are kept and told to reload themselves.
 */
package com.allavio.bone.camp;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.bone.camp.bean.level.CLTabBean;
import com.allavio.bone.camp.bean.level.CampLevelDetail;
import com.allavio.bone.camp.fragment.CLContributionFragment;
import com.allavio.bone.camp.fragment.CLContributionRankFragment;
import com.allavio.bone.camp.view.CLHeaderView;
import com.allavio.bone.camp.view.CLToolBarView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 描述：阵营等级详情页面
 */
public class CampLevelActivity extends BaseMallActivity {
    /**
     * 页面数据请求参数
     */
    private final TreeMap<String, Object> param = new TreeMap<>();
    /**
     * A single instance that every successful response is parsed into again, instead of a new
     * detail per request.
     */
    private final CampLevelDetail levelDetail = new CampLevelDetail();
    /**
     * Tab对应的Fragment集合
     */
    private final List<BaseMallFragment> mFragments = new ArrayList<>();
    /**
     * Tab labels kept in step with mFragments: bindViewPagerData appends to both together, so
     * position i of the tab layout shows page i.
     */
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();

    /**
     * 头部
     */
    private CLHeaderView clHeaderView;
    /**
     * 头部工具类
     */
    private CLToolBarView clToolBarView;
    /**
     * Viewpage
     */
    private SlideViewPager mViewPager;
    /**
     * These two references stay null until tab data of the matching type arrives, and
     * handlerTargetCallback uses them to make the live fragments reload.
     */
    private GeneralTabLayout mTabContent;
    private CLContributionFragment contributionFragment;
    private CLContributionRankFragment clContributionRankFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_camp_level_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Fills param from the launching intent before initViews runs, so the first request
        // already carries it.
        JSONHelper.putParamsByIntent(param, getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // After the base setup, the collapsing layout's minimum height is set to the status bar
        // height plus 40dp, so when collapsed it stops at a bar that still fits the toolbar under
        // the immersive status bar.
        super.initViews(savedInstanceState);
        ((CollapsingToolbarLayout)findViewById(R.id.chat_camp_level_activity_collapsing))
                .setMinimumHeight(ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dip2px(getContext(), 40));
        clToolBarView = findViewById(R.id.chat_camp_level_activity_toolbar);
        clToolBarView.setTitle("等级");
        // Close behaves like the back key; the app bar offset listener registered next feeds
        // onOffsetChanged while the header scrolls.
        clToolBarView.setOnClickCloseListener(this::onBackPressed);
        ((AppBarLayout)findViewById(R.id.chat_camp_level_activity_appbar)).addOnOffsetChangedListener(this::onOffsetChanged);
        clHeaderView = findViewById(R.id.chat_camp_level_activity_header);
        mViewPager = findViewById(R.id.chat_camp_level_activity_viewpager);
        mTabContent = findViewById(R.id.chat_camp_level_activity_table);
        // The pager has no adapter yet; one is set only after tab data is bound.
        mTabContent.bindViewPager(mViewPager);
        // true marks the first load, the only one that creates tabs and fragments.
        httpRequestData(true);
    }

    /**
     * 当上拉滚动头部的时候修改颜色，避免看不到图标
     * @param appBarLayout
     * @param offset
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if(null != clToolBarView) {
            // Passes the raw AppBarLayout offset, which is 0 when fully expanded and becomes more
            // negative as the header collapses.
            clToolBarView.changeOptionBtnColor(offset);
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        super.handlerTargetCallback(callBackBean);
        //刷新数据
        httpRequestData(false);
        // Null when the first response had no tab of this type.
        if(null != contributionFragment){
            contributionFragment.httpRequestData(true);
        }
        if(null != clContributionRankFragment){
            clContributionRankFragment.httpRequestData(true);
        }
    }

    /**
     * isFromHttp is captured by the callback and passed on to bindData; the loading indicator
     * spans onStart to onComplete.
     */
    private void httpRequestData(boolean isFromHttp) {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        JSONObject object = JSON.parseObject(result.getData());
                        // An empty or missing data object leaves the page unchanged; otherwise the
                        // shared levelDetail is refreshed and bound.
                        if(!JSONHelper.isEmpty(object)) {
                            levelDetail.parse(object);
                            bindData(levelDetail, isFromHttp);
                        }
                        return false;
                    }
                })
                .setRequestTag("camp/main.html?do=levelDetail")
                .setParameters(param)
                .setUrl("camp/main.html?do=levelDetail")
                .builder()
                .httpGet();
    }

    /**
     * 数据绑定
     * @param detail
     * @param isFromHttp
     */
    private void bindData(CampLevelDetail detail, boolean isFromHttp) {
        // Replaces the "等级" placeholder set in initViews with the server title.
        clToolBarView.setTitle(detail.title);
        clHeaderView.bindData(detail, isFromHttp);
        // Only the first load builds the pager, so refreshes never recreate fragments.
        if(isFromHttp) {
            bindViewPagerData(detail.tabBeans);
        }
    }

    /**
     * 绑定下方Page页面
     * @param tabBeans
     */
    private void bindViewPagerData(List<CLTabBean> tabBeans) {
        // Both lists are cleared first so a rebuild never appends to old tabs; with no tabs the
        // adapter is removed and the pager is left empty.
        mTabItemBeans.clear();
        mFragments.clear();
        if(null == tabBeans || tabBeans.isEmpty()) {
            mViewPager.setAdapter(null);
            return;
        }
        // Only the two known types produce a tab, and any other type is skipped. Example: types
        // [contribute_record, other, contribute_rank] give two tabs, record then rank. A repeated
        // type adds another tab, and the field keeps only the last fragment created.
        for(CLTabBean item : tabBeans) {
            if ("contribute_record".equals(item.type)) {//贡献记录
                mTabItemBeans.add(new ItemTextBean(item.title));
                contributionFragment = CLContributionFragment.newInstance(item.param);
                mFragments.add(contributionFragment);
            } else if ("contribute_rank".equals(item.type)) {//贡献排行
                mTabItemBeans.add(new ItemTextBean(item.title));
                clContributionRankFragment = CLContributionRankFragment.newInstance(item.param);
                mFragments.add(clContributionRankFragment);
            }
        }
        mTabContent.setData(mTabItemBeans);
        // Uses tabBeans.size(), which also counts skipped entries, so the limit is never below the
        // page count and every page stays alive.
        mViewPager.setOffscreenPageLimit(tabBeans.size());
        mViewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<>(mFragments));
        // The adapter is set last, after the tab labels and page listener are in place.
        mViewPager.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragments));
    }

    /**
     * 返回是否设置沉浸式状态栏
     *
     * @return 返回false则不设置
     */
    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
