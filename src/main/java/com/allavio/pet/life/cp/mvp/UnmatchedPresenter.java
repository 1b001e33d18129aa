/*
 * Supports a view with four server-backed actions: it fetches meet-period data, toggles the
 * member's open_recommend setting, supplies the text for a dialog about turning that setting off,
 * and asks for a system CP match. Meet-period requests send mParam, which should be filled through
 * an initParams overload or addParam before httpRequestMeetData runs. The setting update and the
 * match request build or pass their own parameters instead. Data reaches the view only when the
 * response holds a non-empty object.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;
import com.allavio.pet.life.cp.bean.CPMatchBean;
import com.allavio.pet.life.cp.mvp.iview.IUnmatchedView;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class UnmatchedPresenter extends BaseEpetPresenter<IUnmatchedView> {

    /**
     * Parameters for httpRequestMeetData only, with keys kept in sorted order by the TreeMap.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();

    public void initParams(Intent intent){
        JSONHelper.putParamsByIntent(mParam, intent);
    }

    public void initParams(JSONObject param){
        JSONHelper.putParamByJson(mParam, param);
    }

    public void addParam(String key, Object value){
        // Null or empty keys are dropped silently, but a null value is still stored.
        if(!TextUtils.isEmpty(key)){
            mParam.put(key, value);
        }
    }

    public final void httpRequestMeetData(){
        String url = "cp/main.html?do=MeetPeriodData";
        doGet(url, url,mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                String dataContent = reponseResultBean.getData();
                // handlerInfo runs only when JSONUtils judges the data string to be a non-empty
                // object. Otherwise the request only dismisses loading.
                if (JSONUtils.isNotEmptyObject(dataContent)) {
                    JSONObject content = JSON.parseObject(dataContent);
                    CPMatchBean matchBean = new CPMatchBean();
                    matchBean.parse(content);
                    getView().handlerInfo(matchBean);
                }
                return false;
            }
        });
    }


    public void httpSettingAutoMatching(final boolean state){
        final String url = "member/setting.html?do=update";
        // This is a separate map, so the setting update never carries any mParam entries.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("type", "member_setting");
        param.put("key", "open_recommend");
        // true is sent as "1" and false as "0".
        param.put("value", state ? "1" : "0");
        doPost(url,
                url,
                param,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }
                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        // The response is not forwarded to the view, so the loading indicator is
                        // the only sign the request ran.
                        return false;
                    }
                });
    }

    public List<MixItemBean> getAutoMatchDialogContent(){
        List<MixItemBean> mixItemBeans = new ArrayList<>();
        // A size-15 header in #FF333333 comes first, followed by two size-13 points in #FF666666.
        // The leading newline in each later piece puts it on its own line.
        mixItemBeans.add(new MixItemBean("关闭后：", 15, "#FF333333", true));
        mixItemBeans.add(new MixItemBean("\n1、宝贝将不会出现在CP广场 ", 13, "#FF666666", false));
        mixItemBeans.add(new MixItemBean("\n2、系统将不会自动推荐合适的CP", 13, "#FF666666", false));
        return mixItemBeans;
    }


    public void httpRequestSystemMatchData(){
        String url = "cp/main.html?do=matchCp";
        // Sends no parameters and shows no loading indicator. The view hears nothing unless a
        // match happened.
        doGet(url, url,null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                String dataContent = reponseResultBean.getData();
                if (JSONUtils.isNotEmptyObject(dataContent)) {
                    JSONObject content = JSON.parseObject(dataContent);
                    // getBooleanValue yields false when the key is missing, so only an explicit
                    // true triggers handledMatchSucceed.
                    if(content.getBooleanValue("matched")){
                        getView().handledMatchSucceed();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
