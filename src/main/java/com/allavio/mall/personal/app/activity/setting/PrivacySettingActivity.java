/*
 * Shows switch-style privacy settings and sends each switch change to the server. onBeforeCreate
 * passes the intent to the presenter before initViews builds the list and requests the settings;
 * the presenter answers through handleListBeans and, after a change, handleSettingItemUpdate. The
 * list-name callbacks of the shared contract are left empty here.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.adapter.SystemSettingListAdapter;
import com.allavio.mall.personal.app.mvp.bean.setting.SystemSettingBean;
import com.allavio.mall.personal.app.mvp.contract.ISystemSettingContract;
import com.allavio.mall.personal.app.mvp.presenter.setting.SystemSettingPresenter;

import java.util.List;

/**
 * 隐私信息设置
 */
public class PrivacySettingActivity extends BaseMallActivity
                                             implements ISystemSettingContract.View {

    private final SystemSettingPresenter presenter =  new SystemSettingPresenter();

    private SystemSettingListAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_privacy_activity_layout;
    }

    @Override
    public SystemSettingPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        presenter.initParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // A non-empty title extra replaces the header title; otherwise the default title stays.
        final String defTitle = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(defTitle)){
            getHeadHelper().setTitle(defTitle);
        }
        RecyclerView recyclerView = findViewById(R.id.personal_privacy_setting_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new SystemSettingListAdapter());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The request carries the row position as a string and the flipped value, e.g. a row
            // that is on sends "0" and one that is off sends "1"; the row itself is not changed
            // until the presenter calls back.
            if(view.getId() == R.id.setting_item_0_switch){
                //表明切换了开关
                SystemSettingBean settingBean = mAdapter.getData().get(position);
                presenter.httpUpdatePrivacySettingItem(String.valueOf(position),
                                                                settingBean.getKey(),
                                                                settingBean.isValue() ? "0":"1");
            }
        });
        presenter.httpRequestPrivacySetting();
    }

    @Override
    public void handleListBeans(List<SystemSettingBean> listData) {
        // A null or empty result is ignored, keeping whatever rows are already shown.
        if(listData == null || listData.isEmpty()){
            return;
        }
        mAdapter.replaceData(listData);
    }

    @Override
    public void handleSettingItemUpdate(String position, String key, boolean newValue) {
        // The position comes back as the string sent by the switch handler and is parsed back to
        // an index. The stored value becomes true when newValue matches whether key equals "1",
        // e.g. key "1" with true gives true and key "0" with true gives false; only that row is
        // redrawn.
        int intPosition = Integer.parseInt(position);
        SystemSettingBean settingBean = mAdapter.getData().get(intPosition);
        settingBean.setValue((newValue== getValueBoolean(key)));
        mAdapter.notifyItemChanged(intPosition);
    }
    private boolean getValueBoolean(String value){
        return "1".equals(value);
    }

    @Override
    public void handledEmptyStatus(int pageAction) {}

    @Override
    public void handledLoadComplete() {}

    @Override
    public void handledRemovePrivacyName(int position) {}

    @Override
    public void handlerLogout(boolean success) {}

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
