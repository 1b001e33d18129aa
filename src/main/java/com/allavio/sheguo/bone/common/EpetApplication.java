/*
 * Application entry point that starts the listed module applications by reflection, sets up URI
 * routing, and starts crash reporting once the privacy agreement is accepted. onCreate runs module
 * start-up, registers a broadcast listener while agreement is still pending, builds the router,
 * then tries crash setup, which returns early without agreement. When agreeCallBack fires later,
 * the receiver is unregistered and module start-up and crash setup run again. Lifecycle and memory
 * callbacks go to each stored module instance, and two static helpers track the installed version
 * in preferences.
 */
package com.allavio.sheguo.bone.common;

import android.app.Application;
import android.os.Build;

import com.sytera.gallery.common.GalleryRouterConfig;
import com.allavio.activity.common.ActivityRouterConfig;
import com.allavio.base.library.android.IApplication;
import com.allavio.bone.common.ChatRouterConfig;
import com.allavio.bone.equity.common.EquityRouterConfig;
import com.allavio.bone.follow.common.FollowRouterConfig;
import com.allavio.bone.home.common.HomeRouterConfig;
import com.allavio.bone.index.common.IndexRouterConfig;
import com.allavio.bone.mall.common.MallRouterConfig;
import com.allavio.bone.order.common.OrderRouterConfig;
import com.allavio.bone.publish.common.PublishRouterConfig;
import com.allavio.bone.shop.common.ShopRouterConfig;
import com.allavio.mall.common.broadcast.PrivacyAgreementBroadcastReceiver;
import com.allavio.mall.common.common.ApplyPermissionConfig;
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
import com.allavio.pet.life.common.PetLifeRouterConfig;
import com.allavio.recycle.in.common.RecycleInRouterConfig;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.utils.RouterUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class EpetApplication extends Application implements PrivacyAgreementBroadcastReceiver.PrivacyAgreementListener{
    /**
     * Fully qualified class names loaded in init; each needs an accessible no-argument constructor
     * and must implement IApplication to be started.
     */
    private final String[] mModuleList = {
            "com.allavio.mall.common.android.BaseApplication",
    };
    /**
     * One slot per module name, at the same index as mModuleList; a slot stays null when its class
     * is missing, cannot be instantiated or is not an IApplication.
     */
    private final IApplication[] mApplications = new IApplication[mModuleList.length];

    @Override
    public void onCreate() {
        super.onCreate();
        // Module start-up runs before the privacy check, so modules are created even while
        // agreement is pending.
        init();

        // The receiver is registered only while agreement is missing; agreeCallBack then completes
        // the deferred crash setup.
        if (!AccountServiceImpl.getInstance().isAgreePrivacy() && mPrivacyAgreementBroadcastReceiver == null) {
            mPrivacyAgreementBroadcastReceiver = new PrivacyAgreementBroadcastReceiver();
            mPrivacyAgreementBroadcastReceiver.setListener(this);
            PrivacyAgreementBroadcastReceiver.registerReceiver(this, mPrivacyAgreementBroadcastReceiver);
        }

        // Routing is set up whether or not the user has agreed.
        initEpetRouter();
        initCash();

    }

    /**
     * Reflective errors are printed and skipped, so one bad entry does not stop the rest; calling
     * this again, as agreeCallBack does, builds fresh instances into the same slots and calls
     * onCreate on them.
     */
    private void init() {
        if (mModuleList.length > 0) {
            for (int i = 0; i < mModuleList.length; i++) {
                try {
                    Class<?> cls = Class.forName(mModuleList[i]);
                    Object obj = cls.newInstance();
                    if (obj instanceof IApplication) {
                        mApplications[i] = (IApplication) obj;
                        mApplications[i].onCreate(this);
                    }
                } catch (ClassNotFoundException |IllegalAccessException |InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private PrivacyAgreementBroadcastReceiver mPrivacyAgreementBroadcastReceiver;
    @Override
    public void agreeCallBack() {
        if (mPrivacyAgreementBroadcastReceiver != null) {
            PrivacyAgreementBroadcastReceiver.unRegisterReceiver(this, mPrivacyAgreementBroadcastReceiver);
        }
        init();
        initCash();
    }

    /**
     * Gated on agreement, so crash reporting never starts before the user agrees; from onCreate
     * without agreement it returns at once.
     */
    private void initCash() {
        if(!AccountServiceImpl.getInstance().isAgreePrivacy()){
            return;
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel(SystemConfig.CHANNEL_NAME);//设置渠道
        strategy.setAppPackageName("com.allavio.sheguo.bone");
        strategy.setAppVersion("3.1.0");
        strategy.setAppReportDelay(20000);   //20s
        //初始化 Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false , strategy);
        CrashHandler.getInstance().init(getApplicationContext());//启动上报Crash

        // Below API 30 crash protection installs unconditionally; on API 30 and above, without the
        // permission, nothing is installed and no permission request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //安卓11（API 30）及以上需要先有存储权限
            if(EasyPermissions.hasPermissions(this, ApplyPermissionConfig.MANIFEST_READ_WRITE_EXTERNAL_STORAGE)){
                CrashUtil crash = new CrashUtil(this);
                crash.crashProtectInstall();
            }
        } else {
            CrashUtil crash = new CrashUtil(this);
            crash.crashProtectInstall();
        }

    }

    /**
     * 初始化路由模块
     */
    private void initEpetRouter() {
        Debugger.setEnableLog(false);
        Debugger.setEnableDebug(false);
        // The root handler accepts URIs whose scheme is "epet" and host "app", both passed through
        // RouterUtils.toLowerCase, and reports completion to the global listener.
        final DefaultRootUriHandler rootUriHandler = new DefaultRootUriHandler(getApplicationContext(), RouterUtils.toLowerCase("epet"), RouterUtils.toLowerCase("app"));
        rootUriHandler.setGlobalOnCompleteListener(OnRouterCompleteListenerImpl.INSTANCE);

        //路由单独注解模块
        UriAnnotationHandler annotationInit = rootUriHandler.getUriAnnotationHandler();


        AppRouterConfig.init(annotationInit);
        CommonRouterConfig.init(annotationInit);
        ContentRouterConfig.init(annotationInit);
        PersonRouterConfig.init(annotationInit);
        PetLifeRouterConfig.init(annotationInit);
        ChatRouterConfig.init(annotationInit);
        PetRouterConfig.init(annotationInit);
        GalleryRouterConfig.init(annotationInit);
        //关注、粉丝
        FollowRouterConfig.init(annotationInit);
        //店铺的路由
        ShopRouterConfig.init(annotationInit);
        //订单
        OrderRouterConfig.init(annotationInit);
        //话题活动
        ActivityRouterConfig.init(annotationInit);
        IndexRouterConfig.init(annotationInit);
        PublishRouterConfig.init(annotationInit);
        EquityRouterConfig.init(annotationInit);
        MallRouterConfig.init(annotationInit);
        HomeRouterConfig.init(annotationInit);
        RecycleInRouterConfig.init(annotationInit);

        // The router receives the root handler only after all module configs have registered into
        // it.
        Router.init(rootUriHandler);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mApplications.length > 0) {
            // Modules are called in mModuleList order; the same loop shape is used for onLowMemory
            // and onTrimMemory.
            for (IApplication application : mApplications) {
                application.onTerminate();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mApplications.length > 0) {
            for (IApplication application : mApplications) {
                application.onLowMemory();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mApplications.length > 0) {
            for (IApplication application : mApplications) {
                application.onTrimMemory(level);
            }
        }
    }

    /**
     * True when the stored version_name differs from "3.1.0": on first run the default "" gives
     * true, after saveVersionMessage it gives false, and an older stored name gives true again.
     */
    public static boolean isFirstInstallApplication() {
        String oldVersionName = EpetPrePreferences.newInstance().getStringDate("version_name", "");
        return !"3.1.0".equals(oldVersionName);
    }

    /**
     * Two separate preference writes, code 109 and name "3.1.0"; afterwards
     * isFirstInstallApplication returns false.
     */
    public static void saveVersionMessage() {
        EpetPrePreferences.newInstance().putIntDate("version_code", 109);
        EpetPrePreferences.newInstance().putStringDate("version_name", "3.1.0");
    }
}
