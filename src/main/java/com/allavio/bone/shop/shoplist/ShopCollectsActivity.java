/*
 * Inflates the collect layout, then looks up the fragment tagged "shop_list_collect_fragment" and
 * gives it an arguments bundle whose "page_name" is "collect". If no fragment with that tag is
 * found, the method returns and nothing is passed on.
 */
package com.allavio.bone.shop.shoplist;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseMallActivity;

public class ShopCollectsActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.shop_list_collect_layout;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("shop_list_collect_fragment");
        if(null == fragment){
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("page_name" , "collect");
        fragment.setArguments(bundle);
    }
}
