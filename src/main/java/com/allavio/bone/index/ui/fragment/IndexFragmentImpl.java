/*
 * Hosts the index screen: a header with activity buttons, a text flipper and a sub menu, above a
 * pager with one content fragment per menu tab. The presenter's menu request, started in
 * onActivityCreated, calls handledTopMenuView, which rebuilds three index-aligned lists (tab
 * items, fragments, dialog menu beans) and installs a new pager adapter. Later callbacks read
 * those lists by pager position. mAutoRefreshEvent, created in onCreate and registered in
 * initViews, tracks the current page and supplies the target for double-tap refresh and
 * scroll-to-top. App bar state changes fade parts of the header, and location permission results
 * show or hide a tips view and can lead to a refresh of every tab.
 */
package com.allavio.bone.index.ui.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.index.R;
import com.allavio.bone.index.bean.MainIndexMenuBean;
import com.allavio.bone.index.event.IndexAutoRefreshEvent;
import com.allavio.bone.index.event.TabMenuDialogDismissEvent;
import com.allavio.bone.index.leaderboard.IndexLeaderboardFragment;
import com.allavio.bone.index.mvp.bean.MainTopActivityBean;
import com.allavio.bone.index.mvp.contract.IIndexMainContract;
import com.allavio.bone.index.mvp.presenter.IndexMainPresenter;
import com.allavio.bone.index.ui.adapter.IndexMainViewPagerAdapter;
import com.allavio.bone.index.widget.AppBarStateChangeListener;
import com.allavio.bone.index.widget.MainIndexMenuDialog;
import com.allavio.bone.index.widget.MainIndexSubMenuView;
import com.allavio.bone.index.widget.MainIndexTabMenuDialog;
import com.allavio.bone.index.widget.MainIndexTopButtonView;
import com.allavio.bone.index.widget.MainIndexTopTabView;
import com.allavio.bone.index.widget.bean.SubMenuBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.android.broadcast.LocationBroadcastReceiver;
import com.allavio.mall.common.android.event.IMainUIFragment;
import com.allavio.mall.common.widget.LocationUnopenedView.ApplyLocationPermissionEvent;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.OnLocationListener;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.LocationUnopenedView;
import com.allavio.mall.common.widget.MCoordinatorLayout;
import com.allavio.mall.content.circle.fragment.ContentTemplateFragment;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.ZLViewFlipper;
import com.allavio.widget.interfase.OnDoubleClickListener2;
import com.allavio.widget.recyclerview.UpOrDownEvent;
import com.allavio.widget.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexFragmentImpl extends BaseMallFragment implements IIndexMainContract.IIndexMainView, UpOrDownEvent.UpOrDownListener, TabMenuDialogDismissEvent, ApplyLocationPermissionEvent, IMainUIFragment {

    /**
     * Created with the fragment and returned from createPresenter, so the instance this fragment
     * calls is the same one it hands out as its presenter.
     */
    private final IndexMainPresenter indexMainPresenter = new IndexMainPresenter();
    private MainIndexTopTabView mainHeadTableView;

    private ZLViewFlipper viewFlipper;
    private MainIndexTopButtonView topButtonView;
    private AppBarLayout appBarView;
    private LocationUnopenedView mLocationUnOpenView;
    private MainIndexMenuDialog mMainIndexMenuDialog;

    /**
     * Built in onCreate, before initViews registers it on the pager, because it is constructed
     * with this fragment; its current position is the page that refresh and scroll-to-top act on.
     */
    private IndexAutoRefreshEvent mAutoRefreshEvent;
    /**
     * 顶部菜单数据列表
     */
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();

    /**
     * Holds one entry per menu tab at the same index as mFragmentList, with the check flag kept in
     * step with the selected page.
     */
    private final ArrayList<MainIndexMenuBean> menusTab = new ArrayList<>();

    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();

    private SlideViewPager mViewPagerContent;
    private LinearLayout mTopLayout;
    /**
     * Tab count from the last menu response; loops over fragments use it as their bound.
     */
    private int mTableSize;
    private MainIndexSubMenuView mSubMenuView;

    /**
     * 顶部菜单栏弹窗
     */
    private MainIndexTabMenuDialog mMainIndexTabMenuDialog;

    private boolean isOpenMenu;


    /**
     * Both flags are stored in the fragment arguments under the keys activity and immerse, so they
     * survive fragment re-creation.
     */
    public static BaseMallFragment newInstance(boolean showBack, boolean showTitle) {
        IndexFragmentImpl fragment = new IndexFragmentImpl();
        Bundle args = new Bundle();
        args.putBoolean("activity", showBack);
        args.putBoolean("immerse", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_main_fragment_layout_2;
    }

    @Override
    public IMvpPresenter<IIndexMainContract.IIndexMainView> createPresenter() {
        return indexMainPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAutoRefreshEvent = new IndexAutoRefreshEvent(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        MCoordinatorLayout coordinatorView = rootView.findViewById(R.id.coordinatorView);
        // Scrolls of inner lists reach recyclerViewScrolled, which forwards them to the sub menu
        // only on the first page.
        coordinatorView.setOnRecyclerViewScrollListener(this::recyclerViewScrolled);

        mainHeadTableView = rootView.findViewById(R.id.main_head_table_layout);
        viewFlipper = rootView.findViewById(R.id.viewFlipper);
        mLocationUnOpenView = rootView.findViewById(R.id.index_main_view_location_tips);
        topButtonView = rootView.findViewById(R.id.index_top_menu_view);
        appBarView = rootView.findViewById(R.id.appBarView);
        mViewPagerContent = rootView.findViewById(R.id.index_main_view_pager);
        mSubMenuView = rootView.findViewById(R.id.index_main_sub_menu);
        mTopLayout = rootView.findViewById(R.id.top_layout);
        // With up to 10 pages kept alive beside the current one, tab fragments are not torn down
        // while the user swipes between them.
        mViewPagerContent.setOffscreenPageLimit(10);
        mViewPagerContent.addOnPageChangeListener(mAutoRefreshEvent);
        // The tab view is bound now, while the adapter is set only once the menu response arrives
        // in handledTopMenuView.
        mainHeadTableView.bindViewPager(mViewPagerContent);
        mViewPagerContent.setBackground(null);
        mLocationUnOpenView.setApplyLocationPermissionEvent(this);
        initEvent(rootView);
        // Shows the location tips view when fine location is not granted and hides it otherwise.
        inspectLocationLocationPermission();
    }

    private void initEvent(View rootView) {
        rootView.findViewById(R.id.index_main_top_menu_btn).setOnClickListener(view ->
                showMenuDialog(view));
        rootView.findViewById(R.id.index_main_top_menu_add_btn).setOnClickListener(view ->
                EpetRouter.goTargetInvite(getContext())
        );
        rootView.findViewById(R.id.index_main_publish_btn).setOnClickListener(view -> {
            boolean hasPet = AccountServiceImpl.getInstance().isHasPet(getContext());
            if (!hasPet) {
                EpetToast.getInstance().show("请先创建宝贝档案 ~");
                EpetRouter.goAddPet(getContext(), "");
                return;
            }
            EpetRouter.goPublishCircle(getContext(), "circle");
        });
        rootView.findViewById(R.id.index_main_top_one_key_top).setOnClickListener(new OnDoubleClickListener2() {
            @Override
            public void onDoubleClick(View view) {
                // Before the menus load the list is empty, so a double tap is ignored; only
                // ContentTemplateFragment pages can scroll to top.
                if (mAutoRefreshEvent.getCurrentPosition() >= mFragmentList.size()) {
                    return;
                }
                BaseMallFragment baseMallFragment = mFragmentList.get(mAutoRefreshEvent.getCurrentPosition());
                if (baseMallFragment instanceof ContentTemplateFragment) {
                    ((ContentTemplateFragment) baseMallFragment).onKeyScrollToTop();
                }
            }
        });
        appBarView.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // Idle and collapsed are both handled as scrolling down, and only the fully
                // expanded state as scrolling up. The raw offset is then passed on as dy, so the
                // sub menu sees app bar movement as well as list scrolls.
                if (state == State.IDLE || state == State.COLLAPSED) {
                    downListener();
                } else if (state == State.EXPANDED) {
                    upListener();
                }
                recyclerViewScrolled(0, verticalOffset);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Menus are requested once per activity creation; the response builds the tabs and pages
        // through handledTopMenuView.
        indexMainPresenter.httpRequestMenus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh_index_circle flag is a one-shot request. It is cleared before the current
        // tab is refreshed so later resumes do not repeat it, and it is honoured only once the
        // view exists.
        if (mViewCreated && EpetPrePreferences.newInstance().getBooleanDate("refresh_index_circle", false)) {
            EpetPrePreferences.newInstance().putBooleanDate("refresh_index_circle", false);
            doubleClickMainTab();
        }
    }

    @Override
    protected void onMResume() {
        super.onMResume();
        // Activity buttons are reloaded only after the menus have built the pages, so the first
        // bind comes from the menu request and each later resume replaces them.
        if (mFragmentList.size() > 0) {
            indexMainPresenter.httpRequestActivityButton();
        }
        SensorsUtils.sharedInstance().sharedAppViewScreen(AppManager.newInstance().getMainActivity());
        SensorsUtils.sharedInstance().putPageInTime(AppManager.newInstance().getMainActivity().hashCode());
        // Analytics record a view of the main activity and title it with the index prefix plus the
        // tab view's current text.
        SensorsUtils.sharedInstance().setPageTitle(AppManager.newInstance().getMainActivity(), "首页_" + mainHeadTableView.getText());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Rechecks the tips view, then starts a location fix. On success, every tab from 0 to
     * mTableSize - 1 is scrolled to top and refreshed; a failure changes nothing.
     */
    public void onReceiveLocationBroadcast() {
        inspectLocationLocationPermission();
        AddressServiceImpl.getInstance().startLocation(new OnLocationListener() {
            @Override
            public void onLocationSuccess(@Nullable AMapLocation aMapLocation, boolean isOverseas) {
                for (int i = 0; i < mTableSize; i++) {
                    autoRefreshFragment(i);
                }
            }

            @Override
            public void onLocationFail(@Nullable String errMsg) {

            }
        });
    }

    /**
     * 检测定位权限是否开启
     */
    private void inspectLocationLocationPermission() {
        // The permission is checked against the current activity before the null check, and the
        // tips view is touched only after initViews has found it.
        boolean hasLocationPermission = hasPermissions(AppManager.newInstance().currentActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (mLocationUnOpenView == null) {
            return;
        }
        mLocationUnOpenView.setVisibility(hasLocationPermission ? View.GONE : View.VISIBLE);
    }

    @Override
    public void handledActivityButton(List<MainTopActivityBean> topLeftActivityBeans, boolean isAutoRefresh) {
        // true comes from httpRequestActivityButton and replaces the buttons; false comes from the
        // first menu load and binds them.
        if (isAutoRefresh) {
            topButtonView.replaceBean(topLeftActivityBeans);
        } else {
            topButtonView.bindBean(topLeftActivityBeans);
        }
    }


    @Override
    public void handledTopMenuView(List<MenuBean> menuBeans) {
        // Rebuilds the three parallel lists from scratch, so index i in each refers to menu entry
        // i. The selected page is the last entry flagged as checked, or 0 if none is: flags false,
        // true, true give 2. Each call installs a new adapter and adds another page listener
        // holding the fragment list.
        mTableSize = menuBeans.size();

        mTabItemBeans.clear();
        mFragmentList.clear();
        menusTab.clear();

        int mCurrentCheckPosition = 0;
        for (int i = 0; i < mTableSize; i++) {
            MenuBean menuBean = menuBeans.get(i);

            ItemTextBean tabItemBean = new ItemTextBean();
            tabItemBean.setText(menuBean.getName());
            mTabItemBeans.add(tabItemBean);

            if (menuBean.isChecked()) {
                mCurrentCheckPosition = i;
            }

            // getFragment picks a leaderboard page for type agg_rank and a content template page
            // for any other type, passing the checked flag through.
            mFragmentList.add(getFragment(menuBean, menuBean.isChecked()));

            MainIndexMenuBean mainIndexMenuBean = new MainIndexMenuBean();
            mainIndexMenuBean.setCheck(menuBean.isChecked());
            mainIndexMenuBean.setMenuName(menuBean.getName());
            menusTab.add(mainIndexMenuBean);
        }
        mainHeadTableView.setData(menuBeans);
        mViewPagerContent.setAdapter(new IndexMainViewPagerAdapter(getChildFragmentManager(), mFragmentList));
        mViewPagerContent.addOnPageChangeListener(new MallFragmentPageSelectListener<>(mFragmentList));
        mViewPagerContent.setBackground(null);
        // Only the tracker's position is set here; refresh and scroll-to-top act on this index.
        mAutoRefreshEvent.setCurrentPosition(mCurrentCheckPosition);

    }

    @Override
    public void handlerSubMenu(ArrayList<SubMenuBean> subMenuBeans) {
        mSubMenuView.bindData(subMenuBeans);
    }

    private BaseMallFragment getFragment(MenuBean template, boolean isCheck) {
        if ("agg_rank".equals(template.getType())) {
            return IndexLeaderboardFragment.newInstance(false, "", "", isCheck);
        } else {
            return ContentTemplateFragment.newInstance("circle_list", template, isCheck);
        }
    }

    @Override
    public void handledFlipper(List<String> contentList) {
        // Null or empty content leaves the flipper untouched. New text views are appended to any
        // already present, and flipping starts after each call.
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        for (String content : contentList) {
            TextView mTextView = new TextView(getContext());
            mTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL); // 左对齐
            mTextView.setTextColor(Color.parseColor("#A06700"));
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            mTextView.setText(content);
            viewFlipper.addView(mTextView);
        }
        viewFlipper.startFlipping();
    }

    private void showMenuDialog(View centerView) {
        // The dialog and its two fixed entries are built once and reused on later taps.
        if (mMainIndexMenuDialog == null) {
            mMainIndexMenuDialog = new MainIndexMenuDialog(getContext());
            mMainIndexMenuDialog.setBean(initMenuData());
        }
        mMainIndexMenuDialog.showPopupWindow(centerView);
    }


    private void showMenuTabDialog(View centerView) {
        setMenuStates();
        if (mMainIndexTabMenuDialog == null) {
            mMainIndexTabMenuDialog = new MainIndexTabMenuDialog(getContext());
            mMainIndexTabMenuDialog.setOnItemClickListener((adapter1, view1, position) -> {
                mMainIndexTabMenuDialog.notifyDataSetChanged(menusTab, position);
                mMainIndexTabMenuDialog.dismiss();
                mViewPagerContent.setCurrentItem(position);
            });
            mMainIndexTabMenuDialog.setBean(menusTab);
            mMainIndexTabMenuDialog.setOnDismissEvent(this);
        }
        mMainIndexTabMenuDialog.showPopupWindow(centerView);
    }

    /**
     * Entries are ordered publish first, then add friend, each with its own icon.
     */
    private ArrayList<MainIndexMenuBean> initMenuData() {
        ArrayList<MainIndexMenuBean> mBeans = new ArrayList<>();
        MainIndexMenuBean mMenuDongTaiBean = new MainIndexMenuBean();
        mMenuDongTaiBean.setMenuIcon(R.drawable.index_main_menu_publish_icon);
        mMenuDongTaiBean.setMenuName("发布动态");
        MainIndexMenuBean mMenuFriendBean = new MainIndexMenuBean();
        mMenuFriendBean.setMenuIcon(R.drawable.index_main_menu_add_friend_icon);
        mMenuFriendBean.setMenuName("添加好友");
        mBeans.add(mMenuDongTaiBean);
        mBeans.add(mMenuFriendBean);
        return mBeans;
    }

    @Override
    public void autoRefreshFragment(int position) {
        // Ignores positions outside either the tab count or the fragment list. Leaderboard pages
        // are left as they are; content template pages are scrolled to top and then reloaded.
        if (position < 0 || position >= mTableSize || position >= mFragmentList.size()) {
            return;
        }
        BaseMallFragment baseMallFragment = mFragmentList.get(position);
        if (baseMallFragment == null) {
            return;
        }
        if (baseMallFragment instanceof ContentTemplateFragment) {
            ((ContentTemplateFragment) baseMallFragment).onKeyScrollToTop();
            ((ContentTemplateFragment) baseMallFragment).httpRefreshData();
        }
    }

    @Override
    public void pageSelected(int position) {
        // Analytics are sent only for a position that has a menu entry. Each fragment is then told
        // whether it is the visible one: selecting 1 of 3 gives false, true, false.
        if (position < menusTab.size()) {
            SensorsUtils.sharedInstance().sharedAppViewScreen(AppManager.newInstance().getMainActivity());
            SensorsUtils.sharedInstance().putPageInTime(AppManager.newInstance().getMainActivity().hashCode());
            SensorsUtils.sharedInstance().setPageTitle(AppManager.newInstance().getMainActivity(), "首页_" + menusTab.get(position).getMenuName());
        }
        if (!mFragmentList.isEmpty() && (mTableSize > 0)) {
            for (int i = 0; i < mTableSize; i++) {
                mFragmentList.get(i).setShowToUser(position == i);
            }
        }
        // Once the tab dialog exists, the list and position go to it; until then the flags are set
        // here, leaving only the selected entry checked.
        if (mMainIndexTabMenuDialog != null) {
            mMainIndexTabMenuDialog.notifyDataSetChanged(menusTab, position);
        } else {
            // 先设置所有项未选中
            for (MainIndexMenuBean item : menusTab) {
                item.setCheck(false);
            }
            // 选中当前项
            menusTab.get(position).setCheck(true);
        }
        // The sub menu belongs to the first tab only, which matches recyclerViewScrolled
        // forwarding scrolls only on page 0.
        mSubMenuView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void upListener() {
        // Mirrors downListener, which passes true to both calls; the pager is laid out again after
        // the header views change.
        EpetAnimator.alpha(viewFlipper, false);
        topButtonView.hideImage(false);
        mViewPagerContent.requestLayout();
    }

    @Override
    public void downListener() {
        EpetAnimator.alpha(viewFlipper, true);
        topButtonView.hideImage(true);
        mViewPagerContent.requestLayout();
    }

    public void setMenuStates() {
        isOpenMenu = !isOpenMenu;
    }

    @Override
    public void onDismissCallBack() {
        setMenuStates();
    }


    @Override
    public void applyLocationPermission() {
        // Requests fine location with a rationale message; onPermissionsComplete handles the
        // outcome without checking the request code.
        applyPermission("开启定位服务，就能获得更精准的附近内容哦~", 2084, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean complete, List<String> allPermissions, List<String> permanentlyDeniedPermissions) {
        super.onPermissionsComplete(requestCode, complete, allPermissions, permanentlyDeniedPermissions);
        // A grant sends the location broadcast. A refusal opens the settings screen only when a
        // permission was permanently denied; otherwise nothing more happens.
        if (complete) {
            getContext().sendBroadcast(LocationBroadcastReceiver.sendLocationBroadcast());
        } else {
            if (somePermissionPermanentlyDenied(permanentlyDeniedPermissions)) {
                jumpSettingPermission();
            }
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        super.onRationaleAccepted(requestCode);
        // Accepting the rationale also opens the permission settings.
        jumpSettingPermission();
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        super.onRationaleDenied(requestCode);
    }

    @Override
    public void doubleClickMainTab() {
        // Refreshes the tab the tracker holds as current, the same path a location refresh takes
        // for every tab.
        autoRefreshFragment(mAutoRefreshEvent.getCurrentPosition());
    }

    public void recyclerViewScrolled(int dx, int dy) {
        // Scrolls reach the sub menu only while the first page is shown, since the sub menu is
        // hidden on other pages.
        if (mViewPagerContent.getCurrentItem() == 0) {
            mSubMenuView.recyclerViewScrolled(dx, dy);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the sub menu's listener when the fragment is destroyed; mSubMenuView is set in
        // initViews, so this relies on the view having been created.
        mSubMenuView.removeOnSecondListener();
    }
}
