/*
 * Shows the log-off warning and, when the next button is tapped, routes to the log-off page and
 * finishes itself so pressing back there does not return here.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.os.Bundle;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.personal.R;

/**
 * 注销提示框
 */
public class LogOffTipsActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_log_off_tips_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.next_btn).setOnClickListener(view -> {
            EpetRouter.goPage(LogOffTipsActivity.this,"log_off");
            finish();
        });
    }

}
