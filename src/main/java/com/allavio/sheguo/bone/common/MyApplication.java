/*
 * Starts the app in two stages depending on whether the privacy agreement has been accepted. With
 * it accepted, base init and crash reporting run at once; without it, a broadcast receiver waits
 * for acceptance, then runs base init and crash reporting and unregisters itself. Routing is set
 * up in both cases, because initEpetRouter runs unconditionally after that branch. The static
 * helpers compare a stored version name with the hard-coded one to spot a first launch after
 * install or upgrade.
 */
package com.allavio.sheguo.bone.common;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.sytera.gallery.common.GalleryRouterConfig;
import com.allavio.activity.common.ActivityRouterConfig;
import com.allavio.bone.common.ChatRouterConfig;
import com.allavio.bone.device.common.DeviceRouterConfig;
import com.allavio.bone.equity.common.EquityRouterConfig;
import com.allavio.bone.follow.common.FollowRouterConfig;
import com.allavio.bone.home.common.HomeRouterConfig;
import com.allavio.bone.index.common.IndexRouterConfig;
import com.allavio.bone.mall.common.MallRouterConfig;
import com.allavio.bone.order.common.OrderRouterConfig;
import com.allavio.bone.publish.common.PublishRouterConfig;
import com.allavio.bone.shop.common.ShopRouterConfig;
import com.allavio.mall.common.agreement.AgreementBroadcastReceiver;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.CommonRouterConfig;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.crash.CrashHandler;
import com.allavio.mall.common.util.crash.CrashUtil;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.content.common.ContentRouterConfig;
import com.allavio.mall.personal.common.PersonRouterConfig;
import com.allavio.mall.pet.common.PetRouterConfig;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.pet.life.common.PetLifeRouterConfig;
import com.allavio.recycle.in.common.RecycleInRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.utils.RouterUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends BaseApplication {

    private AgreementBroadcastReceiver mPrivacyAgreementBroadcastReceiver;

    @Override
    protected void onCreate(Application application) {
        super.onCreate(application);
        if (!AccountServiceImpl.getInstance().isAgreePrivacy()) {//暂未同意隐私协议时
            Log.d("BaseApplication", "用户暂未同意隐私协议");
            // The null check means only one receiver is ever registered for this application
            // object.
            if (mPrivacyAgreementBroadcastReceiver == null) {
                mPrivacyAgreementBroadcastReceiver = new AgreementBroadcastReceiver();
                mPrivacyAgreementBroadcastReceiver.setOnAgreementListener(() -> {
                    Log.d("BaseApplication", "用户同意隐私协议");
                    super.init();
                    initCash();
                    //注销广播接收器
                    AgreementBroadcastReceiver.unRegisterReceiver(this, mPrivacyAgreementBroadcastReceiver);
                });
                //注册广播接收器
                AgreementBroadcastReceiver.registerReceiver(this, mPrivacyAgreementBroadcastReceiver);
            }
        } else {
            // Agreement already given, so base initialisation runs straight away.
            init();
        }
        // Routes are registered even before agreement, so navigation works on the agreement
        // screens.
        initEpetRouter();
        // Returns immediately until privacy is agreed; otherwise this starts crash reporting now.
        initCash();
    }

    private void initCash() {
        // Crash reporting and crash protection must not start before the user accepts the privacy
        // agreement.
        if (!AccountServiceImpl.getInstance().isAgreePrivacy()) {
            return;
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel(SystemConfig.CHANNEL_NAME);
        strategy.setAppPackageName("com.allavio.sheguo.bone");
        strategy.setAppVersion("3.4.7");
        // Bugly delays its startup reporting by 20000 ms, i.e. 20 seconds.
        strategy.setAppReportDelay(20000);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashHandler.getInstance().init(getApplicationContext());
        // From Android 11 (API 30) crash protection is installed only if external storage
        // permission is already granted; below that it is always installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (EasyPermissions.hasPermissions(this, Android13Helper.getExternalPermission())) {
                new CrashUtil(this).crashProtectInstall();
            }
        } else {
            new CrashUtil(this).crashProtectInstall();
        }
    }

    private void initEpetRouter() {
        Debugger.setEnableLog(false);
        Debugger.setEnableDebug(false);

        // Root handler for URIs with scheme "epet" and host "app", lowercased to match registered
        // routes.
        DefaultRootUriHandler defaultRootUriHandler = new DefaultRootUriHandler(getApplicationContext()
                , RouterUtils.toLowerCase("epet")
                , RouterUtils.toLowerCase("app"));
        // Every failed navigation reaches OnRouterCompleteListenerImpl, which shows a toast.
        defaultRootUriHandler.setGlobalOnCompleteListener(OnRouterCompleteListenerImpl.INSTANCE);
        UriAnnotationHandler uriAnnotationHandler = defaultRootUriHandler.getUriAnnotationHandler();
        // Each module adds its routes to the one shared annotation handler; all of this must
        // happen before Router.init hands the handler to the router.
        AppRouterConfig.init(uriAnnotationHandler);
        CommonRouterConfig.init(uriAnnotationHandler);
        ContentRouterConfig.init(uriAnnotationHandler);
        PersonRouterConfig.init(uriAnnotationHandler);
        PetLifeRouterConfig.init(uriAnnotationHandler);
        ChatRouterConfig.init(uriAnnotationHandler);
        PetRouterConfig.init(uriAnnotationHandler);
        GalleryRouterConfig.init(uriAnnotationHandler);
        FollowRouterConfig.init(uriAnnotationHandler);
        ShopRouterConfig.init(uriAnnotationHandler);
        OrderRouterConfig.init(uriAnnotationHandler);
        ActivityRouterConfig.init(uriAnnotationHandler);
        IndexRouterConfig.init(uriAnnotationHandler);
        PublishRouterConfig.init(uriAnnotationHandler);
        EquityRouterConfig.init(uriAnnotationHandler);
        MallRouterConfig.init(uriAnnotationHandler);
        HomeRouterConfig.init(uriAnnotationHandler);
        DeviceRouterConfig.init(uriAnnotationHandler);
        RecycleInRouterConfig.init(uriAnnotationHandler);
        Router.init(defaultRootUriHandler);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public static boolean isFirstInstallApplication() {
        // Returns true whenever the stored name differs from the current one, including the empty
        // default when nothing was ever saved.
        String versionName = EpetPrePreferences.newInstance().getStringDate("version_name","");
        if ("3.4.7".equals(versionName)){
            return false;
        }
        return true;
    }

    public static void saveVersionMessage(){
        // After this runs, isFirstInstallApplication returns false until the hard-coded version
        // name changes.
        EpetPrePreferences.newInstance().putIntDate("version_code",132 );
        EpetPrePreferences.newInstance().putStringDate("version_name","3.4.7");
    }

    public void exit() {
        // Ends the whole process immediately, skipping normal lifecycle callbacks.
        System.exit(0);
    }
}
