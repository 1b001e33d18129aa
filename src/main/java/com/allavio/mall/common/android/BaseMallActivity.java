/*
 * Base activity for the mall's pages, built in a fixed order in onCreate. It first records the
 * lifecycle status, registers with the activity manager, and applies the full-screen and
 * status/navigation-bar settings. Next it creates the swipe-back helper and registers whichever
 * broadcast receivers the subclass's flag methods ask for. It then either wraps the subclass
 * layout in a shared shell (header, no-data area, content area) or sets the layout directly, and
 * calls initViews. onStart and onStop flip the shared BaseApplication.isBackground flag so
 * foreground and background switches are reported once for the whole app. onDestroy releases the
 * helpers and unregisters the receivers that were created.
 */
package com.allavio.mall.common.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.android.life.ActivityLife;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ShareCallBackBean;
import com.allavio.mall.common.android.broadcast.AccountBroadcastReceiver;
import com.allavio.mall.common.android.broadcast.LocationBroadcastReceiver;
import com.allavio.mall.common.android.broadcast.MessageBroadcastReceiver;
import com.allavio.mall.common.android.broadcast.PermissionSucceedBroadcastReceiver;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.android.broadcast.PetBroadcastReceiver;
import com.allavio.mall.common.android.broadcast.ScanCodeBroadcastReceiver;
import com.allavio.mall.common.android.event.ScanCodeSupport;
import com.allavio.mall.common.broadcast.DialogEventBroadcastReceiver;
import com.allavio.mall.common.broadcast.ShareCallBackBroadcastReceiver;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.manager.AppForegroudBackGroundSwitchManager;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.header.HeadHelper;
import com.allavio.mall.common.widget.header.IHeadView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.common.widget.status.PageStatusHelper;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.network.receiver.NetWorkStateReceiver;
import com.allavio.util.helper.statusbar.StatusBarGroupView;
import com.allavio.util.helper.statusbar.StatusBarHelper;
import com.allavio.util.util.AppUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.system.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.BackUtils;
import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.json.JSONObject;

/**
 * Subclasses supply getLayoutId and change behaviour mostly by overriding the boolean flag
 * methods, whose defaults are read once during onCreate.
 */
public abstract class BaseMallActivity extends BasePermissionActivity implements SwipeBackActivityBase {
    /**
     * When getLayoutId returns this value, neither branch of onCreate calls setContentView, so the
     * subclass must build its own views.
     */
    public static final int NONE_LAYOUT_RES = -1;
    /**
     * Each receiver field stays null unless its flag method returned true in onBeforeCreate;
     * onDestroy uses that null check to decide what to unregister.
     */
    private AccountBroadcastReceiver mAccountBroadcastReceiver;
    private MessageBroadcastReceiver mMessageBroadcastReceiver;
    private PermissionSucceedBroadcastReceiver permissionSucceedBroadcastReceiver;
    private PetBroadcastReceiver petBroadcastReceiver;
    private DialogEventBroadcastReceiver mDialogEventBroadcastReceiver;
    private PersonHomeBroadcastReceiver personHomeBroadcastReceiver;
    private LocationBroadcastReceiver mLocationBroadcastReceiver;
    private ShareCallBackBroadcastReceiver mShareCallBackBroadcastReceiver;
    private ScanCodeBroadcastReceiver scanCodeBroadcastReceiver;
    /**
     * 当前页的生命周期
     */
    public final ActivityLife mActivityLife = new ActivityLife();
    /**
     * 顶部导航栏工具类
     */
    protected HeadHelper mHeadHelper;
    /**
     * 页面状态，如无数据，网络失败，加载过程中，正常状态等
     */
    protected PageStatusHelper mPageStatusHelper;
    /**
     * 右滑返回辅助类
     */
    private SwipeBackActivityHelper mBackActivityHelper;
    /**
     * 状态栏
     */
    protected StatusBarHelper mStatusBarHelper;

