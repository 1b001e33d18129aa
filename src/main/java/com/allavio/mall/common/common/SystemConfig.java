/*
 * Keeps process-wide static settings and shared state. These are fixed build flags, a mutable
 * channel name, an admin phone list for developer mode, a scratch key/value map shared between
 * screens, and startup timing fields. Nothing is synchronized, so all reads and writes assume the
 * main thread or outside coordination. The helpers pass lookups to ServerTypeHelper and FileUtils,
 * using the application context where no caller context is given.
 */
package com.allavio.mall.common.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.AppConfigBean;
import com.allavio.mall.common.common.hide.ServerTypeHelper;
import com.allavio.util.util.file.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemConfig {

    /**
     * 是否是内部版本
     */
    public static final boolean IS_INSIDE_VERSION = false;
    /**
     * Not final, so other code can reassign it at runtime.
     */
    public static String CHANNEL_NAME = "epetmall";

    public static final String VERSION_NAME = "3.4.7";

    public static final boolean IS_SHOW_GUIDE_PAGE = false;

    /**
     * 是否是灰度版本
     */
    public static final boolean IS_GRAY_SCALE_VERSION = false;
    /**
     * 是否开启黑白屏
     */
    public static boolean IS_ENABLE_BLACK_WHITE_MODE = false;

    /**
     * 推荐我的pam参数
     */
    public static String linkedPam = "";
    /**
     * Key name under which linkedPam is stored elsewhere.
     */
    public static final String LINKEDPAMKEY = "linkedPam";

    /**
     * 管理员账号，主要用于开启开发者模式
     */
    public static List<String> ADMIN_ACCOUNT_PHONE = new ArrayList<>();
    static {
        // Clearing first keeps the list at exactly these two entries when the static block runs.
        ADMIN_ACCOUNT_PHONE.clear();
        ADMIN_ACCOUNT_PHONE.add("13800000001");
        ADMIN_ACCOUNT_PHONE.add("13800000002");
    }

    /**
     * 当前扫码类型
     */
    public static String scanCodeType = "normal";


    /**
     * 临时数据容器
     */
    public static final HashMap<String, Object> TEMP_PARAMS = new HashMap<>();

    /**
     * 应用配置参数
     */
    public static final AppConfigBean APP_CONFIGS = new AppConfigBean();


    /**
     * Zero means no timestamp has been recorded yet, and clearTime returns all six fields to that
     * state.
     */
    public static long OPEN_APPLICATION_TIME = 0L;
    public static long OPEN_MAIN_ACTIVITY_TIME = 0L;
    public static long OPEN_HOME_FRAGMENT_TIME = 0L;

    public static long INIT_HOME_FRAGMENT_START = 0L;
    public static long INIT_HOME_FRAGMENT_DATA = 0L;
    public static long INIT_HOME_FRAGMENT_DRAW = 0L;


    /**
     * Forces the online server mode and also persists it, overriding any mode saved earlier.
     */
    public static void initServiceVersion() {
        ServerTypeHelper.setNetworkMode(ServerTypeHelper.NETWORK_MODE_ONLINE);
    }

    /**
     * 是否为管理员用户，主要用于开启开发者模式！
     *
     * @param phone 手机号码
     * @return true：是管理员账号，false：非管理员账号
     */
    public static boolean isDebugAccount(String phone) {
        // Matching is exact after trimming, so " 13800000001 " is an admin and "+8613800000001" is
        // not. A null phone throws NullPointerException.
        return ADMIN_ACCOUNT_PHONE.contains(phone.trim());
    }

    /**
     * 获取手机系统Picture目录
     *
     * @param context 上下文
     * @return 具体目录
     */
    public static String getPublicPictureDir(Context context) {
        // Resolves the shared Pictures directory through FileUtils with the caller's context.
        return FileUtils.getPublicFilePath(context, Environment.DIRECTORY_PICTURES);
    }

    /**
     * 获取应用程序缓存目录
     *
     * @return 具体目录
     */
    public static String getApplicationCacheDir() {
        // Uses BaseApplication's context, so the application context must already be set when this
        // is called.
        return FileUtils.getCacheDirPath(BaseApplication.getContext());
    }

    /**
     * 重置临时时间
     */
    public static void clearTime() {
        OPEN_APPLICATION_TIME = 0L;
        OPEN_MAIN_ACTIVITY_TIME = 0L;
        OPEN_HOME_FRAGMENT_TIME = 0L;

        INIT_HOME_FRAGMENT_START = 0L;
        INIT_HOME_FRAGMENT_DATA = 0L;
        INIT_HOME_FRAGMENT_DRAW = 0L;
    }

    /**
     * A later put with the same key replaces the earlier value. The map is a plain HashMap, so it
     * is not thread-safe.
     */
    public static void putTempParam(String key, Object value) {
        TEMP_PARAMS.put(key, value);
    }

    public static Object getTempParam(String key) {
        // A null or empty key returns null without touching the map, even if a value was put under
        // "".
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return TEMP_PARAMS.get(key);
    }

    /**
     * Removing a missing key has no effect.
     */
    public static void removeTempParam(String key) {
        TEMP_PARAMS.remove(key);
    }


}
