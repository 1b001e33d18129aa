/*
 * Runs the first-person pet home page: a collapsing app-bar header (header view, toolbar, message
 * and cabinet buttons, menu tab) above a pager of three pages, a circle list, an image list and a
 * CP page. PersonalHomePresenter does the network work and calls back into this fragment through
 * the View and IHeaderView methods, which push the returned model or trash beans into the header
 * widgets. Header selections of a user, pet or CP switch the pager page and reload the list pages
 * by pet id. The app bar state kept in mTabBarState decides whether the menu tab shows its plain
 * form or a pinned form with the year of the first visible list cell. onCreate must hand the
 * arguments to the presenter before the views read presenter.param, and initFragment must run
 * before the first top-data request.
 */
package com.allavio.mall.personal.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.ShareCallBackBean;
import com.allavio.mall.common.android.event.IMainUIFragment;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.debug.DebugActivity;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.MCoordinatorLayout;
import com.allavio.mall.content.personal_news.event.IPersonHomeFragment;
import com.allavio.mall.content.personal_news.fragment.PersonalHomeCircleTemplateFragment;
import com.allavio.mall.content.personal_news.fragment.PersonalHomeImageTemplateFragment;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.adapter.PersonalHomeViewPagerAdapter;
import com.allavio.mall.personal.personal.bean.PersonalHomeFragmentParam;
import com.allavio.mall.personal.personal.bean.PersonalMainNotifyTipBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadUserBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashItemBean;
import com.allavio.mall.personal.personal.mvp.IPersonalHomeContract;
import com.allavio.mall.personal.personal.mvp.PersonMainTopModel;
import com.allavio.mall.personal.personal.mvp.PersonalHomePresenter;
import com.allavio.mall.personal.personal.support.AppBarStateChangeListener;
import com.allavio.mall.personal.personal.support.FollowOnclickListener;
import com.allavio.mall.personal.personal.support.IPersonalHomeView;
import com.allavio.mall.personal.personal.support.OnPersonaHeadSelectListener;
import com.allavio.mall.personal.personal.view.PersonalMainHeaderToolBar;
import com.allavio.mall.personal.personal.view.PersonalMainHeaderView20210810;
import com.allavio.mall.personal.personal.view.PersonalMenuView;
import com.allavio.mall.personal.personal.view.template.PHHeadPLTemplateView2;
import com.allavio.mall.personal.personal.widget.PersonalHomeCPHeadDialog;
import com.allavio.mall.personal.setting.SettingMenuDialog;
import com.allavio.mall.personal.widget.MessageEntranceView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.pet.life.cp.bean.CPVisitGiftBean;
import com.allavio.pet.life.cp.dialog.CPExclusiveReturnVisitDialog;
import com.allavio.pet.life.cp_home.bean.CPHomeBean;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.interfase.OnDoubleClickListener;
import com.allavio.widget.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心主页面
 */
