/*
 * Opens a mini program through EpetRouter with the target's parameters. When the mini program
 * returns, it checks whether an order id stored under foster_oid is waiting for payment
 * confirmation. If one is, it asks the payment status endpoint about that oid. For any status
 * other than "0", it closes the top activity and opens PayResult2Activity with the oid and status.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.pay.PayResult2Activity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：小程序的跳转操作
 */
public class OperationOpenMiniProgram implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        EpetRouter.goMiniProgram(context, targetBean.getParam(), resp -> {
            // 小程序返回后查询待确认订单的支付状态
            final String oid = EpetPrePreferences.newInstance().getStringDate("foster_oid");
            // No stored foster_oid means no order is awaiting confirmation, so no request is made.
            if (TextUtils.isEmpty(oid)) {
                return;
            }
            final TreeMap<String, Object> parameters = new TreeMap<>();
            parameters.put("oid", oid);
            new HttpRequest.Builder(null)
                    .setParameters(parameters)
                    .setHttpCallBack(new HttpRequestCallBack() {
                        @Override
                        public void onStart(String url) {
                            super.onStart(url);
                        }

                        @Override
                        public void onComplete(String url) {
                            super.onComplete(url);
                        }

                        @Override
                        public boolean onSuccess(String url, ReponseResultBean resultBean) {
                            // 解析支付结果，判断是否支付成功
                            try {
                                JSONObject jsonObject = new JSONObject(resultBean.getData());
                                String payStatus = jsonObject.optString("pay_status");
                                // The stored id is cleared as soon as the response parses, before
                                // the status is checked. This way the same order is not queried
                                // again on a later return, whether it was paid or not.
                                EpetPrePreferences.newInstance().clearDateKey("foster_oid");
                                // optString gives an empty string when pay_status is absent. An
                                // empty status also counts as not "0", so it opens the result page
                                // too.
                                if (!"0".equals(payStatus)) {
                                    // 跳转到支付结果界面
                                    Intent intent = new Intent(context, PayResult2Activity.class);
                                    intent.putExtra("oid", oid);
                                    intent.putExtra("pay_status", jsonObject.optString("pay_status"));
                                    // The current top activity is finished first, so the result
                                    // screen replaces it rather than stacking above it.
                                    if (AppManager.newInstance().currentActivity() != null) {
                                        AppManager.newInstance().currentActivity().finish();
                                    }
                                    context.startActivity(intent);
                                }
                            } catch (JSONException e) {
                                // If the response data fails to parse, the exception is only
                                // printed, and foster_oid stays stored because clearing it comes
                                // after the parse.
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .setUrl("pay/paymentNew.html?do=getPayStatus")
                    .builder()
                    .httpGet();
        });
    }

}
