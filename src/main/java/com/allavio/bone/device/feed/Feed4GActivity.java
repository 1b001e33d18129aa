/*
 * Screen for a feeder's 4G plan that shows the remaining days and lets the user enter a code to
 * add days. The presenter refetches the days on every resume and on each refreshPage push. The
 * change flow runs through two dialogs. The first collects the code and asks the presenter for
 * change info. handledChangeInfo then closes it and opens a confirmation dialog showing the days.
 * Confirming posts the payload the presenter supplied, and handledPostResult reloads the days.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.dialog.DF4GChange1Dialog;
import com.allavio.bone.device.feed.dialog.DF4GChange2Dialog;
import com.allavio.bone.device.feed.mvp.Feed4GPresenter;
import com.allavio.bone.device.feed.mvp.contract.IFeed4GView;
import com.allavio.mall.common.widget.EpetTextView;

public class Feed4GActivity extends BaseFeedActivity implements IFeed4GView {
    /**
     * One instance, created with the activity, is returned from createPresenter and also called
     * directly here, so its callbacks and these calls share state.
     */
    private final Feed4GPresenter presenter = new Feed4GPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_4g_activity_layout;
    }

    @Override
    public Feed4GPresenter createPresenter() {
        return presenter;
    }//end of createPresenter

    private EpetTextView mLeftDaysView;
    private DF4GChange1Dialog df4GChange1Dialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        mLeftDaysView = findViewById(R.id.df_4g_days);
        EpetTextView buyBtn = findViewById(R.id.df_4g_btn_buy);
        EpetTextView changeBtn = findViewById(R.id.df_4g_btn_change);
        changeBtn.setOnClickListener(this::onClickChangeDays);
    }//end of initViews

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        // After the base handling, the right action-bar button also calls onClickCustom.
        super.onClickCustom(view);
    }//end of onRightPressed

    @Override
    protected void onResume() {
        super.onResume();
        if(null != presenter){
            presenter.httpRequestData();
        }
    }

    @Override
    public void refreshPage(JSONObject data) {
        super.refreshPage(data);
        if(null != presenter){
            presenter.httpRequestData();
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    /**
     * 点击变更 以增天数
     * @param v 被点击的按钮
     */
    private void onClickChangeDays(View v) {
        // A new dialog is created on every click; the field holds the latest one so
        // handledChangeInfo can close it.
        df4GChange1Dialog = new DF4GChange1Dialog(getContext());
        df4GChange1Dialog.setOnCodeInputListener((view, s) -> presenter.httpRequestData(s));
        df4GChange1Dialog.show();

    }

    @Override
    public void handledLeftDays(String value) {
        mLeftDaysView.setText(value);
    }

    @Override
    public void handledChangeInfo(String value, String postData) {
        // Closes the code-input dialog only if it is still showing, before the confirmation dialog
        // opens.
        if(null != df4GChange1Dialog && df4GChange1Dialog.isShowing()){
            df4GChange1Dialog.dismiss();
        }
        DF4GChange2Dialog df4GChange2Dialog = new DF4GChange2Dialog(getContext());
        df4GChange2Dialog.bindDays(value);
        // postData is captured by this lambda, so confirming sends exactly the payload the
        // presenter returned for this code.
        df4GChange2Dialog.setOnButtonClickListener((dialog, which) -> {
            //开始提交数据
            presenter.httpPostExData(postData);
            return true;
        });
        df4GChange2Dialog.show();
    }

    @Override
    public void handledPostResult(boolean isSucceed) {
        // Reloads the days whether or not the post succeeded.
        presenter.httpRequestData();
    }
}