public class PersonalMainFragment extends BaseMallFragment implements
        IPersonalHomeContract.View, IPersonalHomeContract.IHeaderView, FollowOnclickListener, IMainUIFragment, OnGlobalSecondListener, IPersonalHomeView {

    /**
     * Created with the fragment and returned from createPresenter; the same instance is also bound
     * as header view, so both contract callbacks land here.
     */
    private final PersonalHomePresenter homePresenter = new PersonalHomePresenter();
    private PersonalMainHeaderView20210810 mHeaderView;
    private SlideViewPager mViewPager;
    /**
     * Index of CPHomeFragment in mFragments; it must match the add order in initFragment (0
     * circle, 1 image, 2 CP), because the handledVPStatus methods cast the item at this index to
     * CPHomeFragment.
     */
    private final int mFragmentCPInViewPager = 2;
    /**
     * Filled only by initFragment and indexed by the pager's current item, so list index and page
     * index must stay equal; the menu methods read it before checking its size.
     */
    private final List<BaseMallFragment> mFragments = new ArrayList<>(3);
    private PersonalMenuView personalMenuView;
    /**
     * Counts onMResume calls; the first one is skipped because onActivityCreated has already
     * requested the data.
     */
    private int onResumeCount = 0;
    /**
     * Last app bar state reported by the offset listener; starts EXPANDED and is read by
     * menuCeiling, menuNoCeiling, notifyYearView and handledVPStatusPet.
     */
    private AppBarStateChangeListener.State mTabBarState = AppBarStateChangeListener.State.EXPANDED;

    private MessageEntranceView mMessageBtn;
    private EpetImageView mCabinetBtn;
    private AppBarLayout appBarLayout;
    /**
     * Main-looper handler for the delayed notice check, scroll-to-top and CP tip tasks.
     */
    private Handler mHandled;
    private PersonalMainHeaderToolBar headerToolBar;

    /**
     * The param is stored as its toString() under "menu" and read back in onCreate with
     * JSON.parseObject, so that string is parsed as a JSON object; a null param leaves the
     * arguments unset and onCreate skips parsing.
     */
    public static PersonalMainFragment newInstance(PersonalHomeFragmentParam param) {
        PersonalMainFragment personalMainFragment = new PersonalMainFragment();
        if (param != null) {
            Bundle bundle = new Bundle();
            bundle.putString("menu", param.toString());
            personalMainFragment.setArguments(bundle);
        }
        return personalMainFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_main_fragment_layout;
    }

    @Override
    public IMvpPresenter<IPersonalHomeContract.View> createPresenter() {
        // Binds this fragment as the presenter's header view before handing the presenter to the
        // base class, so header callbacks have a target from the start.
        homePresenter.bindHeadView(this);
        return homePresenter;
    }


    /**
     * Created lazily on the main looper so every posted runnable runs on the UI thread.
     */
    public Handler getHandled() {
        if (null == mHandled) {
            mHandled = new Handler(Looper.getMainLooper());
        }
        return mHandled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取参数数据
        if (null != getArguments()) {
            // An empty or missing "menu" string is skipped, so the presenter keeps whatever param
            // it already holds.
            String menuData = getArguments().getString("menu");
            if (!TextUtils.isEmpty(menuData)) {
                homePresenter.parseParam(JSON.parseObject(menuData));
            }
        }
    }

    @Override
    public void onMResume() {
        super.onMResume();
        //页面曝光
        onResumeCount++;
        // Exposure tracking runs on every resume; the top activity may be null, in which case the
        // page-in time is not recorded but the title call still happens.
        Activity topActivity = AppManager.newInstance().currentActivity();
        SensorsUtils.sharedInstance().sharedAppViewScreen(topActivity);
        if (null != topActivity) {
            SensorsUtils.sharedInstance().putPageInTime(topActivity.hashCode());
        }
        SensorsUtils.sharedInstance().setPageTitle(topActivity, "爱宠主页（第一人称）");
        // Example: first resume gives a count of 1 and returns, since onActivityCreated already
        // fetched and posted the notice; the second resume gives 2 and refreshes.
        if (onResumeCount < 2) {
            //说明首次进入
            return;
        }
        // Trash data refreshes for any visited user, while top data and the notice check below run
        // only on one's own page.
        homePresenter.httpRequestTrashData();
        if (!homePresenter.mPersonMainTopModel.isSelf()) {
            return;
        }
        //刷新数据
        homePresenter.httpRequestTopData(false, false);
        //查询是否有通知提示
        getHandled().postDelayed(runnableNotice, 1000);
    }

    /**
     * Checks isSelf again when it runs, because the model can change during the delay; onDestroy
     * removes it from the handler before setting this field to null.
     */
    private Runnable runnableNotice = () -> {
        if (homePresenter.mPersonMainTopModel != null && homePresenter.mPersonMainTopModel.isSelf()) {
            homePresenter.getNoticeTip();
        }
    };

    @Override
    public void doubleClickMainTab() {
        // A double tap on the main tab resets the refresh type, requests top data with true as
        // first flag, and checks notices 1200 ms later.
        homePresenter.setRefreshTypeDefault(false);
        homePresenter.httpRequestTopData(true, false);
        getHandled().postDelayed(runnableNotice, 1200);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        MCoordinatorLayout parentLayout = rootView.findViewById(R.id.personal_main_content_parent_layout);
        // Every list scroll re-runs menuCeiling so the pinned menu's year follows the first
        // visible cell.
        parentLayout.setOnRecyclerViewScrollListener(this::recyclerViewScrolled);

        appBarLayout = rootView.findViewById(R.id.personal_main_news_header_appbar);

        CollapsingToolbarLayout headerToolbarLayout = rootView.findViewById(R.id.personal_main_news_header_toolbar);

        // Collapsed height is status bar plus 50 dp; with a 72 px status bar at density 3 that is
        // 72 + 150 = 222 px, and the menu tab's top margin is later set to the same value so it
        // sits just under the collapsed toolbar.
        headerToolbarLayout.setMinimumHeight(ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dip2px(getContext(), 50));

        mHeaderView = rootView.findViewById(R.id.personal_main_news_header);

        personalMenuView = rootView.findViewById(R.id.personal_main_news_tab);
        headerToolBar = rootView.findViewById(R.id.personal_main_news_toolbar_view);

        mMessageBtn = rootView.findViewById(R.id.personal_main_message_btn);
        mCabinetBtn = rootView.findViewById(R.id.personal_main_cabinet_btn);
        // Reads presenter.param, which onCreate has filled from the arguments.
        headerToolBar.showPageTopButton(homePresenter.param);
        //设置菜单监听事件
        headerToolBar.setOnClickSettingListener(this::onMenuPress);
        //监听长按事件
        headerToolBar.setOnLongClickSettingListener(view -> onLongClickMenuView(view));
        //设置更多选项的点击事件
        headerToolBar.setOnPersonHomeMoreMenuListener(homePresenter.homeMoreMenuListener);
        //设置关注的点击事件
        headerToolBar.setOnClickFollowListener(this::onClickFollowView);
        //设置按钮的双击事件监听
        headerToolBar.setOnToolBarClickListener(onViewTouchListener);
        mViewPager = rootView.findViewById(R.id.personal_main_news_viewpager);
        mViewPager.setScrollMode(0);
        mViewPager.setBackgroundColor(homePresenter.param.getViewPagerBackgroundColor());

        // The cast requires the menu view to be a direct child of a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) personalMenuView.getLayoutParams();
        params.topMargin = headerToolbarLayout.getMinimumHeight();

        initEvent();
    }

    private void initEvent() {
        //注册Menus切换监听事件
        personalMenuView.setMenuSwitchListener(position -> {
            mViewPager.setCurrentItem(position);
            notifyYearView(position);
        });
        //绑定点击事件
        mHeaderView.bindHeaderView(this);
        //绑定Model
        mHeaderView.bindModel(homePresenter.mPersonMainTopModel);
        // User and pet picks reload with "normal_refresh"; a CP pick switches to the CP page first
        // and then lets the presenter decide whether to show the CP guide dialog.
        mHeaderView.setHeadSelectListener(new OnPersonaHeadSelectListener() {
            @Override
            public void selectedHeadUser(PersonMainHeadUserBean itemBean) {
                handledVPStatusUser("normal_refresh", itemBean);
            }

            @Override
            public void selectedHeaderPet(PersonMainPetBean itemBean) {
                handledVPStatusPet("normal_refresh", itemBean);
            }

            @Override
            public void selectHeadCp(PersonMainHeadPcBean itemBean) {
                handledVPStatusCP(itemBean);
                //检测显示CP引导弹窗
                homePresenter.checkShowCPTipDialog();
            }
        });
        // The state is stored before acting because both menu methods read it; COLLAPSED pins the
        // menu, EXPANDED or IDLE returns it to the plain form.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mTabBarState = state;
                if (State.COLLAPSED == state) {
                    menuCeiling();
                } else if (State.EXPANDED == state || State.IDLE == state) {
                    menuNoCeiling();
                }
            }
        });
        // The cabinet button is only made visible on one's own page in handledHeadMessage.
        mCabinetBtn.setOnClickListener(v -> {
            //进入道具页面
            EpetRouter.goPage(getContext(), "my_props");
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //创建Fragment
        initFragment();
        super.onActivityCreated(savedInstanceState);
        homePresenter.setRefreshTypeDefault(true);
        homePresenter.httpRequestTopData(true, homePresenter.param.isSelf());
        // Replaces any lazily created handler; the first notice check runs 1000 ms after the first
        // top-data request.
        mHandled = new Handler(Looper.getMainLooper());
        mHandled.postDelayed(runnableNotice, 1000);
        // Registers for the app's per-second ticks handled in globalSecondChanged; removed in
        // onDestroy.
        BaseApplication.addOnSecondListener(this);
    }

    private void initFragment() {
        // Every list page is built for the uid in the presenter's param, and the CP page gets the
        // isSelf flag.
        String targetId = homePresenter.param.getUid();
        mFragments.clear();
        mFragments.add(PersonalHomeCircleTemplateFragment.newInstance(targetId));
        mFragments.add(PersonalHomeImageTemplateFragment.newInstance(targetId));
        mFragments.add(CPHomeFragment.newInstance(homePresenter.param.isSelf()));
        mViewPager.setOffscreenPageLimit(3);
        // The same list goes to the page listener and the adapter, so both see pages in the index
        // order above.
        mViewPager.addOnPageChangeListener(new MallFragmentPageSelectListener<>(mFragments));
        mViewPager.setAdapter(new PersonalHomeViewPagerAdapter(getChildFragmentManager(), mFragments));
    }

    @Override
    public void onDestroy() {
        // Unregisters the tick listener and removes the pending notice task before dropping it, so
        // no queued runnable fires after destruction.
        super.onDestroy();
        BaseApplication.removeOnSecondListener(this);
        getHandled().removeCallbacks(runnableNotice);
        runnableNotice = null;
        if (null != mHeaderView) {
            mHeaderView.onDestroy();
        }
    }

    @Override
    public void globalSecondChanged() {
        // The model is advanced before the header view, so the header reads the ticked values.
        homePresenter.mPersonMainTopModel.globalSecondChanged();
        mHeaderView.globalSecondChanged();
    }

    public void onMenuPress(View view) {
        SettingMenuDialog settingMenuDialog = new SettingMenuDialog(getContext());
        settingMenuDialog.show();
    }

    private boolean onLongClickMenuView(View view) {
        // The debug page opens only for a user flagged as special main; for everyone else false is
        // returned to report the long press as unhandled.
        if (!homePresenter.mPersonMainTopModel.userBean.isSpecialMain()) {
            return false;
        }
        //长按跳转到调试页面
        Intent intent = new Intent(getContext(), DebugActivity.class);
        startActivity(intent);
        return true;
    }

    @Override
    public void onClickMoreShareView(View v) {
        mHeaderView.onClickToolBarShare();
    }

    public void onClickFollowView(View v) {
        // A followed status of 1 or 2 asks for confirmation before calling the follow endpoint;
        // any other value calls it at once. The dialog callback returns true after the request.
        int followStatus = homePresenter.mPersonMainTopModel.userBean.getFollowed();
        if (followStatus == 1 || followStatus == 2) {
            EpetDialog.showConfirmDialogIcon(getContext(), "是否取消关注？", "", null, (dialog, view) -> {
                followOnclick(homePresenter.mPersonMainTopModel.userBean.getUid());
                return true;
            });
        } else {
            followOnclick(homePresenter.mPersonMainTopModel.userBean.getUid());
        }
    }

    @Override
    public void followOnclick(String uid) {
        //请求关注接口
        homePresenter.httpPostFollows(uid);
    }

    @Override
    public void handledVPStatusUser(String refreshType, PersonMainHeadUserBean selectedBean) {
        //处于ViewPager中的状态，又点击了其他的User，切换到Menu当前选中的页面
        mViewPager.setCurrentItem(personalMenuView.getCurrentPosition(), false);
        //之前是CP页面，需要恢复一下
        ((CPHomeFragment) mFragments.get(mFragmentCPInViewPager)).resumeDefaultStatus();
        //ContentFragment中的数据刷新
        if (!"none_refresh".equals(refreshType)) {
            // Null means an empty pid, so list pages reload for all pets; "none_refresh" leaves
            // them as they are.
            loadPersonalCircleData(null);
        }
    }

    @Override
    public void handledVPStatusPet(String refreshType, PersonMainPetBean selectedBean) {
        // While expanded or idle the menu is returned to its plain form; when collapsed the pinned
        // form is kept.
        if (mTabBarState != AppBarStateChangeListener.State.COLLAPSED) {
            //处于展开的状态，需要恢复Menu的状态
            personalMenuView.setMenuStatus(0, null);
        }
        mViewPager.setCurrentItem(personalMenuView.getCurrentPosition(), false);
        //之前是CP页面，需要恢复一下
        ((CPHomeFragment) mFragments.get(mFragmentCPInViewPager)).resumeDefaultStatus();
        // "normal_refresh" reloads for the picked pet, "all_pet_refresh" for all pets; any other
        // type switches pages without reloading.
        if ("normal_refresh".equals(refreshType)) {
            //普通数据刷新
            loadPersonalCircleData(selectedBean);
        } else if ("all_pet_refresh".equals(refreshType)) {
            //刷新全部宠物
            loadPersonalCircleData(null);
        }
    }

    @Override
    public void handledVPStatusCP(PersonMainHeadPcBean selectedBean) {
        //点击了CP之后，将Menu隐藏，并且将ViewPager设置为CP模式
        personalMenuView.setVisibility(View.GONE);
        mViewPager.setCurrentItem(mFragmentCPInViewPager, false);
        //CP页面，需要进行数据更新
        ((CPHomeFragment) mFragments.get(mFragmentCPInViewPager)).loadCPHomeByItemBean(selectedBean);
    }

    @Override
    public void showVisitGift(CPVisitGiftBean content) {
        CPExclusiveReturnVisitDialog cpExclusiveReturnVisitDialog = new CPExclusiveReturnVisitDialog(getContext());
        cpExclusiveReturnVisitDialog.show(content);
    }

    @Override
    public void handledHeadMessage(PersonMainTopModel mPersonMainTopModel) {
        // Every header widget gets the same model before the checks below, which may open the
        // add-pet page and then the invite-code page.
        mMessageBtn.bindBean(mPersonMainTopModel);
        headerToolBar.bindBean(mPersonMainTopModel);
        mHeaderView.bindBean(mPersonMainTopModel);
        personalMenuView.bindData(mPersonMainTopModel.myPets, mPersonMainTopModel.hasPet);
        mCabinetBtn.setVisibility(mPersonMainTopModel.isSelf() ? View.VISIBLE : View.GONE);
        judgeIsHasPet(mPersonMainTopModel);

        isJumpInviteCodePage();
    }

    @Override
    public void handledHeaderDataComplete() {
        //请求垃圾桶数据
        homePresenter.httpRequestTrashData();
    }

    /**
     * The pid stays empty unless the selected bean is a pet, so a user bean or null loads all
     * pets; pages that do not implement IPersonHomeFragment are skipped.
     */
    private void loadPersonalCircleData(PersonMainPetBean selectedBean) {
        String pid = "";
        if (null != selectedBean && selectedBean.isPet()) {
            pid = selectedBean.getPid();
        }
        for (BaseMallFragment fragment : mFragments) {
            if (fragment instanceof IPersonHomeFragment) {
                ((IPersonHomeFragment) fragment).loadDataByPid(pid);
            }
        }
    }

    @Override
    public void followCallBack(PersonMainHeadUserBean userBean) {
        headerToolBar.notifyFollowed(userBean);
    }

    @Override
    public void handlerNoticeTip(PersonalMainNotifyTipBean noticeTipBean) {
        mMessageBtn.bindBean(noticeTipBean);
    }

    @Override
    public void onMessageReceive(String messageId) {
        // Any received message triggers a new notice-tip query, regardless of isSelf.
        super.onMessageReceive(messageId);
        homePresenter.getNoticeTip();
    }

    public void petChangedCallback(String dict, String petId) {
        homePresenter.petChangedCallback(dict, petId);
    }

    /**
     * 修改用户资料回调
     */
    public void editUserCallBack() {
        homePresenter.setRefreshTypeDefault(false);
        homePresenter.httpRequestTopData(false, false);
    }

    public void shareCallBack(ShareCallBackBean shareCallBackBean) {
        // Failed shares and shares with an empty param are ignored; otherwise the param is parsed
        // as a JSON object for the header.
        if (!shareCallBackBean.isSuccess()) {
            return;
        }
        String shareJsonString = shareCallBackBean.getParam();
        if (TextUtils.isEmpty(shareJsonString)) {
            return;
        }
        mHeaderView.shareCallBack(JSON.parseObject(shareJsonString));
    }

    public void editHomeCoverBroadcast(String avatar, String cropData, String origin) {
        // The model is updated first so later header rebinds keep the new cover.
        homePresenter.mPersonMainTopModel.setCoverImage(avatar, cropData, origin);
        mHeaderView.showBackGroundPic(avatar, cropData, origin);
    }

    /**
     * 接收到刷新通知后刷新个人中心数据
     *
     * @param isSelf 是否为本人
     * @param uid    用户id
     * @param pid    宠物id
     */
    public void onReceiveRefreshPersonHome(String isSelf, String uid, String pid) {
        homePresenter.onReceiveRefreshPersonHome(isSelf, uid, pid);
    }

    @Override
    public void notifyHeadPetsAdapter(CPHomeBean cpHomeBean) {
        if (null == mHeaderView) {
            return;
        }
        // A non-negative position refreshes just that header item; a negative one, meaning no
        // match, refreshes the whole pet list.
        int position = homePresenter.mPersonMainTopModel.findCPDataByData(cpHomeBean);
        if (position >= 0) {
            mHeaderView.notifyPetsItem(position);
        } else {
            mHeaderView.notifyPetsAll();
        }
    }

    /**
     * 一键回到顶部
     */
    public final void oneKeyScrollToTop() {
        //reset RecyclerView and AppBarLayout position
        //RecyclerView reset
        for (BaseMallFragment fragment : mFragments) {
            if (fragment instanceof IPersonHomeFragment) {
                ((IPersonHomeFragment) fragment).onKeyScrollToTop();
            }
        }
        //AppBar reset
        if (null == appBarLayout) {
            return;
        }
        getHandled().postDelayed(() -> {
            ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
                // Only an AppBarLayout.Behavior can be reset: its offset is set to 0 and the bar
                // is expanded with animation.
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                    appBarLayout.setExpanded(true, true);
                }
            }
        }, 500);
    }

    /******************************************************* 垃圾桶 ********************************************************/
    @Override
    public void handledTrashData(PersonalTrashBean trashBean) {
        // Trash callbacks from the presenter are forwarded to the header only while the header
        // view exists.
        if (null != mHeaderView) {
            mHeaderView.bindTrashData(trashBean);
        }
    }

    @Override
    public void onClickTrashView(View v) {
        //生成排泄物
        homePresenter.httpPostCreateShit();
    }

    @Override
    public void getTrashStart(PersonalTrashBean trashBean) {
        if (null != mHeaderView) {
            mHeaderView.getShitStart(trashBean);
        }
    }

    @Override
    public void getTrashCompete(boolean isSuccess, PersonalTrashBean trashBean) {
        if (null != mHeaderView) {
            mHeaderView.getShitComplete(isSuccess, trashBean);
        }
    }

    @Override
    public void onClickHungItemView(int pos, PersonalTrashItemBean trashItemBean) {
        //捡起来
        homePresenter.httpPostPickUpShit(pos, trashItemBean);
    }

    @Override
    public void pickUpShitSucceed(int pos, PersonalTrashItemBean trashItemBean) {
        if (null != mHeaderView) {
            mHeaderView.pickUpShitSucceed(pos, trashItemBean);
        }
    }

    /**
     * 监听滚动
     *
     */
    public void recyclerViewScrolled(int dx, int dy) {
        // Runs for every scroll whatever the delta.
        menuCeiling();//只要在recyclerview滚动时就需要对顶部进行监测，否则会出现异常
    }

    private void menuNoCeiling() {
        int currentItem = mViewPager.getCurrentItem();
        // A page that is not a list hides the menu; otherwise nothing changes while collapsed, and
        // the plain form is restored when expanded.
        if (!(mFragments.get(currentItem) instanceof IPersonHomeFragment)) {
            //不是列表页面，则menu隐藏
            personalMenuView.setVisibility(View.GONE);
            return;
        }
        if (mTabBarState == AppBarStateChangeListener.State.COLLAPSED) {
            return;
        }
        personalMenuView.setMenuStatus(0, null);
    }

    private void menuCeiling() {
        int currentItem = mViewPager.getCurrentItem();
        // Same list check as menuNoCeiling; the pinned form is applied only while collapsed.
        if (!(mFragments.get(currentItem) instanceof IPersonHomeFragment)) {
            //不是列表页面，则menu隐藏
            personalMenuView.setVisibility(View.GONE);
            return;
        }
        if (mTabBarState != AppBarStateChangeListener.State.COLLAPSED) {
            return;
        }
        BaseCell firstCell = ((IPersonHomeFragment) mFragments.get(currentItem)).findFirstVisibleCell();
        if (null == firstCell) {
            // With no visible cell the label falls back to the current year followed by the year
            // suffix.
            personalMenuView.setMenuStatus(1, String.format("%s年", DateUtils.getYear()));
        } else {
            //是年份的Cell设置后面的内容
            String menuContent = firstCell.extras.optString("year");
            personalMenuView.setMenuStatus(1, menuContent);
        }
    }

    protected void notifyYearView(int currentPosition) {
        // An out-of-range position falls back to the current page; with three fragments, -1 or 3
        // both use getCurrentItem.
        if (currentPosition < 0 || currentPosition >= mFragments.size()) {
            currentPosition = mViewPager.getCurrentItem();
        }
        if (!(mFragments.get(currentPosition) instanceof IPersonHomeFragment)) {
            return;
        }
        BaseCell firstCell = ((IPersonHomeFragment) mFragments.get(currentPosition)).findFirstVisibleCell();
        // Status 0 unless collapsed, then 1; the content is empty when no cell is visible.
        int status = mTabBarState != AppBarStateChangeListener.State.COLLAPSED ? 0 : 1;
        String content = (null == firstCell ? "" : firstCell.extras.optString("year"));
        personalMenuView.setMenuStatus(status, content);
    }

    @Override
    public void showCpTipDialog(int position) {
        // Scrolls the header item into view and waits 500 ms for layout before reading window
        // positions.
        mHeaderView.scrollItem2Visible(position);
        getHandled().postDelayed(() -> {
            View currentView = mHeaderView.getHeadItemView(position);
            if (currentView instanceof PHHeadPLTemplateView2) {
                View targetView = ((PHHeadPLTemplateView2) currentView).photoView;
                if (null == targetView) {
                    return;
                }
                int[] targetViewLocation = new int[2];
                int[] petListViewLocation = mHeaderView.getPetListViewLocation();
                targetView.getLocationInWindow(targetViewLocation);
                PersonalHomeCPHeadDialog dialog = new PersonalHomeCPHeadDialog(getContext());
                int marginBottom = ScreenUtils.dip2px(getContext(), 75);
                int xOffset = ScreenUtils.dip2px(getContext(), 35);
                // Example at density 3: photo left 300 px gives x = 300 + 105 = 405, and a pet
                // list top of 900 px gives y = 900 − 225 = 675.
                dialog.showPopupWindow(targetViewLocation[0] + xOffset, petListViewLocation[1] - marginBottom);
            }
        }, 500);
    }

    /**
     * 判断自己是否有宠物，没有宠物且不是官方账号时跳转添加宠物页面
     *
     * @param model 页面数据
     */
    private void judgeIsHasPet(PersonMainTopModel model) {
        // Only one's own page with no pet and a non-official account opens the add-pet page, so it
        // can reopen on each top-data callback until a pet exists.
        if (model.isSelf && !model.hasPet && !model.userBean.isOfficial) {
            EpetRouter.goAddPet(getContext(), "");
        }
    }

    /**
     * 判断是否存在邀请码页面
     */
    private void isJumpInviteCodePage() {
        // The account service decides whether the invite-code page is opened after each header
        // bind.
        if (!EpetService.getAccountService().isInviteCodePage()) {
            return;
        }
        EpetRouter.goPage(getContext(), "invite_code_page");
    }

    /**
     * A double tap on the toolbar scrolls everything to the top, with any exception printed
     * instead of thrown; single taps do nothing.
     */
    private final OnDoubleClickListener.OnViewTouchListener onViewTouchListener = new OnDoubleClickListener.OnViewTouchListener() {
        @Override
        public void onDoubleClick(View view, int count) {
            try {
                oneKeyScrollToTop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view, int count) {

        }
    };
}
