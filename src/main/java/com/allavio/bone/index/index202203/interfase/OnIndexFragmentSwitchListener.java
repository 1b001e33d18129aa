/*
 * Callback fired when the index switches to another fragment, passing that fragment and its menu
 * index.
 */
package com.allavio.bone.index.index202203.interfase;

import com.allavio.mall.common.android.BaseMallFragment;

public interface OnIndexFragmentSwitchListener {


    void onIndexFragmentSwitched(BaseMallFragment fragment, final int menuIndex);
}
