/*
 * Hosts the PK detail screen: it reads launch parameters from the Intent, forwards them as a JSON
 * string to the PKDetailFragment found in its layout, and owns the top toolbar. The fragment calls
 * back through IPKDActivity to set the title and to report app bar scrolling. Toolbar back and
 * more clicks, and target callbacks, flow from here into the fragment.
 */
package com.allavio.mall.content.pk.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.listener.IPKDActivity;
import com.allavio.mall.content.topic.detail.view.TopicDetailToolBar;

/**
 * pk详情
 */
public class PKDetailActivity extends BaseMallActivity implements IPKDActivity {
    private PKDetailFragment mPKDetailFragment;
    /**
     * 参数
     */
    private ParamBean paramBean;

    private TopicDetailToolBar topicDetailToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.content_pk_detail_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        paramBean = new ParamBean();
        // paramBean must be built here because initViews serialises it into the fragment's
        // arguments.
        paramBean.putParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Fragment find = getSupportFragmentManager().findFragmentByTag("pk_detail_fragment");
        if (find instanceof PKDetailFragment) {
            mPKDetailFragment = (PKDetailFragment) find;
            Bundle bundle = new Bundle();
            // The fragment reads this "param" string in onActivityCreated and parses it with
            // JSON.parseObject, so toString must yield JSON text.
            bundle.putString("param", paramBean.toString());
            find.setArguments(bundle);
        }

        topicDetailToolBar = findViewById(R.id.content_pk_detail_toolbar_view);
        topicDetailToolBar.setOnClickBackListener(this::onBackPressed);
        topicDetailToolBar.setOnClickMoreListener(this::moreBtnEvent);
    }

    @Override
    public void setTitle(String title, boolean isMask) {
        if (topicDetailToolBar != null) {
            topicDetailToolBar.setTitle(title, isMask);
        }
    }

    @Override
    public void appBarScrolled(int verticalOffset) {
        if (topicDetailToolBar != null) {
            // AppBarLayout offsets are zero when expanded and grow negative while collapsing, so
            // the absolute value gives how far the bar has scrolled.
            topicDetailToolBar.changedToolBarTheme(Math.abs(verticalOffset));
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        super.handlerTargetCallback(callBackBean);
        // Lets the fragment reload the currently visible tab.
        if (mPKDetailFragment != null) {
            mPKDetailFragment.handlerTargetCallback(callBackBean);
        }
    }

    private void moreBtnEvent(View v) {
        if (mPKDetailFragment != null) {
            mPKDetailFragment.showShareDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != topicDetailToolBar) {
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
