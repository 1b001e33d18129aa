/*
 * Shows a camp's vitality details under a collapsing header, with a tab bar and a pager of
 * contribution fragments. The presenter reads the intent before creation; httpGetDetail returns
 * through handledDetail. The first response builds the tabs and fragments, and later responses
 * only refresh the existing fragments. Scrolling the app bar reshapes the tab bar's top corners.
 * The header gets per-second ticks from BaseApplication between initViews and onDestroy, and any
 * target callback reloads the details.
 */
package com.allavio.bone.camp;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.bone.camp.bean.comfortable.CampVitalityDetailsTabItemBean;
import com.allavio.bone.camp.bean.comfortable.ICampVitalityDetailsModel;
import com.allavio.bone.camp.fragment.CLContributionFragment;
import com.allavio.bone.camp.fragment.CLContributionRankFragment;
import com.allavio.bone.camp.mvp.ICampVitalityPresenter;
import com.allavio.bone.camp.mvp.contract.ICampVitalityContract;
import com.allavio.bone.camp.view.CLToolBarView;
import com.allavio.bone.camp.view.CVHeaderView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.widget.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CampVitalityActivity extends BaseMallActivity implements ICampVitalityContract.View {

    private final ICampVitalityPresenter presenter = new ICampVitalityPresenter();

    private CLToolBarView clToolBarView;
    private AppBarLayout appBarLayout;

    private CVHeaderView cvHeaderView;

    private SlideViewPager mViewPager;
    private GeneralTabLayout mTabContent;

    /**
     * Sized for the two fragment types created in handledDetail.
     */
    private final List<BaseMallFragment> mFragments = new ArrayList<>(2);
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();


    /**
     * One white background shared by the tab bar; only its corner radii change while scrolling.
     */
    private final GradientDrawable drawableTop = new GradientDrawable();


    @Override
    protected int getLayoutId() {
        return R.layout.chat_camp_vitality_activity_layout;
    }

    @Override
    public IMvpPresenter<ICampVitalityContract.View> createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle bundle) {
        super.onBeforeCreate(bundle);
        presenter.initParams(this.getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        int top = ScreenUtils.getStatusBarHeight(getContext());
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.chat_camp_vitality_activity_collapsing);
        // The collapsed height is the status bar plus 50 dp, because the immersive status bar lets
        // the content draw under it.
        collapsingToolbarLayout.setMinimumHeight(top + ScreenUtils.dip2px(getContext(), 50));

        clToolBarView = findViewById(R.id.chat_camp_vitality_activity_toolbar);
        clToolBarView.setTitle("");
        clToolBarView.setOnClickCloseListener(v -> onBackPressed());

        appBarLayout = findViewById(R.id.chat_camp_vitality_activity_appbar);
        // The cast picks the listener interface for the method reference.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);

        cvHeaderView = findViewById(R.id.chat_camp_vitality_activity_header);
        cvHeaderView.setShiftyAnimatorListener(eventParam -> {
            // The header reports an event parameter when its animation runs, and the presenter
            // sends it as an update.
            presenter.httpUpdate(eventParam);
        });

        mViewPager = findViewById(R.id.chat_camp_vitality_activity_viewpager);
        mTabContent = findViewById(R.id.chat_camp_vitality_activity_table);
        mTabContent.bindViewPager(mViewPager);

        // Both lists start empty; handledDetail treats an empty tab list as the first load.
        mTabItemBeans.clear();
        mFragments.clear();
        // 设置预加载页面，防止页面销毁
        mViewPager.setOffscreenPageLimit(2);

        // The listener holds the same list object, so fragments added later in handledDetail are
        // seen.
        mViewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<>(mFragments));

        presenter.httpGetDetail();

        drawableTop.setColor(Color.WHITE);

        // Registers the header for per-second ticks; onDestroy removes it again.
        BaseApplication.addOnSecondListener(cvHeaderView);

        cvHeaderView.setOnClickUpgradeListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            JSONHelper.putParamsByIntent(params, getIntent());
            // Opens the level detail page, forwarding this screen's intent extras as parameters.
            EpetRouter.goPage(getContext(), "camp_level_detail", params);
        });
    }

    /**
     * Maps the scroll to a 0..1 value for the corners. Past header height minus toolbar height the
     * value is 1. Before that, it is toolbar height divided by the header height still visible, to
     * two decimals. Example: header 600, toolbar 150: scrolled 0 gives 0.25 and 7.5 dp corners,
     * scrolled 300 gives 0.5 and 5 dp, scrolled 450 or more gives 1 and square corners.
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float offset;

        if (null != clToolBarView) {
            // Gets the raw, signed offset; the absolute value is only taken afterwards.
            clToolBarView.changeOptionBtnColor(verticalOffset);
            verticalOffset = Math.abs(verticalOffset);

            if (verticalOffset >= (cvHeaderView.getHeight() - clToolBarView.getHeight())) {
                offset = 1f;

            } else {
                int space = cvHeaderView.getHeight() - verticalOffset;

                offset = CalculationUtils.divide(clToolBarView.getHeight(), space, 2);
            }
            float corners = ScreenUtils.dip2px(getContext(), 10 * (1 - offset));
            // The first four entries are the x and y radii of the top-left and top-right corners,
            // so the bottom corners stay square.
            radios[0] = radios[1] = radios[2] = radios[3] = corners;
            drawableTop.setCornerRadii(radios);
            mTabContent.setBackground(drawableTop);
        }
    }

    @Override
    public void handledDetail(ICampVitalityDetailsModel model) {
        cvHeaderView.setData(model);
        // The first response builds the tabs and fragments; the else branch handles reloads.
        if (mTabItemBeans.size() == 0) {
            for (CampVitalityDetailsTabItemBean item : model.getTabList()) {
                mTabItemBeans.add(new ItemTextBean(item.getTitle()));

                mTabContent.setData(mTabItemBeans);
                // Only these two types create a fragment.
                if ("contribute_record".equals(item.getType())) {
                    mFragments.add(CLContributionFragment.newInstance(item.getParamJson()));
                }
                if ("contribute_rank".equals(item.getType())) {
                    mFragments.add(CLContributionRankFragment.newInstance(item.getParamJson()));
                }
            }
            // The adapter is set once, on the first load.
            mViewPager.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragments));
        } else {
            for (BaseMallFragment fragment : mFragments) {
                // Reloads leave the tabs alone and ask each existing fragment to reload its data.
                fragment.initData(null, null);
            }
        }
    }

    /**
     * Eight values: an x and y radius for each of the four corners, in GradientDrawable's order.
     */
    final float[] radios = {0, 0, 0, 0, 0, 0, 0, 0};

    @Override
    public void handlerTargetCallback(TargetCallBackBean callBack) {
        super.handlerTargetCallback(callBack);
        // Any target callback reloads the details, which takes the fragment-refresh path in
        // handledDetail.
        presenter.httpGetDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeOnSecondListener(cvHeaderView);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        // The status bar is immersive, which is why initViews adds its height to the toolbar's
        // minimum height.
        return true;
    }

    @Override
    public void handledComplete() {

    }

}
