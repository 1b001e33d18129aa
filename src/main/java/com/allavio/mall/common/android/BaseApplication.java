/*
 * Holds the process-wide Application instance and, once init is called, sets up shared services,
 * activity lifecycle counters and a one-second main-thread timer. onCreate stores the instance
 * that the static getContext and getApplication read, then calls the empty onCreate(Application)
 * hook. init is not called from onCreate, so a subclass has to invoke it. init runs only in the
 * main process and always registers the lifecycle callbacks, but starts the remaining SDKs only
 * after the user has agreed to privacy. The static tick runnable increments SYSTEM_RUN_TIME_SECOND
 * and notifies the registered OnGlobalSecondListeners once per second.
 */
package com.allavio.mall.common.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.amap.api.maps.MapsInitializer;
import com.sytera.android.database.common.SqlLiteHelper;
import com.allavio.base.library.SuperLibrary;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.mall.common.widget.webview.PreLoadWebView;
import com.allavio.network.HttpClient;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.xsj.crasheye.Crasheye;

import java.util.ArrayList;
import java.util.List;

/**
 * Application基类
 */
public class BaseApplication extends Application {
    public static boolean isBackground = true;
    /**
     * Set first in onCreate; the static accessors throw until it is assigned.
     */
    private static Application mGlobalApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mGlobalApplication = this;
        // Hook for subclasses; it runs after mGlobalApplication is set, so getContext already
        // works inside it.
        onCreate(this);
    }

    protected void onCreate(Application app) {}

    protected void init(){
        // getProcessName returns an empty string when no process matches this pid, which fails the
        // endsWith test below and skips all setup.
        String currentProcessName = getProcessName(this, android.os.Process.myPid());
        String mainClass = getPackageName();
        // The main process is named after the package, while extra processes carry a suffix such
        // as com.example:push that does not end with the package name, so setup and the timer run
        // only in the main process.
        if(currentProcessName==null || !currentProcessName.endsWith(mainClass)){
            return;
        }
        this.initApplication(this);

        // 启动全局定时器
        startSecondTime();
    }

    private void initApplication(Application app) {
        // 提前加载一些服务
        AppManager.newInstance();   // Activity管理器
        SqlLiteHelper.getInstance(app.getApplicationContext()); // 数据库管理器
        EpetPrePreferences.newInstance();   //统一配置信息存储

        // 设置基础库调试开关
        HttpClient.Configure.get().init(app);
        HttpClient.Configure.get().showLog(false);

        activityLifecycleCallbacks(app);
        // Without privacy consent the method stops here: the managers, HTTP client and lifecycle
        // callbacks above are ready, but crash reporting, Tangram, emoji data, maps and analytics
        // stay uninitialised; init still starts the timer afterwards.
        if(!AccountServiceImpl.getInstance().isAgreePrivacy()){
            return;
        }

        Crasheye.init(this, "YOUR_CRASHEYE_APP_KEY");
        SuperLibrary.init(app);

        // 初始化Tangram框架
        TangramBuilder.init(app.getApplicationContext(), new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                // Empty URLs and the literal place_holder marker load nothing, leaving the view's
                // current image in place.
                if(!TextUtils.isEmpty(url)){
                    if(!url.equals("place_holder")){
                        ImageLoader.load(view.getContext(), url, view);
                    }
                }
            }
        }, ImageView.class);

        // 初始化获取SmileUtils表情的值
        SmileUtils.getInstance(getContext()).initSmile();


        // 同意隐私后再初始化
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);

        SensorsUtils.sharedInstance().sharedInstance(app);
        SensorsUtils.sharedInstance().trackInstallation();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        clearOnSecondListeners();
    }

    /**
     * @param level 当前APP内存状态。
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 提醒应用释放更多内存
        String description;
        // Range checks come first because levels can fall between the named constants; for example
        // 60 passes >= 40 but not >= 80, so it takes the background branch and only dismisses
        // dialogs.
        if(level >= TRIM_MEMORY_COMPLETE){
            AppManager.newInstance().dismissAllDialog();
            // 关闭所有activity
            AppManager.newInstance().finishAllActivity();
            description = "【80】App在后台，并且已经处于 LRU List 比较靠前的位置 & 手机内存已经极低，随时都有可能被系统杀掉";
        }else if(level >= TRIM_MEMORY_BACKGROUND){
            AppManager.newInstance().dismissAllDialog();
            description = "【40】App 在后台，并且处于 LRU List 比较靠后的位置，前面暂时还有一些其他的 App 进程，暂时不用担心被杀";
        }else if(level == TRIM_MEMORY_UI_HIDDEN){
            description = "【20】App 在后台，所有 UI 界面被隐藏，最常见的就是 App 被 home 键或者 back 键，置换到后台了 ";
        }else if(level == TRIM_MEMORY_RUNNING_CRITICAL){
            description = "【15】App 正在正常运行，但是系统已经开始根据 LRU List 的缓存规则杀掉了一部分缓存的进程。 这个时候应该尽可能的释放掉不需要的内存资源，否者系统可能会继续杀掉其他缓存中的进程 ";
        }else if(level == TRIM_MEMORY_RUNNING_LOW){
            description = "【10】App正常运行，并且不会被杀掉。但是目前手机内存非常低了，考虑减轻一下手机内存负担";
        }else if(level == TRIM_MEMORY_RUNNING_MODERATE){
            description = "【5】App 正常运行，并且不会被杀掉，但是目前手机内存有点低了，系统可能会根据 LRU List 来开始杀进程 ";
        }else{
            description = "";
        }

        MLog.d("jmd_common", String.format("MemoryLevel=%s，%s", level, description));
    }

    public static boolean isApplicationActive(){
        // True while more activities have started than stopped; for example A started, B started,
        // A stopped gives 2 > 1. The counters only grow and are updated only by the callbacks
        // registered in init, so both stay 0 and this returns false if init never ran.
        return COUNT_STARTED > COUNT_STOPPED;
    }
    private static int COUNT_STARTED = 0;
    private static int COUNT_STOPPED = 0;

    public static boolean isApplicationInForeground(){
        // Same scheme as isApplicationActive, but counting resumes against pauses, so it reflects
        // whether an activity is currently in the resumed state.
        return COUNT_RESUMED > COUNT_PAUSED;
    }
    private static int COUNT_RESUMED = 0;
    private static int COUNT_PAUSED = 0;

    private void activityLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The creation and the destruction of any activity both ask the shared web view to
                // preload.
                PreLoadWebView.getInstance().preload();
            }
            @Override
            public void onActivityStarted(Activity activity) {
                ++COUNT_STARTED;
            }
            @Override
            public void onActivityResumed(Activity activity) {
                ++ COUNT_RESUMED;
            }
            @Override
            public void onActivityPaused(Activity activity) {
                ++ COUNT_PAUSED;
            }
            @Override
            public void onActivityStopped(Activity activity) {
                ++ COUNT_STOPPED;
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                PreLoadWebView.getInstance().preload();
            }
        });
    }

    // 动态获取进程名字
    protected final String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps == null) {
            return "";
        }
        // Logs every running process and returns the name of the one whose pid matches; an empty
        // string comes back when the list is null or holds no match.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningApps) {
            String format = String.format("进程ID=%s，进程名称=%s", runningAppProcessInfo.pid, runningAppProcessInfo.processName);
            MLog.d(format);
            if (runningAppProcessInfo.pid == pid) {
                Log.d("BaseApplication", "获取安装的应用列表");
                return runningAppProcessInfo.processName;
            }
        }
        return "";
    }

    //用于检查初始化参数是否完整
    private static void checkApplicationInit() {
        // Reached when a static accessor is used before onCreate has run.
        if (null == mGlobalApplication) {
            throw new NullPointerException("请检查BaseApplication是否被正确初始化！");
        }
    }

    public static Context getContext() {
        checkApplicationInit();
        return mGlobalApplication.getApplicationContext();
    }

    public static Application getApplication() {
        checkApplicationInit();
        return mGlobalApplication;
    }

    public static LifecycleProvider<?> getRxLifecycle(){
        // Returns null when there is no current activity or it is not a BaseMallActivity, so
        // callers must handle null.
        Activity activity = AppManager.newInstance().currentActivity();
        if(activity instanceof BaseMallActivity){
            return ((BaseMallActivity) activity).getRxLifecycle();
        }
        return null;
    }

    public static LifecycleProvider<?> getMainRxLifecycle(){
        Activity activity = AppManager.newInstance().getMainActivity();
        if(activity instanceof BaseMallActivity){
            return ((BaseMallActivity) activity).getRxLifecycle();
        }
        return null;
    }

    // ---------- 开启全局定时器 --------------
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** 系统启动后开始的时间间隔(秒) */
    public static int SYSTEM_RUN_TIME_SECOND = 0;
    /** 全局定时器的总秒数监听 */
    public final static List<OnGlobalSecondListener> ON_GLOBAL_SECOND_LISTENER_LIST = new ArrayList<>();
    private void startSecondTime(){
        SYSTEM_RUN_TIME_SECOND = 0;
        // Resets the counter and schedules the first tick one second later on the main looper.
        HANDLER.postDelayed(COUNT_DOWN_RUNNABLE, 1000);
    }
    private static final Runnable COUNT_DOWN_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            SYSTEM_RUN_TIME_SECOND ++;
            // Rescheduling happens before the listeners run, so a listener that throws cannot stop
            // the timer.
            HANDLER.postDelayed(this, 1000);
            if(ON_GLOBAL_SECOND_LISTENER_LIST.size() == 0) return;
            // An exception ends the loop for this tick, so listeners after the failing one are
            // skipped until the next second.
            try {
                // The loop runs over a copy, so a listener may add or remove listeners inside
                // globalSecondChanged. Such changes take effect from the next tick.
                for (OnGlobalSecondListener onSecondListener : new ArrayList<>(ON_GLOBAL_SECOND_LISTENER_LIST)) {
                    // Null entries, which addOnSecondListener accepts, are skipped here.
                    if(onSecondListener != null){
                        onSecondListener.globalSecondChanged();
                    }
                }
            }catch (Exception e){
                MLog.d("全局定时器任务执行出错！");
                e.printStackTrace();
            }
        }
    };

    public static void addOnSecondListener(OnGlobalSecondListener onGlobalSecondListener){
        // Accepts null and duplicates; a listener added twice is called twice per tick.
        ON_GLOBAL_SECOND_LISTENER_LIST.add(onGlobalSecondListener);
    }

    public static void removeOnSecondListener(OnGlobalSecondListener onGlobalSecondListener){
        if(onGlobalSecondListener != null){
            // List.remove drops only the first matching entry, so one of two duplicate
            // registrations remains.
            ON_GLOBAL_SECOND_LISTENER_LIST.remove(onGlobalSecondListener);
        }
    }

    public static void clearOnSecondListeners(){
        // Also called from onTerminate.
        ON_GLOBAL_SECOND_LISTENER_LIST.clear();
    }
}
