/*
 * Carries link parameters from a cold-start intent or a clipboard link into a later in-app jump.
 * bindData and isFirstInstallation both feed a Uri to parseData, which fills two static fields:
 * the target JSON and a sorted parameter map. jump must be called afterwards. It navigates with
 * the target, posts the parameters to the server, then clears both fields, so one parsed link
 * drives at most one jump.
 */
package com.allavio.mall.common.tinydownload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.StringUtils;

import java.util.Set;
import java.util.TreeMap;

public class TinyDownloadParamUtils {
    private static final String TAG = "TinyDownloadParamUtils";
    /**
     * Holds the entries of the target's param object; TreeMap keeps them ordered by key for the
     * request.
     */
    private static TreeMap<String, Object> mTreeParam;
    private static JSONObject targetObj;

    public static void jump(Context context) {
        // If nothing was parsed, or parsing produced an empty object, there is no destination.
        if (targetObj==null || targetObj.isEmpty()) return;
        EpetTargetBean targetBean = new EpetTargetBean(targetObj);
        targetBean.go(context);
        // setTag has to run before clear, because clear nulls the parameter map that setTag reads.
        setTag();
        clear();
    }

    /**
     * 冷启动时解析启动 Intent 中的链接参数
     *
     * @param data 启动 Intent
     */
    public static void bindData(Intent data) {
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        parseData(uri);
    }

    private static void parseData(Uri uri) {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames == null || queryParameterNames.isEmpty()) return;
        mTreeParam = new TreeMap<>();
        targetObj = new JSONObject();
        for (String key : queryParameterNames
        ) {
            String keyValue = uri.getQueryParameter(key);
            // Only a target value that starts like a JSON object is parsed; all other query keys
            // are ignored.
            if ("target".equals(key) && !TextUtils.isEmpty(keyValue) && keyValue.startsWith("{")) {
                try {
                    targetObj = JSON.parseObject(keyValue);
                } catch (JSONException e) {
                    // On a parse error targetObj keeps the empty object created above, so a later
                    // jump does nothing.
                    continue;
                }
                if (targetObj.containsKey("param")) {//参数
                    JSONObject params = targetObj.getJSONObject("param");
                    if (params.isEmpty()) continue;
                    for (String keyP : params.keySet()
                    ) {
                        mTreeParam.put(keyP, params.get(keyP));
                    }
                }
                if (targetObj.containsKey("jmd_invite_code")){
                    // Puts the invite code on the clipboard with a fixed prefix.
                    StringUtils.copyText(BaseApplication.getContext(),String.format("bone_%s",targetObj.getString("jmd_invite_code")));
                }
            }
        }
    }

    // 提交链接中携带的参数
    private static void setTag() {
        if (mTreeParam == null || mTreeParam.isEmpty()) return;
        // Sends the POST with no callback, so the response is not inspected.
        HttpRequest.Builder builder = new HttpRequest.Builder(null);
        builder.setHttpCallBack(null)
                .setRequestTag("member/login.html?do=SetInviteUid")
                .setParameters(mTreeParam)
                .setUrl("member/login.html?do=SetInviteUid")
        .builder().httpPost();
    }

    // 从剪切板读取链接并解析参数
    public static void isFirstInstallation(Context context) {
        String dataUri = StringUtils.getCopyText(context);
        if (TextUtils.isEmpty(dataUri)) return;
        //解析参数
        String ut8DecodeUri = Uri.decode(dataUri);
        // Only links with the app's own scheme are parsed; any other clipboard text is left alone.
        if (!ut8DecodeUri.startsWith("epetbones://")) return;
        Uri uri = Uri.parse(ut8DecodeUri);
        parseData(uri);
    }

    private static void clear() {
        targetObj.clear();
        targetObj = null;
        mTreeParam.clear();
        mTreeParam = null;
    }


}