    private NetWorkStateReceiver netWorkStateReceiver;

    /**
     * In onSaveInstanceState the outgoing bundle gets 1 under this key; in onRestoreInstanceState
     * the restored bundle's value is overwritten with 0 after super has run.
     */
    public static final String KEY_ACTIVITY_LIFE_SAVE_INSTANCE = "save_instance_status";

    private static final String TAG = "BaseMallActivity";

    /**
     * 左侧返回按钮点击事件
     */
    protected IHeadView.OnHeadButtonClickListener onBackPressEvent = this::onBackPressed;

    /**
     * 状态栏是否需要用沉浸式
     */
    public final boolean isImmerseStatusBarEnabled() {
        // Both conditions must hold: the subclass opts in and ScreenUtils reports that the device
        // supports it. onCreate and the root view use this combined result, not the raw flag.
        return isEnableImmerseStatusBar() && ScreenUtils.isSupportImmerseStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values passed to setLifeStatus rise through onCreate, onStart, onResume, onPause,
        // onStop and onDestroy, so mActivityLife always holds the value of the most recent
        // callback.
        mActivityLife.setLifeStatus(2);
        if (isManagerActivity()) {
            AppManager.newInstance().addActivity(this);
        }
        // setFullScreen calls requestWindowFeature, which Android only accepts before content is
        // added, so this has to come before any setContentView below.
        if (isEnableFullScreen()) {
            setFullScreen();
        }
        // The swipe-back helper is created before any layout is set, so the findViewById override
        // can already fall back to it. The isEnableSwipeBack value is read only here, which means
        // overriding it later has no effect.
        mBackActivityHelper = new SwipeBackActivityHelper(this, isEnableSwipeBack());
        mStatusBarHelper = new StatusBarHelper(this);
        if (isImmerseStatusBarEnabled()) {
            mStatusBarHelper.setScreenFullStatusBar(this);
        }
        if (isEnableImmerseNavigationBar()) {
            mStatusBarHelper.setScreenFullNavigationBar(this);
        }
        // Receivers are registered before the layout exists. A subclass that overrides
        // onBeforeCreate must call super, or none of the flag-driven receivers get registered and
        // none of their callbacks fire.
        onBeforeCreate(savedInstanceState);
        // The shared shell is used only when the common style is on and a real layout id is given;
        // any other case falls through to the plain setContentView path.
        if (isUseCommonStyle() && getLayoutId() != NONE_LAYOUT_RES) {
            setContentView(R.layout.common_activity_base_layout);
            StatusBarGroupView mContentMainActivityRoot = findViewById(R.id.common_activity_root_view);
            // The root view must know whether immersion is active so it can lay out correctly
            // under the status bar.
            mContentMainActivityRoot.setEnableImmerseStatusBar(isImmerseStatusBarEnabled());
            FrameLayout mFlActivityHeadGroup = findViewById(R.id.common_fl_activity_head_group);
            mHeadHelper = new HeadHelper(getContext(), mFlActivityHeadGroup);
            // The header's back button is bound to whatever onBackPressEvent holds at this moment.
            // Its default is a method reference on this, so a subclass override of
            // onBackPressed(View) is honoured, but reassigning the field after onCreate does not
            // change the listener already set.
            mHeadHelper.setOnLeftButtonClickListener(onBackPressEvent);

            FrameLayout mFlActivityNoDataGroup = findViewById(R.id.common_fl_activity_no_data_group);
            FrameLayout mFlActivityContentGroup = findViewById(R.id.common_fl_activity_content_group);
            // isEnableDefaultView defaults to false. In that case mPageStatusHelper stays null,
            // and setPageStatus and showNetErrorPageStatusView silently do nothing.
            if (isEnableDefaultView()) {
                mPageStatusHelper = new PageStatusHelper(getContext(), mFlActivityContentGroup, mFlActivityNoDataGroup);
                // The status helper is created before the content group is cleared and the
                // subclass layout is inflated into it.
                mPageStatusHelper.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
            }
            //移除所有子视图
            mFlActivityContentGroup.removeAllViews();
            //添加内容视图
            getLayoutInflater().inflate(getLayoutId(), mFlActivityContentGroup);
        } else {
            // In the plain path a layout id of 0 is also treated as "no layout", besides
            // NONE_LAYOUT_RES.
            if (getLayoutId() != 0 && getLayoutId() != NONE_LAYOUT_RES) {
                setContentView(getLayoutId());
            }
        }
        // initViews runs after the content is in place, so subclasses can look up their views
        // there. The translucent background and black-white mode below are applied after it.
        initViews(savedInstanceState);
        if (isTranslucentBackGround()){
            getWindow().setBackgroundDrawableResource(R.drawable.resource_shape_rectangle_solid_000000_alpha_90_border_no_corner_0);
        }
        // Whether pages render in grayscale comes from a global SystemConfig switch, not from a
        // per-page override.
        enableBlackWhiteMode(SystemConfig.IS_ENABLE_BLACK_WHITE_MODE);
    }

