/*
 * Loads, saves and deletes one address over HTTP and reports each outcome to an IAddressView.
 * getAddressDetail fills the shared mPostBean from the server reply. The view edits that bean
 * through getPostBean, and saveAddress reads it back to build the save request, so the bean must
 * be filled before a save. Each request shows loading when it starts, dismisses it when it
 * completes, and is bound to the view's Rx lifecycle.
 */
package com.allavio.mall.common.android.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.android.bean.address.AddressPostBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.android.mvp.iview.IAddressView;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

public class AddressPresenter extends BaseEpetPresenter<IAddressView> {
    /**
     * Form state shared by the detail load, the view through getPostBean, and saveAddress, and
     * kept for the presenter's lifetime.
     */
    private final AddressPostBean mPostBean = new AddressPostBean();
    @Override
    public void destroy() {

    }

    public void getAddressDetail(String addressId){
        final TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("user_address_id", addressId);

        // The request tag and the URL are the same string.
        doGet("member/address.html?do=getDetailById", "member/address.html?do=getDetailById", parameters, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String methodName) {
                super.onStart(methodName);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String methodName, ReponseResultBean resultBean) {
                final String data = resultBean.getData();
                // Blank data and the literal "[]" or "{}" are skipped. The bean keeps its previous
                // values and the view gets no detail callback, but loading still ends in
                // onComplete.
                if(!TextUtils.isEmpty(data) && !"[]".equals(data) && !"{}".equals(data)){
                    final AddressBean appBean = new AddressBean(JSON.parseObject(data));

                    mPostBean.setRealname(appBean.getRealname());
                    mPostBean.setPhoneNum(appBean.getPhone());
                    mPostBean.setPlaceIds(appBean.getPlaceIds());
                    // The boolean default flag is stored as 1 or 0, which saveAddress later sends
                    // as the "default" parameter.
                    mPostBean.setDefaultAddress(appBean.isDefault() ? 1 : 0);
                    mPostBean.setAddress(appBean.getAddress());
                    getView().handlerAddressDetail(appBean);
                }
                return false;
            }

            @Override
            public void onComplete(String methodName) {
                super.onComplete(methodName);
                getView().dismissLoading();
            }
        });
    }

    public void saveAddress(String addressId){
        // When isSubmit returns false, nothing is requested and the view gets no callback at all,
        // not even a false result.
        if(!mPostBean.isSubmit()){
            //不满足调提交，直接返回
            return;
        }
        final TreeMap<String, Object> parameters = new TreeMap<>();
        // Every field except the id comes from mPostBean, so the view's edits to the bean are what
        // gets saved. The phone number is sent under the key mobilphone.
        parameters.put("user_address_id", addressId);
        parameters.put("realname", mPostBean.getRealname());
        parameters.put("mobilphone", mPostBean.getPhoneNum());
        parameters.put("place_ids", mPostBean.getPlaceIds());
        parameters.put("address", mPostBean.getAddress());
        parameters.put("default", mPostBean.getDefaultAddress());

        doPost("member/address.html?do=save", "member/address.html?do=save", parameters, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String methodName) {
                super.onStart(methodName);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String methodName, ReponseResultBean resultBean) {
                // This class only ever reports true, and only from a success callback.
                getView().handlerSaveAddress(true);
                return false;
            }

            @Override
            public void onComplete(String methodName) {
                super.onComplete(methodName);
                getView().dismissLoading();
            }
        });
    }

    /**
     * Both ids are sent unchanged, as user_address_id and u_ad_id. As with saving, the view hears
     * only of success, reported as true.
     */
    public void deleteAddress(String addressId, String uAdId) {
        final TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("user_address_id", addressId);
        parameters.put("u_ad_id", uAdId);

        doPost("member/address.html?do=delete", "member/address.html?do=delete", parameters, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String methodName) {
                super.onStart(methodName);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String methodName, ReponseResultBean resultBean) {
                getView().handlerDeleteAddress(true);
                return false;
            }

            @Override
            public void onComplete(String methodName) {
                super.onComplete(methodName);
                getView().dismissLoading();
            }
        });
    }


    /**
     * Returns the live field, not a new bean, so the view's edits go straight into the next
     * saveAddress.
     */
    public AddressPostBean getPostBean() {
        return mPostBean;
    }
}
