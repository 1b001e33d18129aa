/*
 * Base for the app's main screen. onBeforeCreate registers a download-complete receiver and a push
 * receiver, and onDestroy unregisters both, drops pending handler work and pops the fragment back
 * stack. Push messages and an Intent "target" extra are both parsed into an EpetTargetBean and
 * opened with bean.go; the Intent path waits one second on a main-looper handler that is created
 * on first use. Finished downloads whose MIME type matches the "APK" entry are opened, Back must
 * be pressed twice within 1.5 s to finish, and switching to IndexFragment202203 starts location
 * until one fix succeeds.
 */
package com.allavio.sheguo.bone.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.amap.api.location.AMapLocation;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.download.DownLoadHelper;
import com.allavio.base.library.library.download.core.DownLoadBroadcastReceiver;
import com.allavio.bone.index.index202203.IndexFragment202203;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.activity.IMainActivity;
import com.allavio.mall.common.android.broadcast.PushBroadcastReceiver;
import com.allavio.mall.common.android.event.ScanCodeSupport;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.OnLocationListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.sheguo.bone.common.MyApplication;
import com.allavio.sheguo.bone.mvp.model.GlobalMessageToast;
import com.allavio.sheguo.bone.mvp.view.IMainView;
import com.allavio.sheguo.bone.support.NotifyPermissionDialogHelper;
import com.allavio.util.util.file.MediaUtils;

import java.util.List;
import java.util.Objects;

public abstract class BaseMainActivity extends BaseMallActivity implements IMainView, IMainActivity {
    protected DownLoadBroadcastReceiver downLoadBroadcastReceiver;
    protected PushBroadcastReceiver pushBroadcastReceiver;
    protected Handler mHandler;
    protected GlobalMessageToast mGlobalMessageToast;

    private long  mLastBackPressedTime = 0L;

    //是否已经成功定位过
    private boolean hasLoadLocationPermission = false;
    //记录系统通知权限的弹框展示及处理操作
    private final NotifyPermissionDialogHelper mNotifyPermissionHelper = new NotifyPermissionDialogHelper();

    /**
     * Creates the handler on the main looper the first time it is needed, so delayed target
     * navigation runs on the UI thread; onDestroy clears it only if it was ever created.
     */
    protected Handler getHandler(){
        if(mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        //监听下载完成广播
        downLoadBroadcastReceiver = new DownLoadBroadcastReceiver();
        downLoadBroadcastReceiver.setOnDownLoadListener2(this::downLoadComplete);
        DownLoadHelper.registerReceiver(this, downLoadBroadcastReceiver);

        //默认监听服务器端推送广播
        pushBroadcastReceiver = new PushBroadcastReceiver();
        pushBroadcastReceiver.setOnPushMessageReceivedListener(this::receivedPushMessage);
        PushBroadcastReceiver.registerReceiver(getContext(), pushBroadcastReceiver);

        //构建全局消息提示
        mGlobalMessageToast = new GlobalMessageToast();

        // Version info is saved only when MyApplication reports a first install, so later launches
        // leave it unchanged.
        if(MyApplication.isFirstInstallApplication()) {
            MyApplication.saveVersionMessage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() in handledTarget's finally block blank the
        // "target" of this new intent rather than the one the activity was launched with.
        super.setIntent(intent);
        handledTarget(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isNeedLogin returns true unless a subclass overrides it, so by default every resume
        // without a logged-in account sends the user to the login screen again.
        if(isNeedLogin()){
            if(!AccountServiceImpl.getInstance().isLogin()){
                EpetRouter.goLogin(getContext());
            }
        }
    }

    //我们定义的渲染展示的消息处理方式
    @Override
    public void onMessageReceive(String message) {
        super.onMessageReceive(message);
        mGlobalMessageToast.onMessageReceive(getContext(), message);
    }

    ///////////处理服务器推送的功能//////////////
    private void receivedPushMessage(String pushMessage){
        //收到服务器端的推送后，跳转到推送对应的目标
        final EpetTargetBean bean = new EpetTargetBean(pushMessage);
        if(bean.isEmpty()){
            return;
        }
        runOnUiThread(() -> bean.go(getContext()));
    }
    protected void handledTarget(Intent intent){
        if(intent == null) return;
        final String sourceTarget = intent.getStringExtra("target");
        if(TextUtils.isEmpty(sourceTarget)){
            return;
        }
        try{
            final EpetTargetBean bean = new EpetTargetBean(sourceTarget);
            if(!bean.isEmpty()){
                // Navigation waits 1000 ms; the removeCallbacks(this) inside run drops any other
                // pending copies of this same runnable. Parse errors are caught and printed, so a
                // bad target never reaches the handler.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bean.go(getContext());
                        getHandler().removeCallbacks(this);
                    }
                }, 1000);
            }
        }catch (final Exception e){
            e.printStackTrace();
        }finally {
            // The extra is blanked whether parsing succeeded, threw or produced an empty bean. A
            // later call with the same intent then stops at the TextUtils.isEmpty check and does
            // not navigate twice.
            getIntent().putExtra("target", "");
        }
    }


