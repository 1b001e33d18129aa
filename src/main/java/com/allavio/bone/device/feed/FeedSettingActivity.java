/*
 * Feeder settings screen that turns each settings row into navigation, fetches a questionnaire
 * target, and handles device removal. Most rows pass a fixed key to the inherited goPage.
 * initViews attaches all listeners and only then calls initData, whose request callback stores the
 * parsed questionnaire target as the questionnaire row's tag. The delete row opens a confirmation
 * dialog whose callback starts the unbind request. A successful unbind closes the activity
 * registered under "FeedDetailActivity" and then this screen.
 */
package com.allavio.bone.device.feed;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.device.R;
import com.allavio.bone.device.dialog.DeviceConfirmDialog;
import com.allavio.bone.device.mvp.BaseDeviceModel;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;

import java.util.TreeMap;

public class FeedSettingActivity extends BaseFeedActivity {
    private View mQuestionnaireView;

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_setting_activity_layout;
    }

    @Override
    protected void initViews(Bundle params){
        super.initViews(params);

        // The header helper comes from the base class and may be null here, so the transparent
        // background is only applied when it exists.
        if (null != mHeadHelper) {
            mHeadHelper.setBackgroundColor(Color.TRANSPARENT);
        }

        findViewById(R.id.df_setting_item_plant).setOnClickListener(v -> goPage("feeder_plant"));
        findViewById(R.id.df_setting_item_call).setOnClickListener(v -> goPage("sound_manager"));
        findViewById(R.id.df_setting_item_volume).setOnClickListener(v -> goPage("device_volume"));
        findViewById(R.id.df_setting_item_l_setting).setOnClickListener(v -> goPage("device_l_setting"));
        findViewById(R.id.df_setting_item_love).setOnClickListener(v -> goPage("device_love"));
        findViewById(R.id.df_setting_item_evening).setOnClickListener(v -> goPage("device_evening"));
        findViewById(R.id.df_setting_item_tour).setOnClickListener(v -> goPage("device_feeder_travel"));
        findViewById(R.id.df_setting_item_warn).setOnClickListener(v -> goPage("feeder_notice"));
        findViewById(R.id.df_setting_item_detail).setOnClickListener(v -> goPage("device_info"));
        findViewById(R.id.df_setting_item_question).setOnClickListener(v -> goPage("device_fqa"));
        findViewById(R.id.df_setting_item_4g).setOnClickListener(v -> goPage("device_4g_days"));

        // Kept as a field because the settings request callback sets its tag later; until that
        // request succeeds with data, the tag stays unset.
        mQuestionnaireView = findViewById(R.id.df_setting_item_questionnaire);
        mQuestionnaireView.setOnClickListener(ViewClickUtils::viewClickEvent);

        // The customer-service target comes from global app configs, not from the settings
        // request, so this row works before initData returns.
        findViewById(R.id.df_setting_item_custom).setOnClickListener(v -> {
            ViewClickUtils.goTarget(SystemConfig.APP_CONFIGS.getKefuTargetJjd(), getContext());
        });


        findViewById(R.id.df_setting_delete_device).setOnClickListener(v -> {
            DeviceConfirmDialog deviceConfirmDialog = new DeviceConfirmDialog(getContext());
            deviceConfirmDialog.setIcon(R.drawable.device_icon_unbind);
            deviceConfirmDialog.setTitle("删除设备");
            deviceConfirmDialog.setContent("设备即将从用具页移除并和当前账号解除绑定关系，设备的数据将会一并清空，确定删除吗？");
            deviceConfirmDialog.setSureButton("确定删除");
            deviceConfirmDialog.setCancelButton("我再想想");
            deviceConfirmDialog.setOnButtonClickListener((dialogInterface, isSureButton) -> {
                httpUnbindDevice();
                return true;
            });
            deviceConfirmDialog.show();
        });

        // Must run after mQuestionnaireView is assigned above, because the asynchronous callback
        // writes to that field.
        initData();
    }

    private void initData() {
        BaseDeviceModel baseDeviceModel = new BaseDeviceModel();
        final TreeMap<String, Object> params = new TreeMap<>();
        // The settings request carries only the device id under "device_id"; the TreeMap keeps
        // parameter keys sorted.
        params.put("device_id", getDeviceId_2());
        baseDeviceModel.httpRequestSetting(params, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String info, ReponseResultBean resultBean) {
                final String data = resultBean.getData();
                // An empty or null data string exits early, leaving the questionnaire row without
                // a target tag.
                if (TextUtils.isEmpty(data)){
                    return false;
                }
                // The response data is parsed as a JSON object and only its "questionnaire_target"
                // object is wrapped into a target bean.
                final EpetTargetBean questionnaireTarget = new EpetTargetBean(JSON.parseObject(data).getJSONObject("questionnaire_target"));
                mQuestionnaireView.setTag(questionnaireTarget);
                return false;
            }
        });
    }

    public void httpUnbindDevice(){
        BaseDeviceModel baseDeviceModel = new BaseDeviceModel();
        // The unbind call passes the device id separately with an empty parameter map, tied to
        // this activity's Rx lifecycle.
        baseDeviceModel.httpUnbindDevice(getDeviceId_2(), new TreeMap<>(), getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                // The loading indicator shown on start is dismissed in onComplete, pairing the two
                // around the request.
                FeedSettingActivity.this.showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                FeedSettingActivity.this.dismissLoading();
            }

            @Override
            public boolean onSuccess(String info, ReponseResultBean resultBean) {
                // The detail screen is finished by name before this one, so neither screen for the
                // removed device stays open.
                AppManager.newInstance().finish("FeedDetailActivity");
                FeedSettingActivity.this.finish();
                return false;
            }
        });
    }

}
