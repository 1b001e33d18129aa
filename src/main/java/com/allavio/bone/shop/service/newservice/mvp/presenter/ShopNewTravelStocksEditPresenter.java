/*
 * Edits one stock entry of a travel service, identified by a service id and a sku id.
 * NewTravelStockEditBean holds those ids and the edited values and builds the parameters for every
 * request. httpInitStocksData loads the current values into the bean and, once the request
 * completes, asks the view to bind its edit events. Each text watcher writes one field (the stock
 * count, or the bus or self-drive normal and child price) into the bean and tells the view whether
 * every field is now filled. httpPostStockSave posts only in that case, and deletion reuses the
 * load parameters.
 */
package com.allavio.bone.shop.service.newservice.mvp.presenter;

import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.service.newservice.bean.NewTravelStockEditBean;
import com.allavio.bone.shop.service.newservice.mvp.view.IShopNewTravelStocksEditView;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

/**
 * 出行服务库存编辑
 */
public class ShopNewTravelStocksEditPresenter extends BaseEpetPresenter<IShopNewTravelStocksEditView>{
    /**
     * The bean is public and final so the view can read from the same instance the presenter
     * fills.
     */
    public final NewTravelStockEditBean mBean = new NewTravelStockEditBean();
    /**
     * skuId may be empty; httpPostStockSave closes the view after saving only when it is
     * non-empty.
     */
    public void setServiceId(String serviceId, String skuId){
        mBean.setServiceId(serviceId);
        mBean.setSkuId(skuId);
    }
    /**
     * 获取服务项目Id
     * @return 服务项目id
     */
    public String getServiceId(){
        return mBean.getServiceId();
    }

    @Override
    public void destroy() {

    }

    //请求初始化数据
    public void httpInitStocksData() {
        doGet("merchant/service/travel.html?do=initTravelSkuEdit",
                "merchant/service/travel.html?do=initTravelSkuEdit",
                mBean.getInitParams(),
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String server, ReponseResultBean bean) {
                        JSONObject object = JSON.parseObject(bean.getData());
                        if(null != object){
                            // Only the extend_data object is parsed, and the view is updated only
                            // when the response data parses to an object.
                            mBean.parseByInit(object.getJSONObject("extend_data"));
                            getView().updateUiByData(mBean);
                        }
                        return false;
                    }
                    @Override
                    public void onComplete(String server) {
                        // Edit events are bound only after the request completes, which happens
                        // after the bean and UI have been filled on success.
                        super.onComplete(server);
                        getView().bindEditEvent();
                    }
                });
    }

    /**
     * 提交保存
     */
    public void httpPostStockSave() {
        // When a field is empty the method does nothing and the view gets no callback.
        if(mBean.isAllFull()){
            doPost("merchant/service/travel.html?do=saveTravelSku",
                    "merchant/service/travel.html?do=saveTravelSku",
                    mBean.getPostParams(),
                    getView().getRxLifecycle(),
                    new HttpRequestCallBack(){
                        @Override
                        public boolean onSuccess(String server, ReponseResultBean bean) {
                            // With an empty skuId the page stays open after a successful save;
                            // otherwise it is closed.
                            if(!TextUtils.isEmpty(mBean.getSkuId())){
                                getView().finishView();
                            }
                            return false;
                        }
                    });
        }
    }

    /**
     * 提交删除
     */
    public void httpPostStockDel(){
        // Deletion sends the same parameters as the initial load.
        doPost("merchant/service/travel.html?do=deleteTravelSku",
                "merchant/service/travel.html?do=deleteTravelSku",
                mBean.getInitParams(),
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String server, ReponseResultBean bean) {
                        getView().finishView();
                        return false;
                    }
                });
    }

    /**
     * TextWatcherImpl passes the new text as a String. This watcher stores the stock count and
     * then recomputes whether the form can be posted.
     */
    public final TextWatcher stockWatcher = new TextWatcherImpl(){
        /**
         * 输入内容发生改变
         * @param text 输入框内容
         */
        @Override
        public void afterTextChanged(String text) {
            mBean.setStock_num(text);
            getView().checkAvailablePost(mBean.isAllFull());
        }
    };
    /**
     * Stores the bus normal price, then updates the post button state.
     */
    public final TextWatcher busNormalWatcher = new TextWatcherImpl(){
        /**
         * 输入内容发生改变
         * @param text 输入框内容
         */
        @Override
        public void afterTextChanged(String text) {
            mBean.setBus_normal_price(text);
            getView().checkAvailablePost(mBean.isAllFull());
        }
    };
    /**
     * Stores the bus child price, then updates the post button state.
     */
    public final TextWatcher busChildWatcher = new TextWatcherImpl(){
        /**
         * 输入内容发生改变
         * @param text 输入框内容
         */
        @Override
        public void afterTextChanged(String text) {
            mBean.setBus_child_price(text);
            getView().checkAvailablePost(mBean.isAllFull());
        }
    };
    /**
     * The car watchers write the bean's drive_* fields; this one sets the normal price.
     */
    public final TextWatcher carNormalWatcher = new TextWatcherImpl(){
        /**
         * 输入内容发生改变
         * @param text 输入框内容
         */
        @Override
        public void afterTextChanged(String text) {
            mBean.setDrive_normal_price(text);
            getView().checkAvailablePost(mBean.isAllFull());
        }
    };
    /**
     * Stores the drive child price; like every watcher, it re-runs isAllFull after the change.
     */
    public final TextWatcher carChildWatcher = new TextWatcherImpl(){
        /**
         * 输入内容发生改变
         * @param text 输入框内容
         */
        @Override
        public void afterTextChanged(String text) {
            mBean.setDrive_child_price(text);
            getView().checkAvailablePost(mBean.isAllFull());
        }
    };


}
