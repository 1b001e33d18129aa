package com.allavio.webview;

import android.app.Application;
import android.content.Intent;

import com.allavio.webview.service.X5CorePreLoadService;

/**
 * 网页模块初始化
 */
public class WebHelper {

    /**
     * 启动X5内核预加载服务
     */
    public static void init(Application application) {
        application.startService(new Intent(application, X5CorePreLoadService.class));
    }
}
