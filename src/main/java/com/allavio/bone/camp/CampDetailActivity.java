/*
 * Camp detail screen that hosts a single CampMainFragment. It passes tab switches, target
 * callbacks, broadcast actions, send results and page refreshes on to that fragment. The fragment
 * is built in initViews from the intent extras and added under the tag campDetail.
 */
package com.allavio.bone.camp;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.fragment.camp.CampMainFragment;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.target.bean.TargetCallBackBean;

/**
 * 营地详情页面
 */
public class CampDetailActivity extends BaseMallActivity {
    /**
     * Set in initViews; null before then, which the null checks below guard against.
     */
    private CampMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The camp fragments take their params in constructors and cannot be restored, so after a
        // recreation the page is built afresh from its intent rather than from the saved state.
        if (null != savedInstanceState) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_camp_detail_layout;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mainFragment = new CampMainFragment(getIntent().getExtras());
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        transaction.add(R.id.chat_camp_fragment_layout, mainFragment,"campDetail").commitAllowingStateLoss();
    }

    /**
     * 切换Tab
     */
    public void switchTab(String tabId){
        // Ignores tab switches that arrive before initViews has created the fragment.
        if(null == mainFragment){
            return;
        }
        mainFragment.switchTab(tabId);
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean){
        super.handlerTargetCallback(callBackBean);
        // The fragment gets the callback after the base activity has handled it.
        mainFragment.handlerTargetCallback(callBackBean);
    }

    @Override
    public boolean isNeedRegisterMessageBroadcast() {
        return true;
    }

    @Override
    public void onMessageReceive(String action) {
        super.onMessageReceive(action);
        // Broadcast registration is enabled above, so received actions reach the fragment through
        // here.
        mainFragment.onMessageReceive(action);
    }

    public void onSendMessageSucceed(JSONObject sendObj, String type){
        if(null != mainFragment){
            mainFragment.onSendMessageSucceed(sendObj, type);
        }
    }

    @Override
    public void refreshPage(JSONObject data){
        super.refreshPage(data);
        // Stops after the base refresh when the data is null or empty, or when no fragment exists
        // yet.
        if(null == data || data.isEmpty() || null == mainFragment){
            return;
        }
        mainFragment.pageRefresh(data);
    }
}
