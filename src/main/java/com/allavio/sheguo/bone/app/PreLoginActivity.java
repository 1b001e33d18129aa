/*
 * Shows the welcome layout once and routes onward when it is tapped. Setting the showed-island
 * flag in onCreate makes WelcomeActivity skip this screen on later launches. A tap opens the main
 * activity, passing the "target" extra, if the user is logged in, or otherwise the login screen.
 * In both cases this activity then finishes.
 */
package com.allavio.sheguo.bone.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.sheguo.bone.R;
import com.allavio.util.helper.statusbar.StatusBarHelper;

/**
 * 预登录页面
 *
 */
public class PreLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏全屏
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setScreenFullStatusBar(this);
        AccountServiceImpl.getInstance().setShowedIsland(true);
        setContentView(R.layout.app_activity_welcome_layout);
        findViewById(R.id.app_welcome_go_login_layout).setOnClickListener(this::goMainActivity);
    }

    private void goMainActivity(View view) {
        if (AccountServiceImpl.getInstance().isLogin()) {
            Intent intent = getIntent();
            // With no intent, an empty target is passed instead.
            EpetRouter.goMainActivity(this, intent == null ? "" : intent.getStringExtra("target"));
        } else {
            EpetRouter.goLogin(this);
        }
        finish();
    }

}
