/*
 * Wraps the Sensors Analytics SDK as one shared object that sets up the SDK, tags every event with
 * common and per-user properties, and builds the app's click, share, exposure, notification, alert
 * and page-view events. Registered as the application's activity lifecycle listener, it records
 * which activities were started and in what order. It keeps a queue of those activities for the
 * full path and the referer, plus a second list that holds only the latest seven. It also keeps a
 * map of start times keyed by activity hashCode, from which page-view durations are computed when
 * an activity is destroyed. Exposure records and per-page tags are kept in helper objects, and the
 * page title those helpers return is used everywhere as the activity's name.
 * sharedInstance(Application) must run first, because it starts the SDK, and the super-property
 * and auto-track calls it makes depend on that start.
 */
package com.allavio.mall.common.sensors;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.common.hide.ServerTypeHelper;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.system.AppBroadcatUtils;
import com.allavio.util.util.system.UUIDUtil;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.deeplink.SensorsDataDeepLinkCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the SDK's dynamic super-property source, so a uid property is added to every event, and
 * as the lifecycle listener that feeds the path and timing state below.
 */
public class SensorsUtils implements SensorsDataDynamicSuperProperties, Application.ActivityLifecycleCallbacks {
    private static final String EVENT_NAME_APP_START = "$AppStart";
    //客户端平台类型，取值：Android  IOS
    private static final String EVENT_NAME_APP_PLATFORM_TYPE = "platform_type";
    //设备唯一标识
    private static final String EVENT_NAME_APP_IMEI = "IMEI";
    //渠道标识
    private static final String EVENT_NAME_APP_CHANNEL = "channel";
    //应用程序版本标识
    private static final String EVENT_NAME_APP_APPLICATION_VERSION = "application_version";

    //项目编号
    private static final String EVENT_NAME_APP_PROJECT_TYPE = "project_type";
    //用户唯一标识
    private static final String EVENT_NAME_APP_UID = "uid";
    //客户端设备唯一标识，来自sensors data

    public static final String EVENT_NAME_APP_DISTINCT_ID = "distinct_id";

    //页面Title
    protected static final String EVENT_NAME_APP_TITLE = "$title";
    //客户端App Activity对应的页面名称
    protected static final String EVENT_NAME_APP_SCREEN_NAME = "$screen_name";

    /**
     * Event name that every userClick, alertClick and userClickForLive call ends up tracking.
     */
    private static final String EVENT_NAME_APP_USER_CLICK = "userClick";

    /**
     * Public property keys, so callers can build JSON for putExposure, putDataPageValue and
     * injectSource using the same names this class reads back.
     */
    public static final String BUTTON_NAME = "button_name";
    public static final String CLICK_INFO = "click_info";
    public static final String EVENT_SOURCE_PAM = "event_source_pam";
    public static final String EVENT_SOURCE = "event_source";
    public static final String EVENT_SOURCE_MODEL = "event_source_model";
    public static final String EVENT_TARGET = "event_target";

    public static final String EVENT_TARGET_PAM = "event_target_pam";

    public static final String PAGE_PAM = "page_pam";

    private static final String EVENT_NAME_APP_EXPOSURE = "AppExposure";

    private static final String EVENT_NAME_APP_APP_INSTALL = "AppInstall";

    private static final String EVENT_NAME_APP_SHARE = "share";
    //Intent 中埋点数据的 key
    public static final String KEY_SOURCE = "sensor";

    private static final String EVENT_NAME_APP_APP_VIEW_SCREEN = "AppViewScreen";


    /**
     * Filled by addTreeMapPath from getPath and getPathPlus respectively.
     */
    public static final String EVENT_PATH = "event_path";
    public static final String EVENT_PATH_PLUS = "event_path_plus";
    public static final String EVENT_REFERER_DETAIL = "referer_detail";
    public static final String IS_SUCCESS = "is_success";

    public static final String REC_TRACK = "rec_track";
    public static final String REC_SESSION = "rec_session";
    public static final String REC_RANK = "rec_rank";
    public static final String ID_TYPE = "exposure_id_type";
    public static final String EXPOSURE_ID = "exposure_id";
    public static final String SHOW_TIME = "exposure_show_time";

    /**
     * Sent together with SHOW_TIME: this key holds the raw millisecond count, and SHOW_TIME holds
     * the same count divided by 1000 with integer division.
     */
    public static final String SHOW_TIME_MILLISECOND = "exposure_show_time_millisecond";
    public static final String PAGE_TYPE = "page_type";
    /**
     * Created lazily by sharedInstance(); the public constructor can still make other instances,
     * and those do not share this one's path or timing state.
     */
    private static SensorsUtils Instance = null;

