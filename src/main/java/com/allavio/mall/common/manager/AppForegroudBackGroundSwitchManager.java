/*
 * Reacts to the app switching between foreground and background. switchApp counts every call. Each
 * foreground switch after the first call resumes the shared WebSocketService and reports the
 * opening to the server with an HTTP GET, then reloads the global configs from the reply. A
 * background switch only bumps the counter.
 */
package com.allavio.mall.common.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.network.websocket.WebSocketService;
import com.allavio.util.util.json.JSONUtils;

public class AppForegroudBackGroundSwitchManager {
    /**
     * 单例实现
     */
    private static class SingletonClassInstance {
        private static final AppForegroudBackGroundSwitchManager INSTANCE = new AppForegroudBackGroundSwitchManager();
    }

    /**
     * 切换到前台
     */
    public final static String SWITCH_TYPE_FOREGROUND = "foreground";
    /**
     * 切换到后台
     */
    public final static String SWITCH_TYPE_BACKGROUND = "background";

    public static AppForegroudBackGroundSwitchManager getInstance() {
        return SingletonClassInstance.INSTANCE;
    }

    /**
     * Counts switchApp calls of either type. At zero, a foreground switch (for example at launch)
     * skips the resume and the report.
     */
    private int mForegroundCount = 0;

    public void switchApp(String switchType) {
        if (SWITCH_TYPE_FOREGROUND.equals(switchType)) {
            if (mForegroundCount != 0) {
                WebSocketService.getInstance().onResume();
                Log.d("AppForegroudBackGroundSwitchManager","请求openApp");
                //切换后台上报一下应用进入前台
                new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                        .setRequestTag("index/init.html?do=OpenApp").setUrl("index/init.html?do=OpenApp")
                        .setParameters(null).setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {
                        String resultStr = resultBean.getData();
                        // SystemConfig.APP_CONFIGS is updated only when the reply is a non-empty
                        // JSON object with a configs key; otherwise the current configs stay.
                        if (JSONUtils.isNotEmptyObject(resultStr)) {
                            JSONObject jsonObject = JSON.parseObject(resultStr);
                            if (jsonObject.containsKey("configs")) {
                                //解析全局的配置信息
                                SystemConfig.APP_CONFIGS.parse(jsonObject.getJSONObject("configs"));
                            }
                        }
                        return false;
                    }
                }).builder().httpGet();
            }
        }
        // Background calls also increment the counter, so in the sequence foreground, background,
        // foreground, the third call (count 2) does report.
        mForegroundCount++;
    }
}
