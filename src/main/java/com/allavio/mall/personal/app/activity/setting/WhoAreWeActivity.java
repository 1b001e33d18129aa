/*
 * Static information page: it only supplies its layout to BaseMallActivity, and its initViews adds
 * nothing to the base setup.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.os.Bundle;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.personal.R;

public class WhoAreWeActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_who_are_we_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }
}