    ///////////处理下载的功能//////////////
    /**
     * 下载完成时调用
     */
    private void downLoadComplete(long downLoadId, Uri contentUri, String downLoadPath, String mimeType) {
        MLog.d("MainActivity下载完成：downLoadId=" + downLoadId + ",mimeType=" + mimeType + ",downLoadPath=" + downLoadPath);
        if(TextUtils.isEmpty(mimeType)){
            return;
        }
        // The MIME type is lower-cased before it is compared with the map's "APK" value. Any other
        // type is only logged, and an empty type returns early.
        if(Objects.equals(MediaUtils.FILE_MIME_TYPE_MAP.get("APK"),mimeType.toLowerCase())){
            MediaUtils.openFile(getContext(), contentUri, mimeType);
        }
    }

    ///////////处理返回事件的功能//////////////
    @Override
    public void onBackPressed() {
        final long now = System.currentTimeMillis();;
        //距离上次按下返回键超过1.5s时只提示，否则退出
        if((now - mLastBackPressedTime) > 1500){
            super.showToast("再按一次退出应用~");
        }else{
            super.finish();
        }
        mLastBackPressedTime = now;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除下载完成的广播
        DownLoadHelper.unRegisterReceiver(this, downLoadBroadcastReceiver);
        PushBroadcastReceiver.unRegisterReceiver(getContext(), pushBroadcastReceiver);
        // Passing null removes all pending callbacks, including a delayed target navigation, so it
        // cannot run after the activity is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

        //清空fragment回退栈
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The count is read once before the loop, so there is at most one pop per entry even if
        // the stack changes while popping. Nothing is popped once the state is saved.
        int backStackCount = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < backStackCount && !fragmentManager.isStateSaved(); i++) {
            fragmentManager.popBackStack();
        }
        AppManager.newInstance().finishMainActivity();
    }

    /**
     * 发起定位，定位成功后记录已经定位过
     */
    protected final void startLocation() {
        // Only a success sets the flag. A failure leaves it false, so the next switch to
        // IndexFragment202203 tries again.
        AddressServiceImpl.getInstance().startLocation(new OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation location, boolean isLogin) {
                hasLoadLocationPermission = true;
            }

            @Override
            public void onLocationFail(String error) {

            }
        });
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedName, List<String> deniedName) {
        super.onPermissionsComplete(requestCode, isAllGranted, grantedName, deniedName);
        //处理权限请求之后的业务动作
        if(mNotifyPermissionHelper != null){
            mNotifyPermissionHelper.onPermissionsComplete(requestCode, isAllGranted, grantedName, deniedName);
        }
    }

    /**
     * 切换到下面的任一pageIndex
     *
     * @param index          tab的index
     */
    protected void switchFragment(int index, BaseMallFragment mainFragment) {
        //通知权限弹框处理页面切换
        if(mNotifyPermissionHelper != null){
            // The notification-permission helper sees every tab switch. Location is then tried
            // only when the new fragment is IndexFragment202203, no fix has succeeded yet and
            // ACCESS_FINE_LOCATION is already granted; nothing here asks for the permission.
            mNotifyPermissionHelper.mainActivitySwitchFragment(this, index, mainFragment);
        }
        //切换到宠友圈页面且还没有定位过时，尝试发起定位
        if(mainFragment instanceof IndexFragment202203 && !hasLoadLocationPermission){
            MLog.d("切换到宠友圈页面，第一次需要发起定位，前提是已经授权了定位权限");
            //已经有定位权限时才开启定位
            if(hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION")){
            //开始定位
            startLocation();
        }
        }
    }

    @Override
    protected void onScanCodeResult(String result) {
        super.onScanCodeResult(result);
        // Scan results reach ScanCodeSupport only because isRegisterScanCodeCallBack returns true.
        new ScanCodeSupport().onScanResultCallback(this, result);
    }

    @Override
    public boolean isRegisterScanCodeCallBack() {
        return true;
    }


    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }

    @Override
    public boolean isNeedRegisterAccountBroadcast() {
        return true;
    }

    @Override
    public boolean isNeedRegisterMessageBroadcast() {
        return true;
    }

    @Override
    public boolean isNeedRegisterPermissionBroadcast() {
        return true;
    }

    @Override
    public boolean isManagerActivity() {
        return false;
    }

    public boolean isNeedLogin(){
        return true;
    }
}
