/*
 * Prepares app payments for a view. parse reads the order argument into payParamBean, the WeChat
 * bean and the shared request parameters. The two request methods then post those parameters and,
 * on success, pass a filled channel bean to the view. parse has to run before either request,
 * because mParam gets its oid only there.
 */
package com.allavio.mall.common.pay.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.pay.bean.PayParamBean;
import com.allavio.pay.bean.PayBeanAliPay;
import com.allavio.pay.bean.PayBeanWx;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter extends BaseEpetPresenter<IPayContract.View> {
    public final PayBeanWx mPayBeanWx = new PayBeanWx();
    public final PayBeanAliPay mPayBeanAliPay = new PayBeanAliPay();
    /**
     * Request body shared by both requests; as a TreeMap it keeps its keys in sorted order.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();
    //支付参数
    public PayParamBean payParamBean = new PayParamBean();

    public final void parse(String oid) {
        // Only an argument that starts with { is read as PayParamBean JSON. Any other argument
        // leaves payParamBean as it is, and either way mParam takes payParamBean.oid, which is the
        // empty string by default.
        if(!TextUtils.isEmpty(oid) && oid.startsWith("{")) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(oid);
            payParamBean.parse(jsonObject);
        }
        mParam.put("oid", payParamBean.oid);
        //处理下微信参数
        if (!TextUtils.isEmpty(payParamBean.wChartPayParam)){
            try {
                JSONObject chartOrder = new JSONObject(payParamBean.wChartPayParam);
                mPayBeanWx.parse(chartOrder);
            } catch (JSONException e) {
                // A malformed wchat_param string is only logged, and a later WeChat request still
                // goes ahead with whatever mPayBeanWx holds.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * 请求微信订单号
     */
    public void httpRequestWXPay(){
        doPost("pay/paymentNew.html?do=useWeChatAppPay","pay/paymentNew.html?do=useWeChatAppPay",mParam,getView().getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                // The bean passed on here was filled by parse from wchat_param; this response is
                // not read.
                getView().handledWxPayInit(mPayBeanWx);
                return false;
            }
        });
    }

    /**
     * 请求支付宝订单号
     */
    public void httpRequestAlipayPay(){
        doPost("pay/paymentNew.html?do=useAlipayAppPay","pay/paymentNew.html?do=useAlipayAppPay",mParam,getView().getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                // The answer's data is the full order string that the Alipay SDK takes.
                mPayBeanAliPay.setOrderNo(reponseResultBean.getData());
                getView().handledAliPayInit(mPayBeanAliPay);
                return false;
            }
        });
    }
}
