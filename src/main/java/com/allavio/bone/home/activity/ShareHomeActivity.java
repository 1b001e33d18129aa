/*
 * Screen for sharing a home-page screenshot: it reuses ShareScreenShotActivity with its own
 * layout, a translucent background and no common style.
 */
package com.allavio.bone.home.activity;

import android.os.Bundle;

import com.allavio.bone.home.R;
import com.allavio.mall.common.android.activity.ShareScreenShotActivity;

/**
 * @describe 首页分享的ScreenShot
 */
public class ShareHomeActivity extends ShareScreenShotActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.home_share_screen_shot_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so that it applies to this close: 0 gives the screen
        // underneath no enter animation, and this screen slides out to the bottom.
        overridePendingTransition(0, com.allavio.mall.content.R.anim.resource_translate_out_to_bottom_duration_300);
    }

}
