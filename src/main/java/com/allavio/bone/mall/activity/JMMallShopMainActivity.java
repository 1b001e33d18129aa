/*
 * Shows the shop main page whose content and logic sit in JMMallShopMainFragment. The activity
 * only supplies the layout, the back button and the window style, and it hands each target
 * callback to the fragment after the base class handles it.
 */
package com.allavio.bone.mall.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.allavio.bone.mall.R;
import com.allavio.bone.mall.fragment.JMMallShopMainFragment;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.target.bean.TargetCallBackBean;

/**
 * 店铺主页，逻辑处理在JMMallShopMainFragment中
 */
public class JMMallShopMainActivity extends BaseMallActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.mall_box_main_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.mall_jmd_mall_shop_main_back).setOnClickListener(this::onBackPressed);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean bean) {
        super.handlerTargetCallback(bean);
        // The fragment is found by its tag; if it is missing or of another type, only the base
        // handling runs.
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("jmd_mall_shop_main_fragment");
        if (fragmentByTag instanceof JMMallShopMainFragment) {
            ((JMMallShopMainFragment) fragmentByTag).handlerTargetCallback(bean);
        }
    }
}
