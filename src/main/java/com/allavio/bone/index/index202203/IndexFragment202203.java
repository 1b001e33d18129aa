/*
 * Home screen fragment that turns a server-driven tab menu into swipeable pages. IndexPresenter
 * requests the menus once the activity exists, and handledTopMenuView builds one child fragment
 * per menu through getFragmentInstance. The pager and IndexTabLayout then show those pages with
 * the checked menu selected. mFragmentList is the shared page list that the scroll-to-top,
 * double-tap refresh and location-refresh handlers walk. A tip view stays visible while fine
 * location permission is missing.
 */
package com.allavio.bone.index.index202203;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.index.R;
import com.allavio.bone.index.common.IndexConfig;
import com.allavio.bone.index.index202203.adapter.IndexMainViewPagerAdapter;
import com.allavio.bone.index.index202203.fragment.IndexActiveFragment;
import com.allavio.bone.index.index202203.fragment.IndexRecommendFragment;
import com.allavio.bone.index.index202203.fragment.IndexTopicFragment;
import com.allavio.bone.index.index202203.interfase.IIndexChildFragment;
import com.allavio.bone.index.index202203.interfase.OnIndexFragmentSwitchListener;
import com.allavio.bone.index.index202203.mvp.IndexPresenter;
import com.allavio.bone.index.index202203.mvp.contract.IIndexView;
import com.allavio.bone.index.index202203.tabla.IndexTabLayout;
import com.allavio.bone.index.index202203.tabla.IndexTableBean;
import com.allavio.bone.index.leaderboard.LBMainFragment;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.android.event.IMainChildFragment;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.widget.LocationUnopenedView;
import com.allavio.mall.common.widget.dialog.TopMenuDialog;
import com.allavio.mall.content.circle.fragment.ContentTemplateFragment;
import com.allavio.widget.viewpager.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment202203 extends BaseMallFragment implements IIndexView, IMainChildFragment {


    /**
     * The arguments go into a Bundle so they survive fragment recreation, with the two flags
     * stored under "activity" and "immerse".
     */
    public static BaseMallFragment newInstance(boolean isTabActivity, boolean isImmerseMode) {
        IndexFragment202203 homepageFragment201912 = new IndexFragment202203();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", isTabActivity);
        bundle.putBoolean("immerse", isImmerseMode);
        homepageFragment201912.setArguments(bundle);
        return homepageFragment201912;
    }

    /**
     * Created eagerly and returned by createPresenter, so the base class and this fragment's
     * direct calls such as httpRequestMenusData and getAddMenuBeans share one instance.
     */
    private final IndexPresenter mPresenter = new IndexPresenter();

    private LocationUnopenedView mLocationUnOpenView;
    private SlideViewPager mViewPagerContent;
    private IndexTabLayout indexTabLayout;
    /**
     * Holds the pages in pager order; each handledTopMenuView call rebuilds it, and the handlers
     * index it by the pager's current position.
     */
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();
    /**
     * Stays null when the host activity does not implement the interface, and in that case page
     * switches are not reported.
     */
    private OnIndexFragmentSwitchListener onIndexFragmentSwitchListener;

    @Override
    public int getLayoutId() {
        return R.layout.index_fragment_main;
    }

    @Override
    public IndexPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnIndexFragmentSwitchListener){
            onIndexFragmentSwitchListener = (OnIndexFragmentSwitchListener) activity;
        }
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle bundle) {
        mViewPagerContent = rootView.findViewById(R.id.index_main_view_pager);
        // Up to eight pages on each side of the current one stay alive, so switching tabs does not
        // recreate their fragments.
        mViewPagerContent.setOffscreenPageLimit(8);
        mViewPagerContent.setScrollMode(0);
        indexTabLayout = rootView.findViewById(R.id.index_main_top_tab_view);
        // The tab layout is bound here, before the pager has an adapter; the pages and tab data
        // arrive later in handledTopMenuView.
        indexTabLayout.bindViewPager(mViewPagerContent);
        mLocationUnOpenView = rootView.findViewById(R.id.index_main_view_location_tips);
        // Tapping the tip asks for fine location with this rationale text and request code 2084,
        // and the result comes back through onPermissionsComplete or the rationale callbacks.
        mLocationUnOpenView.setApplyLocationPermissionEvent(() -> applyPermission("开启定位服务，就能获得更精准的附近内容哦~",
                2084, Manifest.permission.ACCESS_FINE_LOCATION));
        //顶部菜单弹窗
        rootView.findViewById(R.id.index_main_top_menu_btn).setOnClickListener(view -> {
            TopMenuDialog topMenuDialog = new TopMenuDialog(getContext());
            // Menu items are read from the presenter at tap time, so the popup shows whatever the
            // presenter holds at that moment.
            topMenuDialog.bindData(mPresenter.getAddMenuBeans());
            topMenuDialog.showPopupWindow(view);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views exist by this point, so the tip is shown or hidden before the menu request
        // goes out.
        checkLocationPermission();
        mPresenter.httpRequestMenusData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is a one-shot request. It is cleared before the refresh, so the current page
        // scrolls to the top and reloads once each time something sets the flag to true.
        if (mViewCreated && EpetPrePreferences.newInstance().getBooleanDate("refresh_index_circle", false)) {
            EpetPrePreferences.newInstance().putBooleanDate("refresh_index_circle", false);
            doubleClickMainTab();
        }
    }
    @Override
    protected void onMResume() {
        super.onMResume();
        SensorsUtils.sharedInstance().sharedAppViewScreen(AppManager.newInstance().getMainActivity());
        SensorsUtils.sharedInstance().putPageInTime(AppManager.newInstance().getMainHashCode());
        if (indexTabLayout !=null){
            // getData may return null for this position, and then no title is set. Otherwise a tab
            // text of 关注, for example, gives the title 首页_关注.
            IndexTableBean item = indexTabLayout.getData(mViewPagerContent.getCurrentItem());
            if (item!=null){
                SensorsUtils.sharedInstance().setPageTitle(AppManager.newInstance().getMainActivity(), String.format("首页_%s", item.text));
            }
        }
    }

    @Override
    public void handledTopMenuView(List<MenuBean> list) {
        // If several menus are checked the last one wins; if none is checked, the first page is
        // selected.
        int currentIndex = 0;
        int size = list.size();
        mFragmentList.clear();
        for (int i = 0; i < size; i++) {
            MenuBean menuBean = list.get(i);
            if (menuBean.isChecked()) {
                currentIndex = i;
            }
            // Each page is told whether it starts as the current one, which matches the tab
            // selected below.
            mFragmentList.add(getFragmentInstance(menuBean, menuBean.isChecked()));
        }

        mViewPagerContent.setAdapter(new IndexMainViewPagerAdapter(getChildFragmentManager(), mFragmentList));
        // The listener reads mFragmentList when a page is selected, so it reports the page from
        // the latest list. super.onPageSelected runs before the host is notified.
        mViewPagerContent.addOnPageChangeListener(new MallFragmentPageSelectListener<BaseMallFragment>(mFragmentList) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (null != onIndexFragmentSwitchListener){
                    onIndexFragmentSwitchListener.onIndexFragmentSwitched(mFragmentList.get(position), position);
                }
            }

        });
        indexTabLayout.initIndexTabData(list);
        // This runs after the adapter and tab data are set, so the index refers to the pages just
        // built.
        indexTabLayout.setViewPagerIndex(currentIndex);

    }

    /**
     * 获取对应的Fragment
     */
    private BaseMallFragment getFragmentInstance(MenuBean menuBean, boolean isCurrent) {
        // The constant is the receiver of equals, so a null type does not throw. A null type, like
        // any unmatched type including INDEX_TAB_NAME_CIRCLE, falls through to a circle_list
        // ContentTemplateFragment.
        if (IndexConfig.INDEX_TAB_NAME_RECOMMEND.equals(menuBean.getType())) {
            return IndexRecommendFragment.newInstance(menuBean, isCurrent);
        } else if (IndexConfig.INDEX_TAB_NAME_RANK.equals(menuBean.getType())) {
            // The rank page ignores the MenuBean and gets only the current flag plus fixed
            // arguments.
            return LBMainFragment.newInstance(false, "", isCurrent);
        } else if (IndexConfig.INDEX_TAB_NAME_ACTIVE.equals(menuBean.getType())) {
            return IndexActiveFragment.newInstance(menuBean, isCurrent);
        }else if (IndexConfig.INDEX_TAB_NAME_FRIEND.equals(menuBean.getType())) {
            return ContentTemplateFragment.newInstance("circle_list_friend", menuBean, isCurrent);
        } else if (IndexConfig.INDEX_TAB_NAME_TOPIC.equals(menuBean.getType())) {
            return IndexTopicFragment.newInstance(menuBean, isCurrent);
        } else {
            return ContentTemplateFragment.newInstance("circle_list", menuBean, isCurrent);
        }
    }


    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllPermissionsGranted, List<String> successfulList, List<String> failureList) {
        super.onPermissionsComplete(requestCode, isAllPermissionsGranted, successfulList, failureList);
        // The user is sent to system settings only when some permission was permanently denied,
        // because asking again would show no prompt.
        if (!isAllPermissionsGranted && somePermissionPermanentlyDenied(failureList)) {
            super.jumpSettingPermission();
        }
    }

    @Override
    public void locationSucceed() {
        // Before the view exists the tip view and pager are unset, so the update is skipped.
        if (mViewCreated) {
            checkLocationPermission();
            // Every page, not only the visible one, scrolls to the top and reloads after the
            // location change. Pages of other types are left alone.
            for (BaseMallFragment baseFragment : mFragmentList) {
                if (baseFragment instanceof ContentTemplateFragment) {
                    ((ContentTemplateFragment) baseFragment).onKeyScrollToTop();
                    ((ContentTemplateFragment) baseFragment).httpRefreshData();
                } else if (baseFragment instanceof IIndexChildFragment) {
                    ((IIndexChildFragment) baseFragment).onKeyScrollToTop();
                    ((IIndexChildFragment) baseFragment).httpRefreshData();
                }
            }
        }
    }

    /**
     * 点击滚动到列表顶部
     */
    public void onKeyScrollToTop() {
        // The empty check avoids indexing the list before any menus arrive, and Math.max keeps a
        // negative position from being used as an index.
        if (mViewCreated && !mFragmentList.isEmpty()) {
            BaseMallFragment baseFragment = mFragmentList.get(Math.max(mViewPagerContent.getCurrentItem(), 0));
            if (baseFragment instanceof ContentTemplateFragment) {
                ((ContentTemplateFragment) baseFragment).onKeyScrollToTop();
            } else if (baseFragment instanceof IIndexChildFragment) {
                ((IIndexChildFragment) baseFragment).onKeyScrollToTop();
            }
        }
    }

    @Override
    public void doubleClickMainTab() {
        if (mViewCreated && !mFragmentList.isEmpty()) {
            // Uses the same lookup as onKeyScrollToTop, but the current page also reloads after
            // scrolling back to the top.
            BaseMallFragment baseFragment = mFragmentList.get(Math.max(mViewPagerContent.getCurrentItem(), 0));
            if (baseFragment instanceof ContentTemplateFragment) {
                ((ContentTemplateFragment) baseFragment).onKeyScrollToTop();
                ((ContentTemplateFragment) baseFragment).httpRefreshData();
            } else if (baseFragment instanceof IIndexChildFragment) {
                ((IIndexChildFragment) baseFragment).onKeyScrollToTop();
                ((IIndexChildFragment) baseFragment).httpRefreshData();
            }
        }
    }

    private void checkLocationPermission() {
        // The permission is checked against the main activity from AppManager, not against this
        // fragment's context. The tip is hidden when the permission is granted and shown
        // otherwise.
        boolean hasPermissions = hasPermissions(AppManager.newInstance().getMainActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        mLocationUnOpenView.setVisibility(hasPermissions ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        super.onRationaleAccepted(requestCode);
        // Accepting the rationale sends the user to system settings instead of repeating the
        // runtime request.
        super.jumpSettingPermission();
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        super.onRationaleDenied(requestCode);
    }


}
