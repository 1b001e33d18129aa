/*
 * Opens a WeChat customer-service chat described by the target's param. It reads "cropid" and
 * "kf_link", and only when both are non-empty does it create a WeChat API handle for APP_ID. If
 * the installed WeChat reports a supported API level at or above a fixed minimum, a
 * customer-service request carrying that corporate ID and link is sent. Otherwise a toast asks the
 * user to install the latest WeChat.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.EpetToast;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *  微信客服
 */
public class OperationWechatCustomerService implements ITargetOperation {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @Override
    public void apply(Context context, TargetBean bean) {
        JSONObject param = bean.getParam();
        // Without a param there is nothing to open.
        if (param == null) {
            return;
        }
        // Both keys are read as plain strings; a missing key gives null, which the emptiness check
        // below rejects.
        String cropid = param.getString("cropid");
        String kf_link = param.getString("kf_link");
        // 加入对应的值得判断
        if (!TextUtils.isEmpty(cropid) && !TextUtils.isEmpty(kf_link)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
            if (api.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                //企业ID
                req.corpId = cropid;
                //客服URL
                req.url = kf_link;
                api.sendReq(req);
            } else {
                EpetToast.getInstance().show("请安装微信最新版本");
            }
        }
    }
}