    /**
     * Each block follows the same pattern: check the flag, create the receiver, bind its callbacks
     * to this activity's overridable methods, then register it through the receiver class's static
     * helper. Every receiver created here is unregistered in onDestroy.
     */
    protected void onBeforeCreate(Bundle savedInstanceState) {
        if (isNeedRegisterAccountBroadcast()) {
            mAccountBroadcastReceiver = new AccountBroadcastReceiver();
            mAccountBroadcastReceiver.setOnLoginSucceedListener(this::onLoginSuccess);
            mAccountBroadcastReceiver.setOnLoginOutListener(this::onLoginOut);
            AccountBroadcastReceiver.registerReceiver(this, mAccountBroadcastReceiver);
        }
        if (isNeedRegisterMessageBroadcast()) {
            mMessageBroadcastReceiver = new MessageBroadcastReceiver();
            mMessageBroadcastReceiver.setMessageReceiverListener(this::onMessageReceive);
            MessageBroadcastReceiver.registerReceiver(this, mMessageBroadcastReceiver);
        }
        if (isNeedRegisterPermissionBroadcast()){
            permissionSucceedBroadcastReceiver = new PermissionSucceedBroadcastReceiver();
            permissionSucceedBroadcastReceiver.setOnPermissionGrantSucceedListener(this::grantPermissionSucceed);
            PermissionSucceedBroadcastReceiver.registerReceiver(this, permissionSucceedBroadcastReceiver);
        }
        if(isNeedRegisterPetBroadcast()){
            petBroadcastReceiver = new PetBroadcastReceiver();
            petBroadcastReceiver.setOnAddPetReceiverListener(this::onReceiveAddPetBroadcast);
            petBroadcastReceiver.setOnPetEditReceiverListener(this::onReceiveEditPetBroadcast);
            petBroadcastReceiver.setOnPetDeleteReceiverListener(this::onReceiveDeletePetBroadcast);
            PetBroadcastReceiver.registerReceiver(this, petBroadcastReceiver);
        }
        //刷新首页
        if (isNeedRegisterPersonHomeBroadcast()){
            personHomeBroadcastReceiver = new PersonHomeBroadcastReceiver();
            personHomeBroadcastReceiver.setPersonHomeRefreshListener(this::onReceiveRefreshPersonHome);
            PersonHomeBroadcastReceiver.registerReceiver(this,personHomeBroadcastReceiver);
        }
        //监听dialog事件
        if(isNeedRegisterDialogHandleEventBroadcast()){
            mDialogEventBroadcastReceiver = new DialogEventBroadcastReceiver();
            mDialogEventBroadcastReceiver.setDialogEventOperateListener(this::dialogEventCallBack);
            DialogEventBroadcastReceiver.registerReceiver(this,mDialogEventBroadcastReceiver);
        }
        //网络监听
        if (isNeedRegisterNetBroadcast()){
            netWorkStateReceiver = new NetWorkStateReceiver();
            netWorkStateReceiver.setNetStateChangeListener(this::netChangeCallBack);
            NetWorkStateReceiver.registerReceiver(this,netWorkStateReceiver);
        }
        if(isNeedRegisterLocationBroadcast()){
            mLocationBroadcastReceiver = new LocationBroadcastReceiver();
            mLocationBroadcastReceiver.setLocationBroadcastReceiverListener(this::onReceiveLocationBroadcast);
            LocationBroadcastReceiver.registerReceiver(this, mLocationBroadcastReceiver);
        }
        //分享平台回调注册
        if (isNeedRegisterShareCallbackBroadcast()) {
            mShareCallBackBroadcastReceiver = new ShareCallBackBroadcastReceiver();
            mShareCallBackBroadcastReceiver.setListener(this::onReceiveShareCallBackBroadcast);
            ShareCallBackBroadcastReceiver.registerReceiver(this, mShareCallBackBroadcastReceiver);
        }
        //扫码注册回调事件
        if(isRegisterScanCodeCallBack()){
            scanCodeBroadcastReceiver = new ScanCodeBroadcastReceiver();
            scanCodeBroadcastReceiver.setOnScanCodeListener(this::onScanCodeResult);
            ScanCodeBroadcastReceiver.registerReceiver(this,scanCodeBroadcastReceiver);

        }
    }

