/*
 * Handles a message shown from WeChat by reading its messageExt string; other request classes are
 * ignored. If AppManager reports the app destroyed, it starts the package's launch activity with
 * that string as the "target" extra and "resource" set to "notify". Otherwise it parses the string
 * as JSON into an EpetTargetBean and navigates through its go method.
 */
package com.allavio.mall.common.wx.operation;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.wx.WXResultActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public class OpenAppOperation implements IReqOperation {
    @Override
    public void apply(WXResultActivity context, BaseReq req) {
        if (req instanceof ShowMessageFromWX.Req) {
            String extInfo = ((ShowMessageFromWX.Req) req).message.messageExt;
            if (AppManager.newInstance().isDestroy()) {//app杀死状态
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.putExtra("resource", "notify");
                intent.putExtra("target", extInfo);
                // Reuses the flags of the intent that started WXResultActivity for the relaunch.
                intent.setFlags(context.getIntent().getFlags());
                context.startActivity(intent);
            } else {//正常情况
                JSONObject targetJson = null;
                try {
                    targetJson = JSON.parseObject(extInfo);
                } catch (JSONException e) {
                    // Malformed JSON is treated like a missing payload, so no navigation happens.
                    targetJson = null;
                }
                if (targetJson != null) {
                    EpetTargetBean epetTargetBean = new EpetTargetBean();
                    epetTargetBean.parse(targetJson);
                    epetTargetBean.go(context);
                }
            }
        }
    }
}
