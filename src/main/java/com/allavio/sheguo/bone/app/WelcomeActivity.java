/*
 * Launch entry point that installs the system splash screen, resets the static SystemConfig launch
 * values, stores the install channel and clears the publish and video caches. Routing then depends
 * on the privacy agreement. Without it, a dialog decides whether to continue or close. With it,
 * goMainActivity sends the user to PreLoginActivity, the main activity or login, depending on the
 * showed-island and login flags. One-tap pre-login runs after agreement and on every resume once
 * agreement is given.
 */
package com.allavio.sheguo.bone.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.sytera.gallery.common.VideoCacheHelper;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.agreement.AgreementDialog;
import com.allavio.mall.common.agreement.ImpPrivacyAgreementSupport;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.tinydownload.TinyDownloadParamUtils;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.cache.PublishCacheHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.sheguo.bone.common.MyApplication;
import com.allavio.third.jiguang.login.JiGuangVerificationUtils;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends AppCompatActivity {
    private Handler mHandler;
    /**
     * Set only when the app is opened from a notification ("resource" equal to "notify"); it is
     * passed on to PreLoginActivity or the main activity, otherwise it stays empty.
     */
    private String target = "";


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one. onCreate does
        // not run again, so target is not re-read here.
        super.setIntent(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the splash screen is attached to this activity.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        SystemConfig.clearTime();
        SystemConfig.OPEN_APPLICATION_TIME = System.currentTimeMillis();
        SystemConfig.IS_ENABLE_BLACK_WHITE_MODE = false;
        SystemConfig.initServiceVersion();
        EpetService.getDeviceService().init(this);
        AccountServiceImpl.getInstance().setAdmin(false);
        // A link that opened the app (epetbones://...?target=...) is kept until MainActivity resumes.
        TinyDownloadParamUtils.bindData(getIntent());
        if(getIntent() != null && "notify".equals(getIntent().getStringExtra("resource"))){
            target =getIntent().getStringExtra("target");
        }
        String channel =ChannelReaderUtil.getChannel(getApplicationContext());
        // An empty channel keeps the current CHANNEL_NAME, and whichever value results is saved to
        // preferences.
        if(!TextUtils.isEmpty(channel)){
            SystemConfig.CHANNEL_NAME =channel;
        }

        EpetPrePreferences.newInstance().putStringDate("channel_name", SystemConfig.CHANNEL_NAME);

        //清除之前的缓存.
        PublishCacheHelper.clearPublishCache(getApplicationContext());
        //清除播放器缓存
        VideoCacheHelper.clearCache(getApplicationContext());
        EpetPrePreferences.newInstance().clearDateKey("foster_oid");
        if(!AccountServiceImpl.getInstance().isAgreePrivacy()){//用户尚未同意

            showAgreementTipDialog();
        }else{
            goMainActivity();

            // A condition that always returns true keeps the splash visible until this activity
            // finishes, which covers the 200 ms delay before the main activity is launched.
            splashScreen.setKeepOnScreenCondition(() -> true);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pre-login is skipped until the user has agreed to the privacy terms.
        if(AccountServiceImpl.getInstance().isAgreePrivacy()){
            //进行一键登陆的预登陆
            preLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delayed runnable checks mHandler for null, so it does not call removeCallbacks after
        // destruction.
        mHandler = null;
    }

    /**
     * 用户协议与隐私政策
     */
    private void showAgreementTipDialog(){
        AgreementDialog mAgreementDialog=new AgreementDialog(this);
        ImpPrivacyAgreementSupport privacyAgreementListener=new ImpPrivacyAgreementSupport(this){
            @Override
            public void agreeAgreement() {
                super.agreeAgreement();
                // Agreeing handles first-install parameters, starts pre-login, and then routes in
                // the same way as an agreed launch.
                TinyDownloadParamUtils.isFirstInstallation(WelcomeActivity.this);
                preLogin();
                goMainActivity();
            }

            @Override
            public void disAgreeExit(Dialog dialog, View v) {
                super.disAgreeExit(dialog, v);
                // "Exit" also ends the application through MyApplication.exit, while "browse"
                // below only closes this screen.
                finish();
                ((MyApplication)getApplication()).exit();
            }

            @Override
            public void disAgreeBrowse(Dialog dialog, View v) {
                super.disAgreeBrowse(dialog, v);
                finish();
            }
        };
        mAgreementDialog.setPrivacyAgreementListener(privacyAgreementListener);
        mAgreementDialog.show();
    }

    private void goMainActivity() {
        //登陆后切换到MainActivity
        if(!AccountServiceImpl.getInstance().isShowedIsland()){
            Intent intent = new Intent(this,PreLoginActivity.class);
            intent.putExtra("target",target);
            startActivity(intent);
            finish();
            return;
        }
        //已登录的话
        if (AccountServiceImpl.getInstance().isLogin()) {
            // The handler is created lazily on the main looper. The runnable removes itself and
            // finishes this activity after it launches the main activity.
            if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EpetRouter.goMainActivity(WelcomeActivity.this,target);
                    if(mHandler!=null){
                        mHandler.removeCallbacks(this);
                    }
                    finish();
                }
            }, 200);

        } else {
            //跳转到登录页
            EpetRouter.goLogin(this);

            finish();
        }
    }

    /**
     * 预登录
     */
    private void preLogin(){
        WeakReference<Context> contextWeakReference=new WeakReference<>(this);
        JiGuangVerificationUtils.getInstance().preLogin(contextWeakReference.get());
    }

}
