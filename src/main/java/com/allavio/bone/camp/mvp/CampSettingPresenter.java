/*
 * Loads and edits camp settings. initParam copies the Intent extras into parameter, which every
 * request then sends. httpInitCampSetting fetches the settings and rebuilds itemBeans, the row
 * list for the screen, before passing both to the view. Saving a field writes it into parameter
 * and reloads the page on success, while leaving the camp and switching auto match only report
 * success to the view.
 */
package com.allavio.bone.camp.mvp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.setting.CampSettingBean;
import com.allavio.bone.camp.bean.setting.CampSettingItemBean;
import com.allavio.bone.camp.mvp.contract.ICampSettingView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

public class CampSettingPresenter extends BaseEpetPresenter<ICampSettingView> {

    /**
     * httpSaveCampSetting uses its type argument as the parameter key, so passing one of these
     * sends a parameter under that name, e.g. camp_name.
     */
    public static final String TYPE_CAMP_NAME = "camp_name";
    public static final String TYPE_CAMP_LEVEL = "camp_level";
    public static final String TYPE_CAMP_COMFORTABLE = "camp_comfortable";
    public static final String TYPE_CAMP_AUTO_MATCH = "camp_auto_match";
    public static final String TYPE_CAMP_WELCOME = "camp_welcome";

    /**
     * Shared by every request and never cleared, so values stored by a save are also sent with
     * later requests.
     */
    private final TreeMap<String ,Object> parameter = new TreeMap<>();
    /**
     * One list is reused across loads, and the view receives this same instance each time.
     */
    private final List<CampSettingItemBean> itemBeans = new ArrayList<>();

    public void initParam(Intent intent){
        JSONHelper.putParamsByIntent(parameter,intent);
    }

    public String getCampId(){
        // Throws NullPointerException when parameter holds no camp_id.
        return Objects.requireNonNull(parameter.get("camp_id")).toString();
    }

    public void httpInitCampSetting(){
        String url = "camp/setting.html?do=Init";
        doGet(url, url, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestUrl) {
                super.onStart(requestUrl);
                getView().showLoading();
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                CampSettingBean settingBean = new CampSettingBean();
                settingBean.parse(jsonObject);
                // The rows must be rebuilt before the view call, because the view receives
                // itemBeans together with the bean.
                onCreateListData(settingBean);
                getView().handledSettingInit(settingBean, itemBeans);
                return false;
            }
        });
    }

    /**
     * Clears and refills the rows in display order. First comes a row built from a drawable with
     * the title "营地", then the name, the level and comfort rows with their targets, and the
     * auto-match switch. Last come a "我的" row with a top margin of 50 and the welcome text row
     * with its hint.
     */
    private void onCreateListData(CampSettingBean bean){
        itemBeans.clear();
        itemBeans.add(new CampSettingItemBean(R.drawable.chat_camp_icon_setting_camp,"营地"));
        itemBeans.add(new CampSettingItemBean(TYPE_CAMP_NAME,"营地名称",bean.campName,""));
        itemBeans.add(new CampSettingItemBean(TYPE_CAMP_LEVEL,"营地等级",bean.level.text,"")
                .setTarget(bean.level.target));
        itemBeans.add(new CampSettingItemBean(TYPE_CAMP_COMFORTABLE,"舒适度",bean.comfort.text,"")
                .setTarget(bean.comfort.target));
        itemBeans.add(new CampSettingItemBean(TYPE_CAMP_AUTO_MATCH,"自动匹配新成员",bean.isAutoMatch,"自动匹配新成员介绍"));

        itemBeans.add(new CampSettingItemBean(R.drawable.chat_camp_icon_setting_user,"我的")
                .setMarginTop(50));
        itemBeans.add(new CampSettingItemBean(TYPE_CAMP_WELCOME,"迎新语",bean.welcomeWords,"鹰心语")
                .setHint("不使用任何迎新语"));
    }

    public void httpSaveCampSetting(String type,String name){
        // The type string becomes the parameter key, e.g. TYPE_CAMP_NAME stores the value under
        // camp_name, and that entry stays in parameter for all later requests.
        parameter.put(type,name);
        String url = "camp/setting.html?do=SaveName";
        doPost(url, url, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestUrl) {
                super.onStart(requestUrl);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                // A successful save reloads the whole settings page, so the rows show the values
                // fetched again from the server.
                httpInitCampSetting();
                return false;
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                getView().dismissLoading();
            }
        });
    }

    public void httpExitCamp(){
        String url = "camp/setting.html?do=Leave";
        doPost(url, url, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestUrl) {
                super.onStart(requestUrl);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                getView().exitCampSucceed();
                return false;
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                getView().dismissLoading();
            }
        });
    }

    public void httpAutoMatch(){
        String url = "camp/setting.html?do=SwitchAutoMatch";
        doPost(url, url, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestUrl) {
                super.onStart(requestUrl);
                getView().showLoading();
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                // Nothing is reloaded here; the view only learns that the switch request
                // succeeded.
                getView().setAutoMatchSucceed();
                return false;
            }
        });
    }


    @Override
    public void destroy() {

    }
}