    /**
     * The server address is chosen in sharedInstance(Application): network mode 1 selects the dev
     * address, and any other mode selects the production address.
     */
    private static final String SA_DEV_CONFIGURE_URL = "https://sa.dev.example/sa?project=default";
    private static final String SA_CONFIGURE_URL = "https://sa.prod.example/sa?project=jmd";
    /**
     * Read by getValueSource and injectSource(JSONObject); while it is null, injectSource takes
     * event_source from the current activity's title.
     */
    private SensorEntity valueSource;

    /**
     * Maps an activity hashCode to the first time in milliseconds that it was started;
     * putPageInTime only inserts a missing key, and sharedAppViewScreen removes the key after
     * reporting.
     */
    private final Map<Integer, Long> inTimeMap = new ArrayMap<>();


    /**
     * The two final fields below hold these lists, so the collector does not clear them. Every reader
     * treats a null referent as an empty path, and addPath and addPathPlus put in a fresh list.
     */
    private final Queue<Activity> activityTitleQueue = new LinkedList<>();
    private final List<Activity> activityTitlePlusList = new ArrayList<>();
    /**
     * Visit-order queue: addPath offers at the tail, destroyedPath removes an entry, getReferer
     * peeks at the head, and getPath joins every entry.
     */
    private WeakReference<Queue<Activity>> allActivityTitle = new WeakReference<>(activityTitleQueue);

    /**
     * Same visits as the queue, but addPathPlus trims it to the latest seven and destroyedPath
     * never removes from it.
     */
    private WeakReference<List<Activity>> allActivityTitlePlus = new WeakReference<>(activityTitlePlusList);
    public SensorsUtils() {
    }

    /**
     * Synchronized so that two threads calling it at once cannot create two instances.
     */
    public static synchronized SensorsUtils sharedInstance() {
        if (null == Instance) {
            Instance = new SensorsUtils();
        }
        return Instance;
    }

    public SensorsExposureUtils getSensorsExposureUtils() {
        return sensorsExposureUtils;
    }

    private final SensorsExposureUtils sensorsExposureUtils = new SensorsExposureUtils();
    private final SensorsPageTagUtils sensorsPageTagUtils = new SensorsPageTagUtils();
    private final String DATE_FORMAT_HH_MM_SS = "HH:mm:ss";
    private final SensorsWebUtils sensorsWebUtils = new SensorsWebUtils();

    /**
     * Initialization order: register as lifecycle listener, pick server, build options, start the
     * SDK, then register the dynamic and common super properties and enable auto-tracking, all
     * against the started SDK.
     */
    public void sharedInstance(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        //神策配置
        final String serverUrl = ServerTypeHelper.getNetworkMode() == 1 ? SA_DEV_CONFIGURE_URL : SA_CONFIGURE_URL;
        // The auto-track bitmask and log switch are set on the options before the start call,
        // because the SDK reads them when it starts.
        SAConfigOptions configOptions = new SAConfigOptions(serverUrl);
        //自动采集事件类型（按位组合）
        configOptions.setAutoTrackEventType(15);
        //关闭日志
        configOptions.enableLog(false);
        // 初始化并开启 SDK
        SensorsDataAPI.startWithConfigOptions(application.getApplicationContext(), configOptions);
        EpetLogger.d("---------SensorsUtils.sharedInstance()--------");
        Log.d("SensorsUtils", "---------SensorsUtils.sharedInstance()--------");
        // 注册公共属性,需在 SDK 初始化并开启 之后再进行调用
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(this);
        // This clears all super properties first, so any added earlier through
        // registerCommonPropertyValue(key, value) are lost; add those after this call.
        registerCommonPropertyValue(application.getApplicationContext());
        autoTrack();
    }

