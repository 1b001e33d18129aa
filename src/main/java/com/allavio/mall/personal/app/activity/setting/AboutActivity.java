/*
 * Shows the app version and a set of about-page actions, each a public method taking a View (the
 * signature an android:onClick layout attribute needs) that routes to a page, opens a web page,
 * clears the cache or checks for updates. initViews binds the views first, then initData starts a
 * silent version check that can light the update badge, then initEvent wires the logo tap counter
 * that reveals the crash log entry. The version service is configured through chained setters
 * right before each check, so the quiet check at start and the manual check in update() each set
 * their own dialog and toast flags.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.util.util.AppUtils;
import com.allavio.util.util.CacheUtils;
import com.allavio.widget.NewBadgeView;

/**
 * 关于界面
 */
public class AboutActivity extends BaseMallActivity {

    /**
     * Counts logo taps since the activity was created; it is never reset, so from the seventh tap
     * on every tap keeps the crash log bar visible.
     */
    private int logoClickCount;

    private EpetImageView mLogoIcon;

    private LinearLayout mCrashLogBar;

    private NewBadgeView mUpdateBadeView;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_about_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        String versionName = EpetService.getVersionService().getVersionName();
        EpetTextView versionView = findViewById(R.id.personal_setting_about_version);
        versionView.setText(versionName);
        mLogoIcon = findViewById(R.id.personal_setting_about_logo);
        mCrashLogBar = findViewById(R.id.crash_log_bar);
        mUpdateBadeView = findViewById(R.id.update_badge);
        initData();
        initEvent();
    }

    private void initData(){
        EpetService.getVersionService().setShowProgressDialog(false)
                            .setShowToast(false)
                            .checkNewsVersion(getContext(), (responseCode, versionBean) -> {
                                // This check runs without a progress dialog or toast, so its only
                                // visible result is the badge, set to 1 when the server reports an
                                // update; nothing is cleared when there is none.
                                if(versionBean.getHas_update()){
                                    mUpdateBadeView.setBadge(1);
                                }
                                return true;
                            });
    }
    private void initEvent(){
        mLogoIcon.setOnClickListener(v -> {
            logoClickCount++;
            // Seven taps reveal the bar, e.g. taps one to six do nothing and the seventh sets it
            // visible.
            if(logoClickCount >= 7){
                mCrashLogBar.setVisibility(View.VISIBLE);
            }
        });
    }

    public void whoAreWe(View view){

        EpetRouter.goPage(getContext(), "who_are_we");

    }

    public void protocol(View view){
        EpetRouter.goWeb(getContext(),"https://www.petmall.example/legal/userAgreement.html");
    }
    public void privateAgreement(View view){
        EpetRouter.goWeb(getContext(),"https://www.petmall.example/legal/privacy.html");
    }
    public void debunk(View view){
        EpetRouter.goPage(getContext(),"suggest");
    }
    public void permission(View view){
        AppUtils.goAppInfoDetails(this);
    }
    public void cache(View view){
        // Cleaning happens only after the user confirms in the dialog; dismissing it leaves the
        // cache untouched.
        EpetDialog.showConfirmDialogIcon(getContext(), getString(R.string.personal_confirm_clean_cache), (dialog, which) -> {
            CacheUtils.cleanCache(getContext());
            super.showToast(R.string.personal_clean_cache_success);
            return true;
        });
    }
    public void update(View view){
        // Unlike the check in initData, this one turns the progress dialog and toasts on and
        // passes no callback, so the service's own UI reports the outcome and the badge is not
        // touched.
        EpetService.getVersionService().setShowProgressDialog(true)
                            .setShowToast(true)
                            .checkNewsVersion(getContext(), null);
    }

    public void downLoadNewsApk(View view){
        EpetService.getVersionService().downLoadNewsApkByWeb(getContext());
    }

    public void crashLog(View view){
        EpetRouter.goPage(getContext(), "jmd_crash_log");
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

}
