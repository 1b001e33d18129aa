/*
 * Translucent, immersive mask screen with a close button and a go button. The "target" extra
 * becomes an EpetTargetBean, and go opens that target and then closes the mask. Every way out
 * fades the screen away.
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.pet.life.R;

/**
 * CP引导遮罩页面，透明背景
 */
public class CPLuckGuideMaskActivity extends BaseMallActivity {

    private EpetTargetBean targetBean;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_interact_mask_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Without an intent there is no target to read, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        String jsonValue = getIntent().getStringExtra("target");
        targetBean = new EpetTargetBean(jsonValue);

        findViewById(R.id.cp_life_mask_close).setOnClickListener(v -> finish());
        findViewById(R.id.cp_life_mask_go).setOnClickListener(v -> {
            ViewClickUtils.goTarget(targetBean, getContext());
            finish();
        });
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The same fade-out is also set in finish, so closing by the buttons or by other means
        // ends with the fade.
        overridePendingTransition(0, R.anim.resource_fade_out_duration_300);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_fade_out_duration_300);
    }
}
