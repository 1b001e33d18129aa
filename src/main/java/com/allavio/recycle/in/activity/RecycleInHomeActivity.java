/*
 * Builds the recycling home screen: a collapsing header, a front toolbar, and a tab strip over a
 * swipeable pager of record and rank pages. initViews finds the views, sets the collapsing
 * toolbar's minimum height, and wires the tab strip to the pager and the app bar scroll to the
 * toolbar through initEvent. It then asks the presenter for data. The handled* contract methods
 * receive the results, filling the header and rebuilding the tab and fragment lists.
 * handlerTargetCallback repeats the request, so the lists and pager listener can be rebuilt many
 * times.
 */
package com.allavio.recycle.in.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.recycle.in.R;
import com.allavio.recycle.in.bean.home.RIHExchangeBean;
import com.allavio.recycle.in.bean.home.RIHHomeBean;
import com.allavio.recycle.in.bean.home.RIHRecycleBean;
import com.allavio.recycle.in.fragment.RecycleBinRankFragment;
import com.allavio.recycle.in.fragment.RecycleBinRecordFragment;
import com.allavio.recycle.in.mvp.RecycleInHomePresenter;
import com.allavio.recycle.in.mvp.contract.IRecycleInHomeContract;
import com.allavio.recycle.in.support.RIHAppbarLayoutSupport;
import com.allavio.recycle.in.widget.Home.RecycleInHomeHeader;
import com.allavio.recycle.in.widget.Home.RecyclerInToolBar;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收宝首页界面
 */
public class RecycleInHomeActivity extends BaseMallActivity implements IRecycleInHomeContract {
    /**
     * Front toolbar that changes its look with the app bar scroll offset and shows the notice
     * image from the header data.
     */
    private RecyclerInToolBar recyclerInToolBarFront;
    private RecycleInHomeHeader recycleInHomeHeader;
    private GeneralTabLayout generalTabLayout;
    private SlideViewPager mViewPager;
    /**
     * Kept so handledTabArray can unregister the previous listener before adding a new one;
     * otherwise each reload would stack another listener on the pager.
     */
    private BaseMallFragment.MallFragmentPageSelectListener<BaseMallFragment> fragmentPageSelectListener;

    /**
     * 首页逻辑层
     */
    private final RecycleInHomePresenter homePresenter = new RecycleInHomePresenter();

    /**
     * 分类界面集合
     */
    private final List<BaseMallFragment> mFragments = new ArrayList<>();
    /**
     * 分类标签集合
     */
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();

    /**
     * Returns true, so content may draw under the status bar; this is why the minimum height set
     * in initViews includes the status bar height.
     */
    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_in_home_activity_layout;
    }

    /**
     * Hands the base class the same instance held in homePresenter, so the base class and this
     * activity's requests share one presenter.
     */
    @Override
    public RecycleInHomePresenter createPresenter() {
        return homePresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerInToolBarFront = findViewById(R.id.recycle_in_home_toolbar_view_front);
        recycleInHomeHeader = findViewById(R.id.recycle_in_home_header);

        generalTabLayout = findViewById(R.id.recycle_in_home_view_table);
        mViewPager = findViewById(R.id.recycle_in_home_viewpager);

        // On a 3x density screen with a 72 px status bar, the minimum is 72 + 150 = 222 px, so the
        // header never collapses past the toolbar.
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.recycle_in_home_collapsing_toolbar);
        //最小高度为工具栏高度加状态栏高度
        collapsingToolbarLayout.setMinimumHeight(ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dip2px(getContext(), 50));

        // Runs after the views are assigned because initEvent uses them, and before the request so
        // the tab strip is already bound to the pager when tab data arrives.
        initEvent();
        homePresenter.httpRequestData();
    }

    /**
     * Any target callback reloads the whole page, which calls the handled* methods again and
     * rebuilds the tabs from scratch.
     */
    @Override
    public void handlerTargetCallback(TargetCallBackBean backBean) {
        super.handlerTargetCallback(backBean);
        homePresenter.httpRequestData();
    }

    private void initEvent() {
        //绑定TabLayout和ViewPager
        generalTabLayout.bindViewPager(mViewPager);
        AppBarLayout headerAppBarLayout = findViewById(R.id.recycle_in_home_header_appbarlayout);
        headerAppBarLayout.addOnOffsetChangedListener(new RIHAppbarLayoutSupport() {
            @Override
            protected void onOffsetChanged1(AppBarLayout appBarLayout, int offset) {
                super.onOffsetChanged1(appBarLayout, offset);
                //根据滚动偏移量切换顶部工具栏状态
                recyclerInToolBarFront.changeToolBarStatus(offset);
            }
        });
    }

    @Override
    public void handledHeaderTop(RIHHomeBean bean) {
        recycleInHomeHeader.bindData(bean);
        recyclerInToolBarFront.bindHornData(bean.getNoticeImg());
    }

    @Override
    public void handledExchange(List<RIHExchangeBean> exchangeBeans) {
        if (recycleInHomeHeader != null) {
            recycleInHomeHeader.bindExchangeData(exchangeBeans);
        }
    }

    @Override
    public void handledRecycle(List<RIHRecycleBean> recycleBeans) {
        if (recycleInHomeHeader != null) {
            recycleInHomeHeader.bindRecycleData(recycleBeans);
        }
    }

    @Override
    public void handledTabArray(JSONArray array) {
        //初始化tab相关数据信息
        mTabItemBeans.clear();
        mFragments.clear();
        // A null array and an empty array are both treated as zero length; detaching the adapter
        // drops the pages left over from an earlier load.
        final int length = array == null ? 0 : array.size();
        if (length == 0) {
            mViewPager.setAdapter(null);
            return;
        }
        // Only the two known types add a tab and a fragment, always as a pair, so titles stay
        // aligned with pages; other types are skipped. For example, three entries with one unknown
        // type give two tabs.
        for (int i = 0; i < length; i++) {
            JSONObject tab = array.getJSONObject(i);
            final String type = tab.getString("type");
            final String title = tab.getString("title");
            final JSONObject param = tab.getJSONObject("param");
            //根据类型生成对应的TAB标签界面
            if ("recycle_record".equals(type)) {
                mTabItemBeans.add(new ItemTextBean(title));
                mFragments.add(RecycleBinRecordFragment.newInstance(param));
            } else if ("recycle_rank".equals(type)) {
                mTabItemBeans.add(new ItemTextBean(title));
                mFragments.add(RecycleBinRankFragment.newInstance(param));
            }
        }

        //设置标签数据，用于显示标签信息
        generalTabLayout.setData(mTabItemBeans);
        // Selects the first tab after each rebuild.
        generalTabLayout.setViewPagerIndex(0);

        //控制多界面加载
        mViewPager.setOffscreenPageLimit(length);
        //移除旧的监听并注册新的页面选中监听
        if (fragmentPageSelectListener != null) {
            mViewPager.removeOnPageChangeListener(fragmentPageSelectListener);
        }
        // Receives the same mFragments list object that is cleared and refilled here, so it
        // reflects the current pages.
        fragmentPageSelectListener = new BaseMallFragment.MallFragmentPageSelectListener<>(mFragments);
        mViewPager.addOnPageChangeListener(fragmentPageSelectListener);

        //ViewPager与Fragment绑定操作
        mViewPager.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragments));
    }
}
