/*
 * An activity for the shop main screen that supplies its layout and keeps the base class's view
 * setup unchanged.
 */
package com.allavio.bone.shop.shoplist.activity;

import android.os.Bundle;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseMallActivity;

public class ShopMainActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        // Layout that BaseMallActivity inflates for this screen.
        return R.layout.shop_act_shop_main_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }
}
