/*
 * Hosts a topic detail page made of a fragment declared in the layout and a custom toolbar. Intent
 * extras are collected into a ParamBean in onBeforeCreate. initViews finds the fragment by tag and
 * passes it the parameters as a string argument under "param", then wires the toolbar's back and
 * more buttons. Through IPKDActivity the fragment pushes the title and app-bar scroll percentage
 * to the toolbar, and target callbacks are forwarded to the fragment. Both fields stay null until
 * initViews has set them, so every use checks them first.
 */
package com.allavio.mall.content.topic.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.listener.IPKDActivity;
import com.allavio.mall.content.topic.detail.fragment.TopicDetailFragment;
import com.allavio.mall.content.topic.detail.view.TopicDetailToolBar;

public class TopicDetailActivity extends BaseMallActivity implements IPKDActivity {

    private ParamBean paramBean;

    private TopicDetailFragment topicDetailFragment;
    private TopicDetailToolBar topicDetailToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.content_topic_detail_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        paramBean = new ParamBean();
        paramBean.putParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // 对Fragment规则的处理
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("topic_detail_fragment");
        // If no fragment has this tag or it is another type, topicDetailFragment stays null, and
        // both the more button and callback forwarding do nothing.
        if(fragment instanceof TopicDetailFragment){
            topicDetailFragment = (TopicDetailFragment) fragment;
            Bundle bundle = new Bundle();
            bundle.putString("param", paramBean.toString());
            fragment.setArguments(bundle);
        }

        // 头部的标题栏处理
        topicDetailToolBar = findViewById(R.id.content_topic_detail_header_view);
        topicDetailToolBar.setOnClickBackListener(this::onBackPressed);
        topicDetailToolBar.setOnClickMoreListener(this::moreBtnEvent);
    }

    @Override
    public void setTitle(String title, boolean changedImmerseStatusBar) {
        if(topicDetailToolBar != null){
            topicDetailToolBar.setTitle(title, changedImmerseStatusBar);
        }
    }

    @Override
    public void appBarScrolled(int percentage) {
        if(topicDetailToolBar != null){
            // The absolute value is passed, so a percentage of -40 and 40 give the toolbar the
            // same theme.
            topicDetailToolBar.changedToolBarTheme(Math.abs(percentage));
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBack) {
        super.handlerTargetCallback(targetCallBack);

        // The activity's own handling runs first, then the fragment gets the same callback.
        if(topicDetailFragment != null){
            topicDetailFragment.handlerTargetCallback(targetCallBack);
        }
    }

    private void moreBtnEvent(View view){
        if(topicDetailFragment != null){
            topicDetailFragment.showShareDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the toolbar release what it holds once the activity is gone.
        if(topicDetailToolBar != null){
            topicDetailToolBar.onDestroy();
        }
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
