/*
 * Shows a fixed island screen in browse mode, where the listed entries and the bottom tab bar all
 * open the privacy AgreementDialog instead of their own features. Agreeing goes to
 * PreLoginActivity if the island has not been shown for this account, or to login otherwise, then
 * finishes. Disagreeing finishes the activity and exits the app through MyApplication.exit.
 */
package com.allavio.sheguo.bone.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.agreement.AgreementDialog;
import com.allavio.mall.common.agreement.ImpPrivacyAgreementSupport;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.common.MyApplication;
import com.allavio.sheguo.bone.widget.MainTabLayout202204;

/**
 * 浏览模式界面，点击其中的入口会弹出隐私协议提示
 */
public class BrowseModeActivity extends BaseMallActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EpetTextView textView = findViewById(R.id.index_island_2023_island_info_total);
        // The totals are fixed text written here and are not loaded from any data.
        textView.setText("繁荣度: 1000w    岛民数: 10w");

        int[] ids = new int[]{
                R.id.index_island_2023_island_info_bg,      //岛屿信息
                R.id.index_island_2023_icon_foster,         //领养center
                R.id.index_island_2023_icon_trade,          //交易所
                R.id.index_island_2023_icon_shop,           //岛内商店
                R.id.index_island_2023_icon_map,            //岛屿地图
                R.id.index_island_2023_badge_group,         //徽章数量

        };
        // Every id must exist in the layout from getLayoutId: for a missing view, findViewById
        // returns null and setOnClickListener throws.
        for (int id:ids){
            findViewById(id).setOnClickListener(this::showAgreementTipDialog);
        }


        //底部导航开启浏览模式，点击时同样弹出协议提示
        MainTabLayout202204 mainTabLayout = findViewById(R.id.browser_mode_activity_tab_view);
        // With browse mode enabled, tab taps go to the browser listener, so the tab bar opens the
        // same agreement prompt as the entries above.
        mainTabLayout.setEnableBrowserMode(true);
        mainTabLayout.setOnBrowserListener(this::showAgreementTipDialog);
    }

    private void showAgreementTipDialog(View view) {
        // A new dialog and listener are built on every tap, so each prompt starts fresh.
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setPrivacyAgreementListener(new ImpPrivacyAgreementSupport(this) {
            @Override
            public void agreeAgreement() {
                super.agreeAgreement();
                // The isShowedIsland flag chooses the next screen: false leads to
                // PreLoginActivity, true goes straight to login. This activity finishes in both
                // cases.
                if(!AccountServiceImpl.getInstance().isShowedIsland()){
                    startActivity(new Intent(BrowseModeActivity.this, PreLoginActivity.class));
                }else {
                    EpetRouter.goLogin(BrowseModeActivity.this);
                }
                BrowseModeActivity.this.finish();
            }

            @Override
            public void disAgreeExit(Dialog dialog, View button) {
                super.disAgreeExit(dialog, button);
                // The activity is finished before the application-wide exit is called.
                BrowseModeActivity.this.finish();
                ((MyApplication)BrowseModeActivity.this.getApplication()).exit();
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_browse_mode_layout;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        //状态栏设计
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
