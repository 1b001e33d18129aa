/*
 * Static entry point that runs the library's startup on an Application in a fixed order:
 * third-party helpers, browser kernel settings, web configuration, then the logger. log forwards a
 * message to that logger at debug level.
 */
package com.allavio.base.library;

import android.app.Application;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.third.ThirdAppHelper;
import com.allavio.webview.WebHelper;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class SuperLibrary {

    public static void init(Application application) {
        //初始化第三方应用
        ThirdAppHelper.init(application);
        //初始化腾讯浏览器内核
        HashMap<String, Object> map = new HashMap<>(2);
        // Both kernel flags go into one map passed to QbSdk.initTbsSettings, so they are applied
        // before WebHelper.init runs.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //初始化Web相关配置信息
        WebHelper.init(application);
        //初始化日志系统
        EpetLogger.init(BuildConfig.IS_DEBUG);
    }

    public static void log(String msg){
        EpetLogger.d(msg);
    }

}
