/*
 * Drives the blind-box checkout: boxInfo fetches the settlement data, isCanBuy checks whether an
 * order can be placed, and httpPostBoxPay creates the order. Two maps are kept. mCommonParam holds
 * only the intent parameters and is sent to the account request. mBuyBoxParam starts with the same
 * parameters, then gains post_params from the account response and values added through
 * addBuyBoxParam, and is the body of the order request. parseIntentParam must run before boxInfo.
 */
package com.allavio.bone.mall.mvp;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.mall.bean.buybox.BoxSettlementBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.json.JSONUtils;

import java.util.TreeMap;

public class BuyBoxPresenter extends BaseEpetPresenter<IBuyBoxView> {
    /**
     * 是否赠送
     */
    public boolean isSendGift = false;
    /**
     * 是否挑选免费宠格
     */
    public boolean isFreeBox = false;

    /**
     * 用户地址id
     */
    public static final String USER_ADDRESS_ID_KEY = "user_address_id";
    /**
     * 公共参数
     */
    private TreeMap<String,Object> mCommonParam = new TreeMap<>();
    /**
     * 购买参数
     */
    private TreeMap<String,Object> mBuyBoxParam = new TreeMap<>();

    public void parseIntentParam(Intent intent){
        JSONHelper.putParamsByIntent(mCommonParam,intent);
        JSONHelper.putParamsByIntent(mBuyBoxParam,intent);
    }

    public void boxInfo(){
        doGet("jmShop/blindBox/trade.html?do=Account", "jmShop/blindBox/trade.html?do=Account", mCommonParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // Only a non-empty object changes anything. post_params go into mBuyBoxParam
                // alone, so the order request carries them but later account requests do not. Both
                // view handlers receive the same settlement bean.
                if(JSONUtils.isNotEmptyObject(bean.getData())){
                    final JSONObject result = JSON.parseObject(bean.getData());
                    //参数
                    JSONHelper.putParamByJson(mBuyBoxParam,result.getJSONObject("post_params"));
                    final BoxSettlementBean settlementBean = new BoxSettlementBean(result);
                    // The public flags keep their false defaults until a response with non-empty
                    // data sets them here.
                    isSendGift = settlementBean.isSendGift();
                    isFreeBox = settlementBean.isFreeBox();
                    getView().handlerBoxInfo(settlementBean);
                    getView().handlerPriceInfo(settlementBean);
                }
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    public void addBuyBoxParam(String key,Object value){
        // Empty or null keys are ignored, which also keeps a null key out of the TreeMap, where it
        // would throw; a null value is stored.
        if(!TextUtils.isEmpty(key)){
            mBuyBoxParam.put(key,value);
        }
    }

    /**
     * 检测是否可以下一步操作
     */
    public boolean isCanBuy(){
        //没值 false
        if(mBuyBoxParam.isEmpty()){
            return false;
        }
        //没地址 false
        if(!mBuyBoxParam.containsKey(USER_ADDRESS_ID_KEY)){
            return false;
        }else if(mBuyBoxParam.get(USER_ADDRESS_ID_KEY) == null){
            return false;
        }
        // The address must exist with a non-null value and at least one other entry must be
        // present. A map holding only user_address_id gives size 1 and false, while adding
        // service_id gives true.
        return mBuyBoxParam.size() >= 2;
    }

    public TreeMap<String,Object> getBuyBoxParam(){
        return this.mBuyBoxParam;
    }

    public void httpPostBoxPay(){
        // The view refreshes its invite parameters first, so it can add them to mBuyBoxParam
        // before the map is posted.
        getView().refreshInviteUserParams();
        doPost("jmShop/blindBox/trade.html?do=CreateOrder", "jmShop/blindBox/trade.html?do=CreateOrder", mBuyBoxParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }


    /**
     * Both maps are set to null, so no method that uses them may run after destroy.
     */
    @Override
    public void destroy() {
        mCommonParam.clear();
        mBuyBoxParam.clear();
        mCommonParam = null;
        mBuyBoxParam = null;
    }
}
