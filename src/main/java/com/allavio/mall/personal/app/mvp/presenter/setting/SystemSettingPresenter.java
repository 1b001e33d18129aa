/*
 * Backs the system settings screens by filling one shared list of setting items from local entries
 * or server responses and passing it to the view. The list can hold the local menu, the privacy
 * settings or a paged privacy name list, so whichever request finishes last decides what the list
 * holds. Extras captured by initParam are merged only into the privacy settings load and the item
 * update, so initParam must run before those calls for the extras to be sent. Single-item updates,
 * logout and name removal show and hide loading around the request and report the outcome to the
 * view.
 */
package com.allavio.mall.personal.app.mvp.presenter.setting;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.content.circle.mvp.CircleModel;
import com.allavio.mall.personal.app.mvp.bean.setting.SystemSettingBean;
import com.allavio.mall.personal.app.mvp.contract.ISystemSettingContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class SystemSettingPresenter extends BaseEpetPresenter<ISystemSettingContract.View> {

    /**
     * Holds the launching Intent's extras, except "title" and null values, as extra request
     * parameters for the privacy setting calls.
     */
    private TreeMap<String,Object> mCommonParam = new TreeMap<>();

    /**
     * Copies each extra into mCommonParam, and returns quietly when there are no extras. Repeated
     * calls add or overwrite keys but never remove any.
     */
    public void initParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle==null){
            return;
        }
        Set<String> keySet = bundle.keySet();
        if(keySet==null || keySet.isEmpty()){
            return;
        }
        for (String key : keySet) {
            if("title".equals(key)){
                continue;
            }
            Object value = bundle.get(key);
            if(value==null){
                continue;
            }
            mCommonParam.put(key,value);
        }

    }

    /**
     * The view receives this same instance, so a later request that clears and refills it also
     * changes what the view already holds.
     */
    public final List<SystemSettingBean> itemBeans = new ArrayList<>();

    /**
     * Builds five fixed menu entries locally with no network call and does not notify the view.
     * Clearing first keeps repeated calls from duplicating entries.
     */
    public void httpRequestSystemSettingList(){
        itemBeans.clear();
        itemBeans.add(new SystemSettingBean("隐私设置","privacy"));
        itemBeans.add(new SystemSettingBean("不看TA的宠圈","not_look_ta"));
        itemBeans.add(new SystemSettingBean("不让TA看我的宠圈","cant_look_me"));
        itemBeans.add(new SystemSettingBean("黑名单","black_list"));
        itemBeans.add(new SystemSettingBean("通知设置","notify_setting"));

    }

    /**
     * Tracks the page position for httpRequestPrivacyList, and each successful response overwrites
     * it.
     */
    public final PaginationBean paginationBean = new PaginationBean().simulation();

    public void httpRequestPrivacySetting(){

        TreeMap<String,Object> param = new TreeMap<>();
        addCommonParamToRequestParam(param);

        doGet("member/setting.html", "member/setting.html", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String s, ReponseResultBean reponseResultBean) {
                // Clearing before parsing means a response with no usable items ends in empty
                // status rather than leaving the old menu entries in place.
                itemBeans.clear();

                JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());

                if(null!=jsonObject && !jsonObject.isEmpty()){
                    JSONArray items = jsonObject.getJSONArray("items");

                    // A missing "items" array counts as zero entries, so the view gets
                    // handledEmptyStatus(0).
                    int temCount = items==null ? 0 : items.size();

                    if(temCount>0){
                        JSONObject temData = null;
                        for (int i = 0; i < temCount; i++) {
                            temData = items.getJSONObject(i);
                            itemBeans.add(new SystemSettingBean(0, temData));
                        }
                    }
                }
                if(itemBeans.isEmpty()){
                    getView().handledEmptyStatus(0);
                }else{
                    getView().handleListBeans(itemBeans);
                }

                return false;
            }
        });

    }

    /**
     * The original value is kept in temp so the view learns which value was attempted, whether the
     * update succeeded or failed. Common parameters are added after key and value, so an extra
     * named "key" or "value" would replace them.
     */
    public void httpUpdatePrivacySettingItem(String api,String key, String value) {

        final String temp = value;

        TreeMap<String, Object> param = new TreeMap<>();
        param.put("key", key);
        param.put("value", value);
        addCommonParamToRequestParam(param);
        doPost(api, "member/setting.html?do=update", param, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onStart(String apiKey) {
                super.onStart(apiKey);
                getView().showLoading();
            }

            @Override
            public void onComplete(String apiKey) {
                super.onComplete(apiKey);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String api, ReponseResultBean reponseResultBean) {
                getView().handleSettingItemUpdate(api,temp,true);
                // 更新成功
                return false;
            }

            @Override
            public boolean onError(String api, ReponseResultBean reponseResultBean) {
                // The view is told of the failure before the base class handles the error.
                getView().handleSettingItemUpdate(api,temp,false);
                return super.onError(api, reponseResultBean);
            }
        });

    }

    /**
     * Sends no parameters. On success, the local account is logged out before the view is told, so
     * the view already sees the logged-out state.
     */
    public void httpPostLogout() {

        doGet("member/logout.html?do=logout", "member/logout.html?do=logout", null, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onStart(String apiKey) {
                super.onStart(apiKey);
                getView().showLoading();
            }

            @Override
            public void onComplete(String apiKey) {
                super.onComplete(apiKey);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String api, ReponseResultBean reponseResultBean) {
                EpetToast.getInstance().show(reponseResultBean.getMessage());
                AccountServiceImpl.getInstance().loginOut();
                getView().handlerLogout(true);
                return false;
            }

            @Override
            public boolean onError(String api, ReponseResultBean reponseResultBean) {
                getView().handlerLogout(false);
                return super.onError(api, reponseResultBean);
            }
        });

    }

    public void httpRequestPrivacyList(boolean isFirstPage, String typeId) {

        TreeMap<String, Object> param = new TreeMap<>();
        param.put("look_type", typeId);
        // Pages after the first use the next page recorded from the previous response. The page
        // number is sent as a string.
        param.put("page", isFirstPage ? "1" : String.valueOf(paginationBean.getNextPage()));
        doGet("member/relation.html?do=LookStateList", "member/relation.html?do=LookStateList", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onComplete(String api) {
                super.onComplete(api);
                // The view's load-complete hook runs from onComplete, separately from the success
                // branch below.
                getView().handledLoadComplete();
            }

            @Override
            public boolean onSuccess(String api, ReponseResultBean reponseResultBean) {
                // The list is cleared only when the response itself reports the first page, not
                // when the isFirstPage argument says so. Later pages are appended to what is
                // already shown.
                paginationBean.copy(reponseResultBean.getPagination());
                if (paginationBean.isFirstPage()) {
                    itemBeans.clear();
                }

                JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());

                if (null != jsonObject && !jsonObject.isEmpty()) {
                    JSONArray lists = jsonObject.getJSONArray("lists");

                    int temCount = lists == null ? 0 : lists.size();

                    if (temCount > 0 ) {
                        JSONObject temData = null;
                        for (int i = 0; i < temCount; i++) {
                            temData = lists.getJSONObject(i);
                            // Type 2 matches the empty-status code 2 passed to the view below.
                            itemBeans.add(new SystemSettingBean(2, temData));
                        }
                    }
                }
                if (itemBeans.isEmpty()) {
                    getView().handledEmptyStatus(2);
                } else {
                    getView().handleListBeans(itemBeans);
                }

                return false;
            }
        });

    }
    /**
     * Created on the first removal and reused for later ones.
     */
    private CircleModel circleModel;
    /**
     * The position is not used in the request. It is only passed back to the view on success so
     * the view can drop that row, and itemBeans is not changed here.
     */
    public void removePrivacyName(int position, String typeId, String userId) {
        if (circleModel == null) {
            circleModel = new CircleModel();
        }
        circleModel.httpSettingPrivate(typeId, userId, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String api) {
                super.onStart(api);
                getView().showLoading();
            }

            @Override
            public void onComplete(String api) {
                super.onComplete(api);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String api, ReponseResultBean reponseResultBean) {
                getView().handledRemovePrivacyName(position);
                return false;
            }
        });
    }


    @Override
    public void destroy() {
    }
    /*-----------------common---------------*/
    private void addCommonParamToRequestParam(TreeMap<String, Object> param) {
        // A null target map is ignored. Otherwise every common parameter is copied in, replacing
        // any request value that has the same key.
        if (param == null) {
            return;
        }

        if (mCommonParam == null || mCommonParam.isEmpty()) {
            return;
        }
        Set<String> keys = mCommonParam.keySet();
        for (String key : keys) {
            param.put(key, mCommonParam.get(key));
        }
    }


}
