/*
 * Runs the app's tabbed main screen. The presenter supplies the fragment list and tags,
 * MainFragmentAdapter swaps the chosen fragment into the content frame, and MainTabLayout202204
 * reports taps back to this activity. Broadcast receivers are registered in onBeforeCreate and the
 * socket is connected in initViews; onDestroy undoes both. Badge counts are requested again on
 * resume, tab switch, socket message and login, and the results arrive back through
 * handledBadgeData. Tabs above index 0 need a logged-in account. The three showing flags near the
 * end are shared with ShowGuideRunnable.
 */
package com.allavio.sheguo.bone.app;

import android.Manifest;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.android.adapter.FragmentLayoutAdapter;
import com.allavio.bone.home.fragment.PersonalMainFragment;
import com.allavio.bone.home.interfase.IPersonHomeFragment;
import com.allavio.bone.index.index202203.interfase.OnIndexFragmentSwitchListener;
import com.allavio.bone.index.index2023.IndexJMDFragment;
import com.allavio.bone.index.tools.IndexToolsFragment;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.broadcast.EditUserBroadcastReceiver;
import com.allavio.mall.common.android.broadcast.NewPeopleGiftBroadcastReceiver;
import com.allavio.mall.common.android.event.IMainChildFragment;
import com.allavio.mall.common.broadcast.BadgeBroadcastReceiver;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.websocket.WebSocketService;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.tinydownload.TinyDownloadParamUtils;
import com.allavio.mall.common.util.LinkedmeUtils;
import com.allavio.mall.common.upload_news.window.UploadWindowFactory;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.badge.BadgerManger;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.content.circle.interfase.ICircleScrollListener;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.app.adapter.MainFragmentAdapter;
import com.allavio.sheguo.bone.app.fragment.MessageCenterFragment;
import com.allavio.sheguo.bone.interfase.OnMainTabItemClickListener;
import com.allavio.sheguo.bone.mvp.bean.MainBottomBean202204;
import com.allavio.sheguo.bone.mvp.bean.MainMessageBean;
import com.allavio.sheguo.bone.mvp.presenter.MainPresenter;
import com.allavio.sheguo.bone.mvp.view.IMainView;
import com.allavio.sheguo.bone.support.MainTabViewSupport;
import com.allavio.sheguo.bone.widget.MainTabLayout202204;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseMainActivity implements IMainView, OnMainTabItemClickListener, FragmentLayoutAdapter.OnFragmentSwitchListener<BaseMallFragment>, CircleBroadcastReceiver.OnCirclePublishListener, EditUserBroadcastReceiver.OnEditUserBroadcastReceiverListener, NewPeopleGiftBroadcastReceiver.OnGiftDialogListener, BadgeBroadcastReceiver.BadgeUpdateListener, OnIndexFragmentSwitchListener, ICircleScrollListener {
    /**
     * Bundle key for the saved tab index; initViews reads it only when the saved
     * "save_instance_status" equals 1.
     */
    private final static String CURRENT_POSITION_KEY = "current_position_key";
    /**
     * Final and built with the activity, so createPresenter always returns this same instance and
     * it is never null.
     */
    private final MainPresenter mMainPresenter = new MainPresenter();
    private MainFragmentAdapter mFragmentAdapter;
    private MainTabLayout202204 mMainTabLayout;
    private FrameLayout mFrameLayout;
    private CircleBroadcastReceiver mCircleBroadcastReceiver;
    private EditUserBroadcastReceiver mEditUserBroadcastReceiver;
    private NewPeopleGiftBroadcastReceiver peopleGiftBroadcastReceiver;
    private BadgeBroadcastReceiver mBadgeBroadcastReceiver;
    private MainTabViewSupport mainTabViewSupport;

    @Override
    public MainPresenter createPresenter() {
        return mMainPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so the timestamp comes before whatever the base class
        // runs during creation.
        SystemConfig.OPEN_MAIN_ACTIVITY_TIME = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // onResume sets this again, so the registered main activity is this instance after every
        // resume.
        AppManager.newInstance().setMainActivity(this);
        SensorsUtils.sharedInstance().setPageTitle(this, "首页_宠圈");
        SystemConfig.initServiceVersion();
        // Each receiver gets its listener before it is registered, so no broadcast can arrive
        // before it has a listener.
        mCircleBroadcastReceiver = new CircleBroadcastReceiver();
        mCircleBroadcastReceiver.setOnCirclePublishListener(this);
        mEditUserBroadcastReceiver = new EditUserBroadcastReceiver(this);
        peopleGiftBroadcastReceiver = new NewPeopleGiftBroadcastReceiver(this);
        mBadgeBroadcastReceiver = new BadgeBroadcastReceiver();
        mBadgeBroadcastReceiver.setBadgeUpdateListener(this);
        // Each registration here is matched by an unRegisterReceiver call in onDestroy.
        CircleBroadcastReceiver.registerReceiver(this, mCircleBroadcastReceiver);
        EditUserBroadcastReceiver.registerReceiver(this, mEditUserBroadcastReceiver);
        NewPeopleGiftBroadcastReceiver.registerReceiver(this, peopleGiftBroadcastReceiver);
        BadgeBroadcastReceiver.registerReceiver(this, mBadgeBroadcastReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_main_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        List<BaseMallFragment> fragmentList = mMainPresenter.createFragments();
        // Defaults to tab 0. Any saved status other than 1, including a missing key read as 0,
        // also falls back to 0.
        int current = 0;
        if (savedInstanceState != null) {
            int status = savedInstanceState.getInt("save_instance_status", 0);
            if (status == 1) {
                //正常重启恢复
                current = savedInstanceState.getInt(CURRENT_POSITION_KEY, 0);
            }
        }
        mFrameLayout = findViewById(R.id.app_main_activity_content_view);
        mMainTabLayout = findViewById(R.id.app_main_activity_tab_view);
        mMainTabLayout.setTabChooseListener(this);
        mMainTabLayout.setOnClickCircleTopListener(mMainPresenter);
        // The tab highlight and the adapter's setCurrent below use the same index, so the tab bar
        // and the shown fragment start out matching.
        mMainTabLayout.setDefaultSelected(current);
        mainTabViewSupport = new MainTabViewSupport(mMainTabLayout);
        // The adapter gets the presenter's list and tags, so a tab position here is the same index
        // later passed to getFragmentByIndex and getFragmentTag.
        mFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList, mMainPresenter.getTags());
        mFragmentAdapter.setOnFragmentSwitchListener(this);
        // The switch listener is attached first, so any switch callback from this first setCurrent
        // reaches fragmentSwitched.
        mFragmentAdapter.setCurrent(mFrameLayout, current);
        mMainPresenter.httpInitApp(this);
        WebSocketService.getInstance().connectSocket();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the bottom-tab config on every start; the result comes back through
        // handledBottom.
        mMainPresenter.httpRequestBottom();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorsUtils.sharedInstance().sharedAppViewScreen(this);
    }

    /**
     * Counts resumes so that, without a pending tab jump, the launch intent's target is handled
     * only on the first resume.
     */
    private int onResumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        onResumeCount++;
        // getCurrent reads mFragmentAdapter, so this relies on initViews having run first.
        UploadWindowFactory.getWindowOperation("video").showFloatWindow(getCurrent());
        AppManager.newInstance().setMainActivity(this);
        TinyDownloadParamUtils.jump(this);
        LinkedmeUtils.jump(this);
        httpRequestBadgeData();
        // -1 means no pending jump. For example, a stored 2 is reset to -1 first so the jump
        // happens once; tab 2 is then highlighted and shown, and the intent target is handled.
        int mallIndex = EpetPrePreferences.newInstance().getIntDate("jump_index_position", -1);
        if (mallIndex >= 0) {
            EpetPrePreferences.newInstance().putIntDate("jump_index_position", -1);
            mMainTabLayout.setDefaultSelected(mallIndex);
            switchFragment(mallIndex);
            //处理跳转逻辑
            super.handledTarget(getIntent());
        } else {
            // Later resumes skip this, so the same intent target is not handled again.
            if (onResumeCount == 1) {
                super.handledTarget(getIntent());
            }
        }
    }

    /**
     * Shared by resume, tab switch, socket, login and badge-broadcast paths. Each call sends a new
     * badge request to the presenter.
     */
    private void httpRequestBadgeData() {
        if (mMainPresenter != null) {
            mMainPresenter.httpRequestBadge();
        }
    }

    /**
     * Returning true means the tap was consumed by the login redirect. For example, tapping
     * position 2 while logged out opens login and does not switch; position 0 always switches.
     */
    @Override
    public boolean onTabClick(int position) {
        //判断是否需要登录
        if (position > 0 && !AccountServiceImpl.getInstance().isLogin()) {
            EpetRouter.goLogin(this);
            return true;
        }

        switchFragment(position);
        return false;
    }

    /**
     * Uses the same login gate as onTabClick. The double tap reaches the fragment only when it
     * implements IMainChildFragment; other fragments ignore it.
     */
    @Override
    public void onTabDoubleClick(int position) {
        //判断是否需要登录
        if (position > 0 && !AccountServiceImpl.getInstance().isLogin()) {
            EpetRouter.goLogin(this);
            return;
        }
        BaseMallFragment fragment = mMainPresenter.getFragmentByIndex(position);
        if (fragment instanceof IMainChildFragment) {
            ((IMainChildFragment) fragment).doubleClickMainTab();
        }
    }

    @Override
    public void fragmentSwitched(BaseMallFragment fragment, int index) {
        super.switchFragment(index, fragment);

        mActivityLife.addParam("current_fragment", mMainPresenter.getFragmentTag(index));
        if(mainTabViewSupport!=null){
            mainTabViewSupport.setCurrentFragment(index);
        }
        httpRequestBadgeData();
    }

    /**
     * Does nothing before initViews creates the adapter.
     */
    public void switchFragment(int index) {
        if (mFragmentAdapter != null) {
            mFragmentAdapter.setCurrent(mFrameLayout, index);
        }
    }

    /**
     * Needs initViews to have run; until then mFragmentAdapter is null.
     */
    public BaseMallFragment getCurrent() {
        return mFragmentAdapter.getCurrentFragment();
    }

    @Override
    public void handledBadgeData(MainMessageBean bean) {
        // A count of 0 clears the launcher badge, and any other count is set on it. The tab bar
        // shows the same number with the server-given style.
        int msgNum = bean.getUnreadNum();
        if (msgNum == 0) {
            BadgerManger.badgerRemoveAll(this);
        } else {
            BadgerManger.addBadgerNum(this, msgNum);
        }
        mMainTabLayout.setMessageNum(msgNum, bean.getUnreadStyle());
    }

    @Override
    public void handledBottom(final MainBottomBean202204 bean) {
        mMainTabLayout.setMainBottomTab(bean);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * Each socket message first triggers a badge refresh and is then passed to the presenter to
     * distribute.
     */
    @Override
    public void onMessageReceive(String data) {
        super.onMessageReceive(data);
        httpRequestBadgeData();
        mMainPresenter.distributeMessage(data);
    }

    @Override
    public void onLoginSuccess(String data) {
        // After login, the badge is reloaded, fragments are told through the presenter, and the
        // socket is connected again.
        super.onLoginSuccess(data);
        httpRequestBadgeData();
        refreshData(true);
        WebSocketService.getInstance().connectSocket();
    }

    @Override
    public void onLoginOut() {
        // Fragments are told about the logout before the activity finishes itself.
        super.onLoginOut();
        //刷新页面数据
        refreshData(false);
        finish();
    }

    /**
     * true calls only distributeLoginSucceed; false calls only distributeLoginOut.
     */
    private void refreshData(boolean isLogin) {
        if (isLogin) {
            mMainPresenter.distributeLoginSucceed();
            return;
        }
        mMainPresenter.distributeLoginOut();
    }

    /**
     * Pet broadcasts reach only a visible PersonalMainFragment, tagged "add", "edit" or "delete"
     * in the three handlers.
     */
    @Override
    public void onReceiveAddPetBroadcast(String data) {
        super.onReceiveAddPetBroadcast(data);
        if (getCurrent() instanceof PersonalMainFragment) {
            ((PersonalMainFragment) getCurrent()).petChangedCallback("add", data);
        }
    }

    @Override
    public void onReceiveEditPetBroadcast(String data) {
        super.onReceiveEditPetBroadcast(data);
        if (getCurrent() instanceof PersonalMainFragment) {
            ((PersonalMainFragment) getCurrent()).petChangedCallback("edit", data);
        }
    }

    @Override
    public void onReceiveDeletePetBroadcast(String data) {
        super.onReceiveDeletePetBroadcast(data);
        if (getCurrent() instanceof PersonalMainFragment) {
            ((PersonalMainFragment) getCurrent()).petChangedCallback("delete", data);
        }
    }

    @Override
    protected void onReceiveRefreshPersonHome(String userId, String content) {
        // Refreshes the presenter's home fragment with scope "all" even when another tab is
        // visible.
        super.onReceiveRefreshPersonHome(userId, content);
        BaseMallFragment fragment = mMainPresenter.getHomeFragment();
        if (fragment instanceof IPersonHomeFragment) {
            ((IPersonHomeFragment) fragment).refreshPersonHome(userId, content, "all");
        }
    }

    /**
     * 切换到个人主页并进行刷新
     */
    @Override
    public void switchPersonHome(String userId, String content) {
        // Needs the tab layout from initViews. It highlights and shows tab 0 before refreshing, so
        // the refresh lands on the visible home page.
        if (mMainTabLayout != null) {
            mMainTabLayout.setDefaultSelected(0);
            switchFragment(0);
            onReceiveRefreshPersonHome(userId, content);
        }
    }

    @Override
    public void switchFragment(int index, HashMap<String, Object> map) {
        mMainTabLayout.setDefaultSelected(index);
        if (index == 3) {
            BaseMallFragment fragment = mMainPresenter.getFragmentByIndex(3);
            if (fragment instanceof MessageCenterFragment) {
                ((MessageCenterFragment) fragment).switchTab(map);
            }
        } else if (index == 0) {
            BaseMallFragment fragment = mMainPresenter.getFragmentByIndex(0);
            if (fragment instanceof PersonalMainFragment) {
                ((PersonalMainFragment) fragment).afterSwitchByMainActivity(map);
            }
        }
    }

    /**
     * This flag and the next four tell the base class whether to require login and which
     * broadcasts to register for this screen.
     */
    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public boolean isNeedRegisterLocationBroadcast() {
        return true;
    }

    @Override
    public boolean isNeedRegisterMessageBroadcast() {
        return true;
    }

    @Override
    public boolean isNeedRegisterPersonHomeBroadcast() {
        return true;
    }

    @Override
    public boolean isNeedRegisterPetBroadcast() {
        return true;
    }

    @Override
    protected void grantPermissionSucceed(String permissionTag, String[] permissions) {
        super.grantPermissionSucceed(permissionTag, permissions);
        boolean needLocation = false;
        for (String permission : permissions) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                needLocation = true;
                break;
            }
        }
        if (needLocation) {
            super.startLocation();
        }

    }

    /**
     * 定位成功，通知Presenter
     */
    @Override
    public void onReceiveLocationBroadcast() {
        super.onReceiveLocationBroadcast();
        mMainPresenter.locationSucceed();
    }

    @Override
    public void onReceiveEditUserBroadcast() {
        if (getCurrent() instanceof PersonalMainFragment) {
            ((PersonalMainFragment) getCurrent()).editUserCallBack();
        }
    }

    @Override
    public void circlePublishBroadcast(String data) {
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean target) {
        super.handlerTargetCallback(target);
        if (getCurrent() instanceof IPersonHomeFragment) {
            ((IPersonHomeFragment) getCurrent()).refreshPersonHome(target);
        } else if (getCurrent() instanceof MessageCenterFragment) {
            ((MessageCenterFragment) getCurrent()).handlerTargetCallback(target);
        } else if (getCurrent() instanceof IndexToolsFragment) {
            ((IndexToolsFragment) getCurrent()).handlerTargetCallback(target);
        } else if (getCurrent() instanceof IndexJMDFragment) {
            ((IndexJMDFragment) getCurrent()).handlerTargetCallback(target);
        }
    }

    @Override
    public void badgeCallBack() {
        httpRequestBadgeData();
    }

    @Override
    public void refreshPage(JSONObject data) {
        super.refreshPage(data);
        if (getCurrent() instanceof IndexJMDFragment) {
            ((IndexJMDFragment) getCurrent()).handledCallRefresh(data);
        } else if (getCurrent() instanceof IPersonHomeFragment) {
            ((IPersonHomeFragment) getCurrent()).refreshPersonHome(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onBeforeCreate and initViews: the socket is disconnected and all four receivers
        // are unregistered.
        WebSocketService.getInstance().disConnect();
        CircleBroadcastReceiver.unRegisterReceiver(this, mCircleBroadcastReceiver);
        EditUserBroadcastReceiver.unRegisterReceiver(this, mEditUserBroadcastReceiver);
        NewPeopleGiftBroadcastReceiver.unRegisterReceiver(this, peopleGiftBroadcastReceiver);
        BadgeBroadcastReceiver.unRegisterReceiver(this, mBadgeBroadcastReceiver);
    }

    /**
     * 应用从后台切入前台后触发
     */
    @Override
    protected void appEnterForeground() {
        super.appEnterForeground();
        // The presenter's createOrder runs each time the app comes back to the foreground.
        mMainPresenter.createOrder(this);
    }

    @Override
    public void handledInitResult(boolean isEnable) {
        // 在主页判断黑白化设置
        SystemConfig.IS_ENABLE_BLACK_WHITE_MODE = isEnable;
        super.enableBlackWhiteMode(isEnable);
    }

    @Override
    public void handledSignIcon(JSONObject data) {
        if (mMainTabLayout != null) {
            mMainTabLayout.bindSignIcon(data);
        }
    }

    @Override
    public void onIndexFragmentSwitched(BaseMallFragment fragment, int index) {
        // This and the next two callbacks are forwarded only after initViews has created
        // mainTabViewSupport; earlier calls are dropped.
        if(mainTabViewSupport!=null){
            mainTabViewSupport.setCurrentCircleFragment(fragment, index);
        }
    }

    @Override
    public void onCircleScrollStateChanged(String pageName, RecyclerView recyclerView, int newState) {
        if(mainTabViewSupport!=null){
            mainTabViewSupport.onCircleScrollStateChanged(pageName, recyclerView, newState);
        }
    }

    @Override
    public void onCircleScrolled(String pageName, RecyclerView recyclerView, int dx, int dy) {
        if(mainTabViewSupport!=null){
            mainTabViewSupport.onCircleScrolled(pageName, recyclerView, dx, dy);
        }
    }

    /*******************************新人礼品监听********************************/

    /**
     * 新人礼品弹窗是否出现中
     */
    boolean newPeopleGiftDialogShowing = false;
    /**
     * 权限弹框是否在展示中
     */
    boolean permissionShowing = false;
    /**
     * 引导页是否在展示中
     */
    boolean guidePageShowing = false;

    /**
     * 新人礼品弹窗显示
     */
    @Override
    public void newPeopleGiftDialogShow() {
        // These flags are package-visible so ShowGuideRunnable can read them; it shows no guide
        // while any of them is true.
        newPeopleGiftDialogShowing = true;
    }

    /**
     * 新人礼品弹窗消失
     */
    @Override
    public void newPeopleGiftDialogDismiss() {
        // Clears the gift flag and then calls personFragmentLoadHeadDataComplete.
        newPeopleGiftDialogShowing = false;
        personFragmentLoadHeadDataComplete();
    }

    /**
     * 权限申请完成
     */
    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> granted, List<String> deniedForever) {
        super.onPermissionsComplete(requestCode, isAllGranted, granted, deniedForever);
        // The permission flag is cleared once the request completes, whether or not all
        // permissions were granted.
        permissionShowing = false;
        personFragmentLoadHeadDataComplete();
    }

    @Override
    public void personFragmentLoadHeadDataComplete() {
    }

    /**
     * 扫码完毕结果
     */
    @Override
    protected void onScanCodeResult(String result) {
        super.onScanCodeResult(result);
        // After a scan result, all dialogs tracked by AppManager are closed.
        AppManager.newInstance().dismissAllDialog();
    }
}