    /**
     * Default reaction to failed image checks is only to hide the loading dialog; the list of
     * images is not used here.
     */
    public void checkImageFail(ArrayList<String> images) {
        dismissLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BaseApplication.isBackground is static and shared by every activity, so only the first
        // activity started after the app went to the background reports the foreground switch.
        mActivityLife.setLifeStatus(4);
        // 判断是否从后台切换到前台,或者第一次打开都会执行此处
        if (BaseApplication.isBackground){
            // 修改BaseApplication.isBackground的值
            BaseApplication.isBackground = false;
            // The flag is cleared before appEnterForeground runs, so a second onStart does not
            // report the switch again.
            appEnterForeground();
        }
    }

    /**
     * 进入前台
     */
    protected void appEnterForeground(){
        EpetLogger.d("进入前台");
        // Subclasses that override this should call super, or the switch manager never hears about
        // the foreground transition.
        AppForegroudBackGroundSwitchManager.getInstance().switchApp("foreground");
    }
    /**
     * 进入后台
     */
    protected void appEnterBackground(){
        EpetLogger.d("进入后台");
        // Passes the "background" marker to the same switch manager that receives "foreground" in
        // appEnterForeground.
        AppForegroudBackGroundSwitchManager.getInstance().switchApp("background");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityLife.setLifeStatus(6);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityLife.setLifeStatus(8);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityLife.setLifeStatus(10);
        // onStop fires on every page change, so the background switch is reported only when
        // AppUtils decides the whole app is in the background, not just this activity.
        if (AppUtils.isBackground(this)) {
            // 修改BaseApplication.isBackground的值
            BaseApplication.isBackground = true;
            appEnterBackground();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs after super.onDestroy. The loading helper is told to destroy even if this
        // page never showed a loading dialog.
        super.onDestroy();
        mActivityLife.setLifeStatus(12);
        LoadingHelper.newInstance().onDestroy();
        // Once this is null, findViewById no longer falls back to the swipe-back helper.
        mBackActivityHelper = null;
        if (isManagerActivity()) {
            // This mirrors the addActivity call in onCreate and uses the same isManagerActivity
            // flag, so a page that was not added is not passed to finish either.
            AppManager.newInstance().finish(this);
        }
        // Each helper is destroyed and its field cleared, so later calls such as setTitle or
        // setPageStatus skip their null-guarded work.
        if (mHeadHelper != null) {
            mHeadHelper.onDestroy();
            mHeadHelper = null;
        }
        if (mPageStatusHelper != null) {
            mPageStatusHelper.onDestroy();
            mPageStatusHelper = null;
        }
        if (mStatusBarHelper != null) {
            mStatusBarHelper.onDestroy();
            mStatusBarHelper = null;
        }
        // Only receivers that onBeforeCreate actually created are unregistered here.
        if (mAccountBroadcastReceiver != null) {
            AccountBroadcastReceiver.unRegisterReceiver(this, mAccountBroadcastReceiver);
        }
        if (mMessageBroadcastReceiver != null) {
            MessageBroadcastReceiver.unRegisterReceiver(this, mMessageBroadcastReceiver);
        }
        if(permissionSucceedBroadcastReceiver != null){
            PermissionSucceedBroadcastReceiver.unRegisterReceiver(this, permissionSucceedBroadcastReceiver);
        }
        if (petBroadcastReceiver != null){
            PetBroadcastReceiver.unRegisterReceiver(this,petBroadcastReceiver);
        }
        if (mDialogEventBroadcastReceiver != null){
            DialogEventBroadcastReceiver.unRegisterReceiver(this,mDialogEventBroadcastReceiver);
        }
        if (netWorkStateReceiver != null){
            NetWorkStateReceiver.unRegisterReceiver(this,netWorkStateReceiver);
        }
        if (personHomeBroadcastReceiver != null){
            PersonHomeBroadcastReceiver.unRegisterReceiver(this,personHomeBroadcastReceiver);
        }
        if (mLocationBroadcastReceiver != null){
            LocationBroadcastReceiver.unRegisterReceiver(this,mLocationBroadcastReceiver);
        }
        ShareCallBackBroadcastReceiver.unRegisterReceiver(this, mShareCallBackBroadcastReceiver);
        ScanCodeBroadcastReceiver.unRegisterReceiver(this,scanCodeBroadcastReceiver);

    }


    /**
     * 此方法主要是处理view，请勿写其他构造函数
     *
     * @param savedInstanceState 恢复的bundle
     */
    protected void initViews(Bundle savedInstanceState) {
        // The status bar icon theme comes from isStatusBarDarkTheme, which defaults to true.
        if (mStatusBarHelper != null) {
            mStatusBarHelper.setStatusBarThemeDark(this, isStatusBarDarkTheme());
        }
        // getTitle returns the title already set on the activity. An empty title leaves the header
        // unchanged, and the title is shown only when the shared header was built.
        CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title) && mHeadHelper != null) {
            mHeadHelper.setTitle(title.toString());
        }
    }

    /**
     * 如果在singleInstance中启动时，调用此方法传入跳转页的intent
     * 替换当前activity中的intent，否则因为Android系统认为是同一个activity 就不会执行activity的onCreate()。
     * @param intent 跳转的intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first created this
        // activity, not the new one delivered here.
        setIntent(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back helper finishes its setup after the content view exists; the null check
        // guards against a call after onDestroy.
        if (mBackActivityHelper != null) {
            mBackActivityHelper.onPostCreate(this);
        }
    }

    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ACTIVITY_LIFE_SAVE_INSTANCE, 1);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.putInt(KEY_ACTIVITY_LIFE_SAVE_INSTANCE, 0);
    }

    @Override
    public void scrollToFinishActivity() {
        // The activity is made translucent first, so the page underneath shows through while this
        // one slides away.
        BackUtils.convertActivityToTranslucent(this);
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (swipeBackLayout != null) {
            swipeBackLayout.scrollToFinishActivity();
        }
    }

    @Override
    public  <T extends View> T findViewById(int id) {
        // When the activity's own hierarchy does not contain the id, the lookup is retried on the
        // swipe-back helper. The result is cast without a check, so a wrong type only fails where
        // the caller uses it.
        View v = super.findViewById(id);
        if (v == null && mBackActivityHelper != null) {
            return mBackActivityHelper.findViewById(id);
        }
        return (T) v;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is kept in sync on both the system title and the custom header, when one
        // exists.
        super.setTitle(title);
        if (mHeadHelper != null) {
            mHeadHelper.setTitle(title.toString());
        }
    }

    /**
     * 此方法在应用级别定制每个页面都有的状态样式
     *
     * @param pageStatus 页面状态
     */
    public void setPageStatus(int pageStatus,String message) {
        // The status is set before the title text; both are skipped when default views are
        // disabled.
        if (mPageStatusHelper != null) {
            mPageStatusHelper.setPageStatus(pageStatus);
            mPageStatusHelper.setStatusTitle(message);
        }
    }
    /**
     * 此方法在应用级别定制每个页面都有的状态样式
     *
     * @param pageStatus 页面状态
     */
    public void setPageStatus(int pageStatus) {
        if (mPageStatusHelper != null) {
            mPageStatusHelper.setPageStatus(pageStatus);
        }
    }

    /**
     * 显示网络错误界面
     * @param errorCode 错误码
     */
    public void showNetErrorPageStatusView(int errorCode) {
        if (mPageStatusHelper != null) {
            // Passes the HTTP error code to the status helper; this method does not set a page
            // status itself.
            mPageStatusHelper.setHttpErrorCode(errorCode);
        }
    }

    @CallSuper
    protected void setFullScreen() {
        // The caller must invoke this before any content is set, since requestWindowFeature is
        // rejected once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //============================> 通用子视图start

    /**
     * @return 头部视图相关
     */
    protected HeadHelper getHeadHelper() {
        return mHeadHelper;
    }

    /**
     * 最基本的onBackPressEvent点击事件
     *
     * @param view 事件返回view
     */
    public void onBackPressed(View view) {
        // Passes straight to the system back handling, which for a plain activity finishes it.
        super.onBackPressed();
    }

    /**
     *
     * @param backButtonText  右侧按钮文字
     */
    protected final void addOnRightButtonListener(String backButtonText){
        // The text is set first, then the click is routed to onRightPressed, which subclasses
        // override to handle taps.
        if(mHeadHelper != null){
            mHeadHelper.setHeadRightButton(backButtonText);
            mHeadHelper.setOnRightButtonClickListener(this::onRightPressed);
        }
    }
    /**
     * Only the click listener; the right button keeps the text or icon it already has.
     */
    protected final void addOnRightButtonListener(){
        if(mHeadHelper != null){
            mHeadHelper.setOnRightButtonClickListener(this::onRightPressed);
        }
    }
    protected final void addOnRightButtonListener(int backButtonText){
        if(mHeadHelper != null){
            // Same as the String overload but takes the value as an int; it is passed through
            // unchanged to setHeadRightButton.
            mHeadHelper.setHeadRightButton(backButtonText);
            mHeadHelper.setOnRightButtonClickListener(this::onRightPressed);
        }
    }
    /**
     * 右侧按钮点击事件
     *
     * @param view 对应的view
     */
    public void onRightPressed(View view) {

    }

    /**
     * 此方法选择性重写，只在主要页面重写
     *
     * @return 状态栏是否为黑色主题，默认是
     */
    public boolean isStatusBarDarkTheme() {
        // Read once in initViews; returning false there switches the status bar to the light icon
        // theme.
        return true;
    }

    public ActivityLife getActivityLife() {
        return mActivityLife;
    }

    /**
     * @return 当前页面的页面状态切换View
     */
    protected PageStatusHelper getPageStatusHelper() {
        return mPageStatusHelper;
    }

    /**
     * 状态栏工具
     *
     * @return 当前页面状态栏工具
     */
    public StatusBarHelper getStatusBarHelper() {
        return mStatusBarHelper;
    }

    /**
     * 是否使用统一风格的view
     *
     * @return false：不使用 true:使用
     */
    public boolean isUseCommonStyle() {
        // Returning false skips the shared shell entirely, which leaves mHeadHelper and
        // mPageStatusHelper null for the life of the page.
        return true;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Delegates to the helper created in onCreate; the field is set to null in onDestroy.
        return mBackActivityHelper.getSwipeBackLayout();
    }

    /**
     * 右滑退出页面
     *
     * @return 是否开启右滑退出：true 开启
     */
    public boolean isEnableSwipeBack() {
        return true;
    }

    /**
     * 是否启用默认的占位视图
     *
     * @return true 启用
     */
    public boolean isEnableDefaultView() {
        // Default false means no page status helper is created, so status changes have no visible
        // effect unless a subclass turns this on.
        return false;
    }

    public void showToast(String message) {
        EpetToast.getInstance().show(message);
    }

    public void showToast(int messId) {
        // The resource id is resolved to a string here, so the toast always receives text.
        EpetToast.getInstance().show(getString(messId));
    }
    public void showLoading(){
        LoadingHelper.newInstance().show(getContext());
    }

    public void showLoading(int messId) {
        // Resolves the id with getResources and goes through the String overload, so both paths
        // show the dialog the same way.
        showLoading(getResources().getString(messId));
    }

    public void showLoading(String message) {
        LoadingHelper.newInstance().show(getContext(),message);
    }

    public void dismissLoading() {
        // Dismisses through the same loading helper that the show methods and onDestroy use.
        LoadingHelper.newInstance().dismiss();
    }

    public void finishView() {
        // Calls the base finish directly, bypassing any finish override in a subclass.
        super.finish();
    }

    public void hideSoftKeyboard(View rootView){
        InputMethodUtils.hideSoftInputFromWindow(rootView);
    }

    protected void removeFragment(FragmentManager manager, String fragmentTag) {
        // A tag that is not found does nothing. commitAllowingStateLoss does not throw after the
        // state has been saved, but the removal may then be missing from restored state.
        Fragment fragment = manager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // Wraps the single presenter from createPresenter into an array; with the default null
        // presenter the method returns null, not an empty array.
        IMvpPresenter presenter = createPresenter();
        if (presenter != null) {
            return new IMvpPresenter[]{presenter};
        }
        return null;
    }


    /**
     * 创建当前页面的 presenter，默认没有
     *
     * @return 当前页面的 presenter
     */
    public IMvpPresenter createPresenter() {
        return null;
    }

    public void setSensor(JSONObject sensorAttrbuts){
        // Page data for sensors is keyed by this activity's hashCode, so each instance keeps its
        // own attributes.
        SensorsUtils.sharedInstance().putDataPageValue(getContext().hashCode(),sensorAttrbuts);
    }

    /**
     * 此方法选择性重写
     * 是否启动全屏显示，默认半屏显示
     *
     * @return false:不开启 true 开启
     */
    public boolean isEnableFullScreen() {
        return false;
    }


    /**
     * 此方法仅适用于沉浸式状态栏
     *
     * @return 是否启用沉浸式状态栏
     */
    public boolean isEnableImmerseStatusBar() {
        return false;
    }

    /**
     * 此方法选择性重写
     * 是否用虚拟按键（不推荐启用，去掉系统导航栏）
     *
     * @return false：不适用 true:启用
     */
    public boolean isEnableImmerseNavigationBar() {
        return false;
    }

    /**
     * 是否被activity管理类管理
     *
     * @return 不实现默认被管理
     */
    public boolean isManagerActivity() {
        // Controls both the addActivity call in onCreate and the finish call in onDestroy.
        return true;
    }


    /**
     * @return 是否需要注册账号相关监听
     */
    public boolean isNeedRegisterAccountBroadcast() {
        return false;
    }


    /**
     * @return 是否需要注册消息相关监听
     */
    public boolean isNeedRegisterMessageBroadcast() {
        return false;
    }

    /**
     * 登录成功监听
     *
     * @param tag   登录成功
     */
    @CallSuper
    public void onLoginSuccess(String tag) {

    }

    /**
     * 登录退出
     */
    @CallSuper
    public void onLoginOut() {
    }

    public void onMessageReceive(String message) {
    }

    /**
     * @return 是否使用半透明背景
     */
    public boolean isTranslucentBackGround() {
        return false;
    }

    public boolean isNeedRegisterPermissionBroadcast(){
        return false;
    }

    public Context getContext() {
        return this;
    }
     /**
     * 黑白模式
     */
    protected void enableBlackWhiteMode(boolean isEnable) {
        // Setting saturation to 0 removes all colour. Applying that paint to a hardware layer on
        // the decor view turns the whole window grayscale, including the status area drawn inside
        // it.
        if (isEnable && getWindow() != null) {
            View rootView = getWindow().getDecorView();
            if (rootView == null) {
                // Returns without drawing anything if the window has no decor view yet.
                return;
            }
            Paint mPaint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        }
    }


    @CallSuper
    protected void grantPermissionSucceed(String perm,String[]requestCode){

    }
    /**
     * 是否需要注册宠物广播监听
     *
     * @return 默认不注册
     */
    public boolean isNeedRegisterPetBroadcast() {
        return false;
    }
    public void onReceiveAddPetBroadcast(String pet_id){}
    public void onReceiveEditPetBroadcast(String pet_id){}
    public void onReceiveDeletePetBroadcast(String pet_id){}

    /**
     * 是否需要注册dialog事件监听
     * @return 默认不注册
     */
    public boolean isNeedRegisterDialogHandleEventBroadcast(){
        return false;
    }
    public void dialogEventCallBack(String id,String eid){}

    /**
     * 是否需要监听网络变化
     * @return 默认不监听
     */
    public boolean isNeedRegisterNetBroadcast(){
        return false;
    }

    /**
     * Called by the network receiver with its state, type and flag values; this default ignores
     * them.
     */
    public void netChangeCallBack(int netState,String type,boolean flag){

    }

    public boolean isNeedRegisterPersonHomeBroadcast(){
        return false;
    }

    protected void onReceiveRefreshPersonHome(String eId,String url){

    }

    public boolean isNeedRegisterLocationBroadcast(){
        return false;
    }

    public void onReceiveLocationBroadcast(){

    }

    /**
     * 设置布局id
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Empty hook. Unlike the receiver callbacks, nothing in this class calls it.
     */
    public void refreshPage(com.alibaba.fastjson.JSONObject jsonObject){

    }

    /**
     * 是否需要注册分享回调监听
     * @return 默认不注册
     */
    public boolean isNeedRegisterShareCallbackBroadcast() {
        return false;
    }
    /**
     * 分享平台回调
     * @param status
     * @param message
     * @param bean
     */
    public void onReceiveShareCallBackBroadcast(String status, String message, ShareCallBackBean bean) {

    }

    public void handlerTargetCallback(TargetCallBackBean callBackBean) {

    }

    /**
     * 是否注册扫码回调监听
     * @return 默认不注册
     */
    public boolean isRegisterScanCodeCallBack(){
        return false;
    }

    /**
     * Receives the code delivered by the scan broadcast; it fires only when
     * isRegisterScanCodeCallBack returned true during onCreate.
     */
    protected void onScanCodeResult(String code){

    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        // The permission base class handles the result first; only scan-permission request codes
        // are then passed to a new ScanCodeSupport.
        super.onPermissionsComplete(requestCode, isAllGranted, grantedList, deniedList);
        // 扫码权限请求
        if (requestCode == ScanCodeSupport.REQUEST_CODE_PERMISSION_SCAN){
            ScanCodeSupport support = new ScanCodeSupport();
            // The scan type is read from SystemConfig at the moment the result arrives, not when
            // the request was made.
            support.setScanType(SystemConfig.scanCodeType);
            support.onPermissionsComplete(this,requestCode,isAllGranted,grantedList,deniedList);
        }
    }
}
