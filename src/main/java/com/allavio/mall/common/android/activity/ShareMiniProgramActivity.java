/*
 * A proxy activity that shares a mini program and reports the outcome through a broadcast.
 * onCreate reads the JSON "share_bean" extra into a ShareMiniProgramBean and finishes at once if
 * the extra, the parsed bean or its path is empty. Otherwise onClickShareButton passes the bean to
 * Helper.shareMiniProgram. On success or failure, the listener turns the bean's extend JSON into a
 * ShareCallBackBean and broadcasts it with fromPage and the type "mini" before finishing; a cancel
 * only finishes. resumeCount also closes the activity when the user comes back to it without any
 * callback having finished it.
 */
package com.allavio.mall.common.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ShareCallBackBean;
import com.allavio.mall.common.broadcast.ShareCallBackBroadcastReceiver;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pay.Helper;
import com.allavio.pay.bean.ShareMiniProgramBean;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnShareListener;

import java.util.HashMap;
import java.util.Set;

/**
 * 分享小程序代理Activity
 */
public class ShareMiniProgramActivity extends Activity {
    /**
     * The first onResume after creation is let through, and any later one finishes the activity.
     */
    private int resumeCount = 0;
    private String fromPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String shareBeanStr = this.getIntent().getStringExtra("share_bean");
        if (TextUtils.isEmpty(shareBeanStr)) {
            super.finish();
            return;
        }
        ShareMiniProgramBean shareMiniProgramBean = JSON.parseObject(shareBeanStr, ShareMiniProgramBean.class);
        if (null == shareMiniProgramBean || TextUtils.isEmpty(shareMiniProgramBean.path)) {
            super.finish();
            return;
        }
        // Read only after the bean has been checked, and may be null if the caller left out
        // "from_page"; it is passed to the broadcast as it is.
        fromPage = getIntent().getStringExtra("from_page");
        onClickShareButton(shareMiniProgramBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: create, then resume (0 becomes 1 and the activity stays), the share target
        // comes to the front and pauses this activity, the user returns, and the second resume
        // sees 1 and finishes.
        if (this.resumeCount == 0) {
            this.resumeCount++;
            return;
        }
        finish();
    }

    public void onClickShareButton(final ShareMiniProgramBean shareBean) {
        if (null == shareBean) {
            super.finish();
            return;
        }
        // 未设置分享页面时，设置一个默认的分享页面
        if (TextUtils.isEmpty(shareBean.webPageUrl)) {
            // This changes the caller's bean, so the default also goes into
            // Helper.shareMiniProgram.
            shareBean.setWebPageUrl("https://www.mall.example/");
        }
        // 调用分享小程序
        Helper.shareMiniProgram(this, shareBean, new OnShareListener() {
            @Override
            public void onShareSuccess(AppType platform) {
                // Success and failure both rebuild the extend map from the bean held by the
                // closure; cancel sends no broadcast at all.
                HashMap<String, String> extendParam = getExtendParam(shareBean);
                ShareCallBackBean shareCallBackBean = getShareCallBackBean(true, extendParam);
                sendBroadcast(ShareCallBackBroadcastReceiver.sendShareCallBackBroadcast(fromPage, "mini", shareCallBackBean));

                finish();
            }

            @Override
            public void onShareFail(AppType platform, String errorCode, String errorMsg) {
                EpetToast.getInstance().show(errorMsg);
                HashMap<String, String> extendParam = getExtendParam(shareBean);
                ShareCallBackBean shareCallBackBean = getShareCallBackBean(false, extendParam);
                sendBroadcast(ShareCallBackBroadcastReceiver.sendShareCallBackBroadcast(fromPage, "mini", shareCallBackBean));

                finish();
            }

            @Override
            public void onShareCancel(AppType platform) {
                finish();
            }
        });

    }

    /**
     * The param JSON is set only when the map has entries, so an empty or missing extend string
     * leaves param unset. Example: {"a":"1"} gives param {"a":"1"}, and success is true or false.
     */
    private ShareCallBackBean getShareCallBackBean(boolean success, HashMap<String, String> extendParam) {
        ShareCallBackBean shareCallBackBean = new ShareCallBackBean();
        shareCallBackBean.setSuccess(success);
        if (null != extendParam && !extendParam.isEmpty()) {
            // 转换为标准json对象
            Set<String> strings = extendParam.keySet();
            JSONObject jsonObject = new JSONObject();
            for (String key : strings) {
                jsonObject.put(key, extendParam.get(key));
            }
            shareCallBackBean.setParam(jsonObject.toJSONString());
        }
        return shareCallBackBean;
    }

    /**
     * 从分享参数中提取extend属性，并返回对应的转换为hashMap
     */
    private HashMap<String, String> getExtendParam(ShareMiniProgramBean shareBean) {
        // Each value is read with getString, so numbers and nested objects become their string
        // form, for example {"id":5} gives "id" mapped to "5". An empty extend string gives an
        // empty map.
        String extendStr = shareBean.getExtendStr();
        HashMap<String, String> extendParam = new HashMap<>();
        if (!TextUtils.isEmpty(extendStr)) {
            JSONObject jsonExtend = JSON.parseObject(extendStr);
            for (String key : jsonExtend.keySet()) {
                extendParam.put(key, jsonExtend.getString(key));
            }
        }
        return extendParam;
    }
}
