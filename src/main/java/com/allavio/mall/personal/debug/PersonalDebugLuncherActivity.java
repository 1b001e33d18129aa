/*
 * Activity built on BaseMallActivity whose getLayoutId returns 0, so it names no layout resource.
 */
package com.allavio.mall.personal.debug;

import com.allavio.mall.common.android.BaseMallActivity;

public class PersonalDebugLuncherActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