    /**
     * Turns on four auto-tracked event types; any exception from the SDK is printed and then
     * ignored.
     */
    public void autoTrack() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            //App 启动
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            //App 退出
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            //Activity 浏览
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            //各种控件点击
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            //将eventTypeList如下方法调用传入神策后台
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android M and above, if READ_PHONE_STATE has not been granted, this only requests it with
     * request code 100 and tracks nothing; the permission-result handler has to call
     * trackInstallation() itself. Below M, permissions are granted at install time, so it tracks
     * at once.
     */
    public void trackInstallation(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                } else {
                    trackInstallation();
                }
            } else {
                trackInstallation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports installation through two SDK methods that share the same empty JSONObject, so
     * anything either call adds to it is visible to the other.
     */
    public void trackInstallation() {
        final JSONObject jsonObject = new JSONObject();
        SensorsDataAPI.sharedInstance().trackInstallation(EVENT_NAME_APP_APP_INSTALL,jsonObject);
        SensorsDataAPI.sharedInstance().trackAppInstall(jsonObject);
    }

    /**
     * Builds the fixed super properties: platform, channel, a hard-coded version string and
     * project name, plus a device id that is added only once the privacy agreement has been
     * accepted.
     */
    private void registerCommonPropertyValue(Context context) {
        try {
            //在注册公共属性之前首先清空之前注册的所有公共属性
            SensorsDataAPI.sharedInstance().clearSuperProperties();
            //注册公共属性
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(EVENT_NAME_APP_PLATFORM_TYPE, "Android");
            // Checked only when this runs during initialization, so accepting the privacy
            // agreement later does not add the device id until this method is called again.
            if (AccountServiceImpl.getInstance().isAgreePrivacy()) {
                jsonObject.put(EVENT_NAME_APP_IMEI, UUIDUtil.getDeviceId(context));
            }
            jsonObject.put(EVENT_NAME_APP_CHANNEL, SystemConfig.CHANNEL_NAME);
            jsonObject.put(EVENT_NAME_APP_APPLICATION_VERSION, "3.4.7");
            jsonObject.put(EVENT_NAME_APP_PROJECT_TYPE, "句苗岛");
            jsonObject.put("$app_name","句苗岛");
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or overwrites a single super property without clearing the others; a JSONException is
     * printed and nothing is registered.
     */
    public void registerCommonPropertyValue(String key, String value) {
        try {
            //注册公共属性
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the stored uid as the login id when it is non-empty and logs out otherwise; in both
     * cases the push registration id is reported afterwards.
     */
    public void login() {
        String uid = EpetPrePreferences.newInstance().getStringDate(EVENT_NAME_APP_UID);
        if (!TextUtils.isEmpty(uid)) {
            SensorsDataAPI.sharedInstance().login(uid);
            profileSetUser();
        } else {
            SensorsDataAPI.sharedInstance().logout();
        }
        upDateRegistrationId();
    }

    /**
     * 上报极光推送的Id
     */
    public void upDateRegistrationId() {
        upDateRegistrationId(JPushInterface.getRegistrationID(BaseApplication.getContext()));
    }

    /**
     * Writes the same id under two profile push keys and saves it in preferences under
     * registration_id.
     */
    public void upDateRegistrationId(String registrationId) {
        SensorsDataAPI.sharedInstance().profilePushId("jiguang_id",  registrationId);
        SensorsDataAPI.sharedInstance().profilePushId("registration_id",  registrationId);
        EpetPrePreferences.newInstance().putStringDate("registration_id", registrationId);
    }

    /**
     * 上报用户数据
     */
    private void profileSetUser() {
        // Sets a boolean profile property from whether the system currently allows this app's
        // notifications.
        SensorsDataAPI.sharedInstance().profileSet("is_notification_opened", NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled());
    }

    /**
     * Element 0 of the cached location is passed as latitude and element 1 as longitude; only a
     * NumberFormatException from parsing is caught.
     */
    public void setGPSLocation() {
        String[] json = AddressServiceImpl.getInstance().getCacheLocation();
        try {
            SensorsDataAPI.sharedInstance().setGPSLocation(Double.parseDouble(json[0]), Double.parseDouble(json[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计曝光
     */
    public void putExposure(Activity activity, String id, JSONObject jsonObject) {
        // Skips the record when the id is empty or the JSON is null, so nothing reaches the
        // exposure store.
        if (!TextUtils.isEmpty(id) && jsonObject != null) {
            sensorsExposureUtils.putData(activity, id, jsonObject);
        }
    }

    public void putExposure(Activity activity, String id, String page_type, String page_pam, String exposure_id_type, String exposure_id) {
        // Unlike the JSON overload, this one passes its arguments to the store without any empty
        // or null checks.
        sensorsExposureUtils.putData(activity, id, exposure_id_type, page_type, page_pam, exposure_id);
    }

    /**
     * Reports every stored exposure for the activity whose id is not among ids. For example,
     * stored ids a, b and c with ids ("b") reports a and c. Elements of ids are compared with
     * equals against each stored id, so a null element would throw.
     */
    public void detectExposure(Activity activity, Object... ids) {
        for (String id : sensorsExposureUtils.getIds(activity)) {
            boolean isListed = false;
            for (Object sensorId : ids) {
                if (sensorId.equals(id)) {
                    isListed = true;
                    break;
                }
            }
            //只上报未在参数中列出的曝光
            if (!isListed) {
                sharedExposure(activity, id);
            }
        }
    }

    /**
     * 上报全部埋点
     */
    public void exposureAll(Activity activity) {
        for (String id : sensorsExposureUtils.getIds(activity)) {
            sharedExposure(activity, id);
        }
    }

    /**
     * Dwell time is the current time minus the record's entry time. For example, 2500 ms gives
     * exposure_show_time "2" and exposure_show_time_millisecond "2500". The record is cleared only
     * after a successful send, so if a JSON put fails it stays stored.
     */
    public void sharedExposure(Activity activity, String id) {
        final SensorsExposureEntity sensorsExposureEntity = sensorsExposureUtils.getData(activity, id);
        final JSONObject jsonObject = sensorsExposureEntity.getSensor();
        try {
            final long currTimeMillisecond = System.currentTimeMillis() - sensorsExposureEntity.getInTime();
            jsonObject.put(SHOW_TIME, String.valueOf(currTimeMillisecond / 1000));
            jsonObject.put(SHOW_TIME_MILLISECOND, String.valueOf(currTimeMillisecond));
            sharedExposure(activity, jsonObject);
            sensorsExposureUtils.clearData(activity, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes page_type from the activity's page title, replacing any page_type already in the
     * sensor JSON, then tracks AppExposure.
     */
    public void sharedExposure(Activity activity, JSONObject sensor) {
        if (sensor == null) {
            return;
        }
        try {
            sensor.put(PAGE_TYPE, getTitle(activity));
            track(EVENT_NAME_APP_EXPOSURE, sensor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the exposure entirely from the given strings and tracks it even if one of the puts
     * failed partway through.
     */
    public void sharedExposure(String page_type, String exposure_show_time, String page_pam, String exposure_id_type, String exposure_id) {
        final JSONObject sensor = new JSONObject();

        try {
            sensor.put(PAGE_TYPE, page_type);
            sensor.put(SHOW_TIME, exposure_show_time);
            sensor.put(PAGE_PAM, page_pam);
            sensor.put(ID_TYPE, exposure_id_type);
            sensor.put(EXPOSURE_ID, exposure_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(EVENT_NAME_APP_EXPOSURE, sensor);
    }

    /**
     * 统计页面信息
     */
    public void sharedAppViewScreen(Activity activity) {
        // Does nothing for a null activity; otherwise it reports using the activity's hashCode and
        // its stored page tag.
        if (activity != null)
            sharedAppViewScreen(activity.hashCode(), sensorsPageTagUtils.getPageTag(activity));
    }

    /**
     * Reports AppViewScreen with the page's start time, duration and referer. For example, start
     * 10:00:00.000 and report 10:00:12.345 give start_time "10:00:00", milliseconds "12345" and
     * seconds "12". With no recorded start it uses the current time, so the duration is about
     * zero. The map entry is removed afterwards, so the next start is recorded fresh.
     */
    public void sharedAppViewScreen(int activityHashCode, JSONObject jsonObject) {
        Long startTime = inTimeMap.get(activityHashCode);
        if (startTime == null) {
            startTime = System.currentTimeMillis();
        }
        sensorsPageTagUtils.putJsonValue(jsonObject, "start_time", getTimeByTimeMill(startTime, DATE_FORMAT_HH_MM_SS));
        final long currTimeMillisecond = System.currentTimeMillis() - startTime;
        sensorsPageTagUtils.putJsonValue(jsonObject, SHOW_TIME_MILLISECOND, String.valueOf(currTimeMillisecond));
        sensorsPageTagUtils.putJsonValue(jsonObject, SHOW_TIME, String.valueOf(currTimeMillisecond / 1000));
        // The referer is the head of the path queue at the moment of reporting;
        // onActivityDestroyed has already removed the destroyed activity from the queue before
        // this runs.
        sensorsPageTagUtils.putJsonValue(jsonObject, EVENT_REFERER_DETAIL, getReferer());
        track(EVENT_NAME_APP_APP_VIEW_SCREEN, jsonObject);
        inTimeMap.remove(activityHashCode);
    }



    /**
     * '按钮点击',
     * button_name            VARCHAR,
     * '点击事件信息',
     * click_info             VARCHAR,
     * '事件来源',
     * event_source           VARCHAR,
     * '事件来源扩展字段',
     * event_source_pam       VARCHAR,
     * '事件目标',
     * event_target           VARCHAR,
     * '事件目标扩展字段',
     * event_target_pam       VARCHAR)
     *
     * @param buttonName     按钮或元件标识
     * @param clickInfo      点击事件信息
     * @param eventSource    事件来源
     * @param eventSourcePam 事件来源扩展字段
     * @param eventTarget    事件目标
     * @param eventTargetPam 事件目标扩展字段
     */
    public void userClick(String buttonName, String clickInfo, String eventSource, String eventSourcePam, String eventTarget, String eventTargetPam) {
        // Passes an empty page_pam, which the seven-argument overload then leaves out.
        userClick(buttonName, clickInfo, eventSource, eventSourcePam, eventTarget, eventTargetPam, "");
    }

    /**
     * Only non-empty arguments become properties, so an empty or null value omits its key instead
     * of sending an empty string.
     */
    public void userClick(String buttonName, String clickInfo, String eventSource, String eventSourcePam, String eventTarget, String eventTargetPam, String page_pam) {

        final JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(buttonName)) {
                jsonObject.put(BUTTON_NAME, buttonName);
            }
            if (!TextUtils.isEmpty(clickInfo)) {
                jsonObject.put(CLICK_INFO, clickInfo);
            }
            if (!TextUtils.isEmpty(eventSource)) {
                jsonObject.put(EVENT_SOURCE, eventSource);
            }
            if (!TextUtils.isEmpty(eventSourcePam)) {
                jsonObject.put(EVENT_SOURCE_PAM, eventSourcePam);
            }
            if (!TextUtils.isEmpty(eventTarget)) {
                jsonObject.put(EVENT_TARGET, eventTarget);
            }
            if (!TextUtils.isEmpty(eventTargetPam)) {
                jsonObject.put(EVENT_TARGET_PAM, eventTargetPam);
            }
            if (!TextUtils.isEmpty(page_pam)) {
                jsonObject.put(PAGE_PAM, page_pam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userClick(jsonObject);
    }

    /**
     * @param buttonName     按钮或元件标识
     * @param clickInfo      点击事件信息
     * @param eventSource    事件来源
     * @param eventSourcePam 事件来源扩展字段
     * @param eventTarget    事件目标
     * @param eventTargetPam 事件目标扩展字段
     * @param page_type      当前的页面标识
     * @param page_pam       页面扩展字段
     */
    public void userClickForLive(String buttonName, String clickInfo, String eventSource, String eventSourcePam, String eventTarget, String eventTargetPam, String page_type, String page_pam) {
        // Same rule as userClick: only non-empty values are added, with page_type also included
        // here.
        final JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(buttonName)) {
                jsonObject.put(BUTTON_NAME, buttonName);
            }
            if (!TextUtils.isEmpty(clickInfo)) {
                jsonObject.put(CLICK_INFO, clickInfo);
            }
            if (!TextUtils.isEmpty(eventSource)) {
                jsonObject.put(EVENT_SOURCE, eventSource);
            }
            if (!TextUtils.isEmpty(eventSourcePam)) {
                jsonObject.put(EVENT_SOURCE_PAM, eventSourcePam);
            }
            if (!TextUtils.isEmpty(eventTarget)) {
                jsonObject.put(EVENT_TARGET, eventTarget);
            }
            if (!TextUtils.isEmpty(eventTargetPam)) {
                jsonObject.put(EVENT_TARGET_PAM, eventTargetPam);
            }
            if (!TextUtils.isEmpty(page_type)) {
                jsonObject.put(PAGE_TYPE, page_type);
            }
            if (!TextUtils.isEmpty(page_pam)) {
                jsonObject.put(PAGE_PAM, page_pam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userClick(jsonObject);
    }

    /**
     * Requires click_info, and returns silently without tracking when the entity is null or
     * click_info is empty; event_source_model is not passed on.
     */
    public void userClick(SensorEntity sensorEntity) {
        if (sensorEntity == null || TextUtils.isEmpty(sensorEntity.getClick_info())) {
            return;
        }
        userClick(sensorEntity.getButton_name(), sensorEntity.getClick_info(), sensorEntity.getEvent_source(), sensorEntity.getEvent_source_pam(), sensorEntity.getEvent_target(), sensorEntity.getEvent_target_pam());
    }

    /**
     *
     * @param page_type 当前页面标识
     * @param click_info 点击内容标识
     * @param is_success 操作结果，分享成功或失败，取值：success，failure
     * @param page_pam 页面扩展字段，
     */
    public void share(String page_type, String click_info, String is_success, String page_pam) {
        // Tracks a share event with only the non-empty arguments as properties.
        final JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(page_type)) {
                jsonObject.put(PAGE_TYPE, page_type);
            }
            if (!TextUtils.isEmpty(click_info)) {
                jsonObject.put(CLICK_INFO, click_info);
            }
            if (!TextUtils.isEmpty(page_pam)) {
                jsonObject.put(PAGE_PAM, page_pam);
            }
            if (!TextUtils.isEmpty(is_success)) {
                jsonObject.put(IS_SUCCESS, is_success);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(EVENT_NAME_APP_SHARE, jsonObject);
    }

    /**
     * 用户点击
     */
    public void userClick(JSONObject jsonObject) {
        track(EVENT_NAME_APP_USER_CLICK, jsonObject);
    }

    /**
     * Every event goes through here, so an empty event name or null properties stops the event
     * from reaching the SDK.
     */
    private void track(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName) || properties == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * track 匿名ID
     */
    public String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * The SDK calls this for each event. An empty uid, or the stored value "0", is replaced by a
     * fixed guest label, and any exception makes it return null.
     */
    @Override
    public JSONObject getDynamicSuperProperties() {
        try {
            final JSONObject jsonObject = new JSONObject();
            final String uid = EpetPrePreferences.newInstance().getStringDate(EVENT_NAME_APP_UID);
            jsonObject.put(EVENT_NAME_APP_UID, TextUtils.isEmpty(uid) || "0".equals(uid) ? "游客" : uid);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public SensorEntity getValueSource() {
        return valueSource;
    }

    /**
     * Fills properties in place and returns the same object, or a new one when null was passed.
     * event_source comes from valueSource when it has one, or else from the current activity's
     * title. The model and pam fields are added only from valueSource.
     */
    public JSONObject injectSource(JSONObject properties) {
        if (properties == null) {
            properties = new JSONObject();
        }
        try {
            if (valueSource != null) {
                if (!TextUtils.isEmpty(valueSource.getEvent_source())) {
                    properties.put(EVENT_SOURCE, valueSource.getEvent_source());
                } else {
                    final Activity activity = AppManager.newInstance().currentActivity();
                    if (activity != null) {
                        properties.put(EVENT_SOURCE, getTitle(activity));
                    }
                }
                if (!TextUtils.isEmpty(valueSource.getEvent_source_model())) {
                    properties.put(EVENT_SOURCE_MODEL, valueSource.getEvent_source_model());
                }
                if (!TextUtils.isEmpty(valueSource.getEvent_source_pam())) {
                    properties.put(EVENT_SOURCE_PAM, valueSource.getEvent_source_pam());
                }
            } else {
                final Activity activity = AppManager.newInstance().currentActivity();
                if (activity != null) {
                    properties.put(EVENT_SOURCE, getTitle(activity));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * 接收到推送
     */
    public void receivedNotification(Bundle bundle) {
        // Always tracks the received event first; the show event follows only when notifications
        // are enabled.
        sharedNotification("AppReceivedNotification", bundle);
        //显示推送
        showNotification(bundle);
    }

    /**
     * 显示推送
     */
    public void showNotification(Bundle bundle) {
        // Skips the show event when the app's notifications are disabled, so only a displayable
        // notification is counted as shown.
        if (!AppBroadcatUtils.isNotificationEnable(BaseApplication.getContext())) {
            return;
        }
        sharedNotification("AppShowNotification", bundle);
    }

    /**
     * 打开推送
     */
    public void openNotification(Bundle bundle) {
        sharedNotification("AppOpenNotification", bundle);
    }

    /**
     * Reads the JPush title, message id and alert from the bundle, then parses the extras string
     * as JSON. If that string is not valid JSON, the exception skips the remaining fields but the
     * event is still tracked with the three fields already set. event_target is set only when
     * handler.param starts with "http".
     */
    private void sharedNotification(String eventName, Bundle bundle) {
        final JSONObject properties = new JSONObject();
        try {
            properties.put("notification_title", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            properties.put("notification_id", bundle.getString("cn.jpush.android.MSG_ID"));
            properties.put("notification_content", bundle.getString("cn.jpush.android.ALERT"));
            final JSONObject body = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            properties.put("$url", body.optString("$url"));
            properties.put("notification_source", body.optString("notification_source"));
            properties.put("notification_type", body.optString("notification_type"));
            final JSONObject notificationJson = body.optJSONObject("handler");
            if (notificationJson != null) {
                final String param = notificationJson.optString("param");
                if (!TextUtils.isEmpty(param) && param.startsWith("http")) {
                    properties.put(EVENT_TARGET, param);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(eventName, properties);
    }

    /**
     * 弹窗展示
     */
    public void showAlertShared(JSONObject body) {
        // optString returns an empty string for a missing key, so all three properties are always
        // present, possibly empty.
        if (body != null) {
            final JSONObject properties = new JSONObject();
            try {
                properties.put("alert_type", body.optString("alert_type"));
                properties.put(EVENT_SOURCE, body.optString("event_source"));
                properties.put(EVENT_SOURCE_PAM, body.optString("event_source_pam"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            track("showAlert", properties);
        }
    }

    /**
     * 用户点击
     */
    public void alertClick(JSONObject body) {
        // Copies the six click keys from the body; missing keys become empty strings and are still
        // sent.
        if (body != null) {
            final JSONObject properties = new JSONObject();
            try {
                properties.put(BUTTON_NAME, body.optString(BUTTON_NAME));
                properties.put(CLICK_INFO, body.optString(CLICK_INFO));
                properties.put(EVENT_SOURCE, body.optString(EVENT_SOURCE));
                properties.put(EVENT_SOURCE_PAM, body.optString(EVENT_SOURCE_PAM));
                properties.put(EVENT_TARGET, body.optString(EVENT_TARGET));
                properties.put(EVENT_TARGET_PAM, body.optString(EVENT_TARGET_PAM));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userClick(properties);
        }
    }

    /**
     * A pageType that starts with "http" replaces the eventTarget value in event_target; any other
     * pageType is not sent at all.
     */
    public void alertClick(String buttonName, String clickInfo, String eventSource, String eventSourcePam, String eventTarget, String pageType) {
        final JSONObject json = new JSONObject();
        try {
            json.put(BUTTON_NAME, buttonName);
            json.put(CLICK_INFO, clickInfo);
            json.put(EVENT_SOURCE, eventSource);
            json.put(EVENT_SOURCE_PAM, eventSourcePam);
            json.put(EVENT_TARGET, eventTarget);
            if (!TextUtils.isEmpty(pageType) && pageType.startsWith("http")) {
                json.put(EVENT_TARGET, pageType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userClick(json);
    }


    /**
     * Same rules as injectSource(JSONObject), but the source fields come from the given sensor
     * instead of the stored valueSource.
     */
    public JSONObject injectSource(SensorEntity sensor, JSONObject properties) {
        if (properties == null) {
            properties = new JSONObject();
        }
        try {
            if (sensor != null) {
                if (!TextUtils.isEmpty(sensor.getEvent_source())) {
                    properties.put(EVENT_SOURCE, sensor.getEvent_source());
                } else {
                    final Activity activity = AppManager.newInstance().currentActivity();
                    if (activity != null) {
                        properties.put(EVENT_SOURCE, getTitle(activity));
                    }

                }
                if (!TextUtils.isEmpty(sensor.getEvent_source_model())) {
                    properties.put(EVENT_SOURCE_MODEL, sensor.getEvent_source_model());
                }
                if (!TextUtils.isEmpty(sensor.getEvent_source_pam())) {
                    properties.put(EVENT_SOURCE_PAM, sensor.getEvent_source_pam());
                }
            } else {
                final Activity activity = AppManager.newInstance().currentActivity();
                if (activity != null) {
                    properties.put(EVENT_SOURCE, getTitle(activity));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * 增加路径
     */
    public void addTreeMapPath(TreeMap<String, Object> treeMap) {
        // Writes both path strings into the caller's map, replacing any existing values under
        // those keys.
        treeMap.put(EVENT_PATH, getPath());
        treeMap.put(EVENT_PATH_PLUS, getPathPlus());
    }

    /**
     * 获取完整路径
     */
    public String getPath() {
        // Joins the queued titles in visit order with "-" and drops the first dash. For example,
        // titles A, B, C give "-A-B-C", which becomes "A-B-C". If the queue is empty, the result
        // is an empty string.
        final StringBuilder builder = new StringBuilder();
        final Queue<Activity> titles = allActivityTitle.get();
        if (titles == null) {
            return "";
        }
        for (Activity activity : titles) {
            builder.append("-").append(getTitle(activity));
        }
        final String path = builder.toString();
        return (path.startsWith("-") ? new StringBuilder(path.replaceFirst("-", "")) : builder).toString();
    }

    /**
     * Same joining as getPath, applied to the list capped at seven entries.
     */
    public String getPathPlus() {
        final StringBuilder builder = new StringBuilder();
        final List<Activity> titles = allActivityTitlePlus.get();
        if (titles == null) {
            return "";
        }
        for (Activity activity : titles) {
            builder.append("-").append(getTitle(activity));
        }
        final String path = builder.toString();
        return (path.startsWith("-") ? new StringBuilder(path.replaceFirst("-", "")) : builder).toString();
    }

    /**
     * 清空路径数据
     */
    public void clearPath() {
        // Empties both collections, but the plus list is only cleared here or trimmed in
        // addPathPlus.
        final Queue<Activity> titles = allActivityTitle.get();
        if (titles != null) {
            titles.clear();
        }
        final List<Activity> titlesPlus = allActivityTitlePlus.get();
        if (titlesPlus != null) {
            titlesPlus.clear();
        }
    }

    /**
     * 进入首页时清空路径
     */
    public void doClearPath(Activity activity) {
        // Clears the whole path when the page title equals the home page title literal.
        final String title = getTitle(activity);
        if (!TextUtils.isEmpty(title) && "首页".equals(title)) {
            clearPath();
        }
    }

    /**
     * 添加网页路径
     */
    public void addPathForWeb(Activity activity, String url) {
        // Returns early when an activity with the same hashCode is already queued. Otherwise the
        // activity is added only if the URL maps to a non-empty title, and the path then shows the
        // activity's page title, not the URL's title.
        final Queue<Activity> queue = allActivityTitle.get();
        if (queue != null) {
            for (Activity activity1 : queue) {
                if (activity1.hashCode() == activity.hashCode()) {
                    //Activity相同  不加
                    return;
                }
            }
        }
        final String newTitle = sensorsWebUtils.getTitleForUrl(url);
        //标题有效才添加路径
        if (!TextUtils.isEmpty(newTitle)) {
            addPath(activity);
        }
    }

    /**
     * 添加路径
     */
    public void addPath(Activity activity) {
        // The clear runs before the offer, so visiting the home page leaves the home page as the
        // first entry and therefore as the referer.
        doClearPath(activity);
        final Queue<Activity> titles = allActivityTitle.get();
        if (titles != null) {
            //添加一条路径
            titles.offer(activity);
        } else {
            allActivityTitle = new WeakReference(new LinkedList());
            allActivityTitle.get().add(activity);
        }
        //封装一份列表
        addPathPlus(activity);

    }

    /**
     * 封装新的路径列表，并控制数量
     */
    private void addPathPlus(Activity activity) {
        // Appends the activity and drops index 0 once the size passes seven. For example, the
        // eighth add removes the oldest entry and leaves seven.
        List<Activity> list = allActivityTitlePlus.get();
        if (list == null) {
            allActivityTitlePlus = new WeakReference(new ArrayList<>());
            list = allActivityTitlePlus.get();
        }
        list.add(activity);
        //仅保留7条记录
        if (list.size() > 7) {
            list.remove(0);
        }
    }

    /**
     * 从路径中移除这条
     */
    public void destroyedPath(Activity activity) {
        // Only the queue is trimmed here; Queue.remove removes just the first matching occurrence.
        final Queue<Activity> titles = allActivityTitle.get();
        if (titles == null) {
            return;
        }
        titles.remove(activity);
    }

    /**
     * 路径中的第一条
     */
    public String getReferer() {
        // Returns the title of the oldest activity still queued, or an empty string when the queue
        // is empty or gone.
        final Queue<Activity> titles = allActivityTitle.get();
        if (titles == null) {
            return "";
        }
        if (titles.size() > 0) {
            final Activity activity = titles.peek();
            return getTitle(activity);
        }
        return "";
    }

    public void setPageTitle(Activity activity, String pageTitle) {
        sensorsPageTagUtils.upDataPageTitle(activity, pageTitle);
    }

    public SensorsPageTagUtils getSensorsPageTagUtils() {
        return sensorsPageTagUtils;
    }


    /**
     * Every path, referer, exposure and event_source value uses this page title as the activity's
     * name.
     */
    public String getTitle(Activity activity) {
        return sensorsPageTagUtils.getPageTitle(activity);
    }

    public void putDataPageValue(int hashCode, String key, String value) {
        sensorsPageTagUtils.putDataPageValue(hashCode, key, value);
    }

    /**
     * Converts the fastjson object to org.json by round-tripping it through its JSON text.
     */
    public void putDataPageValue(int hashCode, com.alibaba.fastjson.JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                putDataPageValue(hashCode, new JSONObject(jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies only page_type and page_pam into the page data; other keys are ignored.
     */
    public void putDataPageValue(int hashCode, JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.has(PAGE_TYPE)) {
                putDataPageValue(hashCode, PAGE_TYPE, jsonObject.optString(PAGE_TYPE));
            }
            if (jsonObject.has(PAGE_PAM)) {
                putDataPageValue(hashCode, PAGE_PAM, jsonObject.optString(PAGE_PAM));
            }
        }
    }


    /**
     * Keeps the earliest start, so a restart before the report does not reset the duration.
     */
    public void putPageInTime(int hashCode) {
        if (!inTimeMap.containsKey(hashCode)) {
            inTimeMap.put(hashCode, System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Stores the intent's sensor extra under the activity's hashCode, possibly as null when no
        // extra was sent.
        final String sensor = activity.getIntent().getStringExtra(KEY_SOURCE);

        sensorsPageTagUtils.putDataPageValue(activity.hashCode(), sensor);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities with an empty title or one of the two excluded titles are neither added to
        // the path nor timed. onStart fires on every return to the foreground and addPath does not
        // check for duplicates, so the same activity can appear in the path more than once.
        final String title = getTitle(activity);
        if (!TextUtils.isEmpty(title) && !"句苗岛".equals(title) && !"SimpleWebViewActivity".equals(title)) {
            addPath(activity);
            doClearPath(activity);
            if (!TextUtils.isEmpty(getTitle(activity))) {
                putPageInTime(activity.hashCode());
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // When the activity has a title, its first queue entry is removed before reporting, so the
        // referer comes from the remaining queue. Page data is cleared for every activity, titled
        // or not.
        if (!TextUtils.isEmpty(getTitle(activity))) {
            destroyedPath(activity);
            sharedAppViewScreen(activity.hashCode(), sensorsPageTagUtils.getPageTag(activity));
        }
        sensorsPageTagUtils.clearData(activity.hashCode());
    }

    /**
     * Formats the time in the device's default time zone; Locale.CHINA only affects how the
     * pattern is printed.
     */
    private String getTimeByTimeMill(long milliseconds, String dateFormat) {
        final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
        final Date date = new Date(milliseconds);
        return sdf.format(date);
    }

    /**
     * Registers a callback whose onReceive is empty, so received deep links are not acted on here.
     */
    public void setDeepLinkCallback() {
        //设置 Deep Link 回调
        SensorsDataAPI.sharedInstance().setDeepLinkCallback(new SensorsDataDeepLinkCallback() {
            @Override
            public void onReceive(String deeplink,boolean isSuccess,long appCallUpTime) {
            }
        });
    }
}
