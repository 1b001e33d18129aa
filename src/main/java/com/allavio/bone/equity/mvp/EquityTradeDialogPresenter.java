/*
 * Drives a trade order dialog: it fetches the dialog's initial data and later posts the order
 * entered in it. The view is passed to the constructor and kept in a field rather than reached
 * through getView(). onDismiss clears that field, and every callback checks it first, so responses
 * arriving after dismissal are dropped. Both requests run under the application's Rx lifecycle
 * rather than a view's. httpRequestInit fills dialogBean, whose getParam object later becomes the
 * body of httpPostOrder.
 */
package com.allavio.bone.equity.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.equity.bean.OrderDialogBean;
import com.allavio.bone.equity.mvp.contract.ITradeDialogView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetDialog;

import java.util.TreeMap;

public class EquityTradeDialogPresenter extends BaseEpetPresenter<ITradeDialogView> {

    /**
     * Holds the trade type set before each init request and the fields parsed from that request's
     * response.
     */
    public final OrderDialogBean dialogBean;

    public EquityTradeDialogPresenter(ITradeDialogView iTradeDialogView) {
        this.iTradeDialogView = iTradeDialogView;
        dialogBean = new OrderDialogBean();
    }

    private ITradeDialogView iTradeDialogView;
    public void onDismiss(){
        this.iTradeDialogView = null;
    }

    /**
     * This class never clears the map, so keys from an earlier global object stay unless a later
     * one overwrites them.
     */
    private final TreeMap<String,Object> mParams = new TreeMap<>();
    public void httpRequestInit(JSONObject global,String tradeType){
        this.dialogBean.setTradeType(tradeType);
        JSONHelper.putParamByJson(mParams,global);
        doGet("member/prop/trade.html?do=orderDialog","member/prop/trade.html?do=orderDialog",mParams, BaseApplication.getRxLifecycle(), new HttpRequestCallBack(){

            @Override
            public void onStart(String s) {
                super.onStart(s);
                // The loading dialog is shown on whichever activity is current when the request
                // starts, and it is dismissed in onComplete.
                EpetDialog.showLoading(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String s) {
                super.onComplete(s);
                EpetDialog.dismissLoading();
            }

            @Override
            public boolean onSuccess(String s, ReponseResultBean reponseResultBean) {
                if(null == iTradeDialogView){
                    return false;
                }
                dialogBean.parse(JSON.parseObject(reponseResultBean.getData()));
                iTradeDialogView.handledDialogData(dialogBean, true);
                return false;
            }

            @Override
            public boolean onError(String s, ReponseResultBean reponseResultBean) {
                if(null != iTradeDialogView){
                    iTradeDialogView.handledDialogData(dialogBean, false);
                }
                return super.onError(s, reponseResultBean);
            }
        });

    }

    public void httpPostOrder(String price,String number){
        // silver_price and num are put into the object from getParam and then flattened into a
        // fresh map for each call. That same object is handed back to the view in postComplete on
        // both success and error.
        JSONObject postJsonObject = dialogBean.getParam();
        postJsonObject.put("silver_price",price);
        postJsonObject.put("num",number);
        TreeMap<String,Object> pstParams = new TreeMap<>();
        JSONHelper.putParamByJson(pstParams,postJsonObject);
        doPost("member/prop/trade.html?do=postOrder","member/prop/trade.html?do=postOrder",pstParams,BaseApplication.getRxLifecycle(),new HttpRequestCallBack(){

            @Override
            public boolean onSuccess(String s, ReponseResultBean reponseResultBean) {
                if(null == iTradeDialogView){
                    return false;
                }
                iTradeDialogView.postComplete(true,postJsonObject);
                return false;
            }

            @Override
            public boolean onError(String s, ReponseResultBean reponseResultBean) {
                if(null != iTradeDialogView){
                    iTradeDialogView.postComplete(false, postJsonObject);
                }
                return super.onError(s, reponseResultBean);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
