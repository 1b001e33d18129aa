/*
 * Shows the feeder's notification settings as a list and lets the user change each entry. Settings
 * are fetched through BaseFeedModel on every resume and refreshPage, parsed into a
 * FeedWarnSettingBean and bound to NoticeSettingAdapter. Tapping a row sends that row's key and
 * type. A "locker" type then opens a sync dialog, and any other type refetches the list. A banner
 * with a shortcut to the system notification settings is visible only while app notifications are
 * disabled.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.adapter.NoticeSettingAdapter;
import com.allavio.bone.device.feed.bean.NoticeSettingBean;
import com.allavio.bone.device.feed.bean.setting.FeedWarnSettingBean;
import com.allavio.bone.device.feed.mvp.BaseFeedModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.system.AppBroadcatUtils;
import com.allavio.mall.common.widget.EpetRecyclerView;

/**
 * 通知设置
 */
public class FeedNoticeActivity extends BaseFeedActivity {

    /**
     * One model instance serves both the list fetch and the change requests.
     */
    @NonNull
    private final BaseFeedModel model = new BaseFeedModel();
    private NoticeSettingAdapter mSettingAdapter;
    private View mNoticeGroupView;

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_notice_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.mNoticeGroupView = findViewById(R.id.df_notice_permission_group);
        // 到授权的地方
        findViewById(R.id.df_notice_permission_btn).setOnClickListener(view -> EpetRouter.goNotification(getContext()));
        // 初始化列表
        EpetRecyclerView recyclerView = findViewById(R.id.df_notice_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mSettingAdapter = new NoticeSettingAdapter();
        // The row's type is passed along because httpChangeSetting uses it to choose the follow-up
        // after success.
        this.mSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeSettingBean item = mSettingAdapter.getItem(position);
            httpChangeSetting(item.getKey(), item.getType());
        });
        recyclerView.setAdapter(mSettingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is re-checked on every resume, so returning from the system notification
        // settings updates the banner.
        if(null != this.mNoticeGroupView) {
            this.mNoticeGroupView.setVisibility(AppBroadcatUtils.isNotificationEnable(getContext()) ? View.GONE : View.VISIBLE);
        }
        httpRequestData();
    }

    @Override
    public void refreshPage(@Nullable JSONObject datas) {
        super.refreshPage(datas);
        httpRequestData();
    }

    /**
     * 请求所有默认数据
     */
    private void httpRequestData(){
        // Each response parses the data string as JSON into a fresh bean, which replaces the
        // adapter's contents.
        this.model.httpRequestWarnSetting(mParams,getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                JSONObject jsonObject = JSON.parseObject(data.getData());
                FeedWarnSettingBean bean = new FeedWarnSettingBean();
                bean.parse(jsonObject);
                FeedNoticeActivity.this.mSettingAdapter.bindData(bean);
                return false;
            }
        });
    }

    /**
     * 请求设置
     */
    private void httpChangeSetting(String key, String type) {
        this.model.httpRequestSetting(key,cloneParams(),getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public void onStart(String url) {
                super.onStart(url);
                FeedNoticeActivity.this.showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                FeedNoticeActivity.this.dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                // For "locker", the response data becomes a loading bean tagged
                // "feed_setting_change". Its title is set after parse, so "正在同步" is what shows
                // even if parse filled a title in.
                if("locker".equals(type)){
                    // 如果是开关闭锁的话
                    BaseLoadingBean loadingBean = new BaseLoadingBean("feed_setting_change");
                    loadingBean.parse(data.getData());
                    loadingBean.setTitle("正在同步");
                    FeedNoticeActivity.this.showSynchronizationDataDialog(loadingBean);
                }else{
                    // 重新请求数据
                    httpRequestData();
                }
                return false;
            }
        });
    }
}
