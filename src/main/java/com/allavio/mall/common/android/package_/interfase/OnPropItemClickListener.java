/*
 * Callback for a prop item click: the clicked view, a direction, a click type and that item's
 * bean.
 */
package com.allavio.mall.common.android.package_.interfase;

import android.view.View;

import com.allavio.mall.common.android.package_.bean.PropListBean;

public interface OnPropItemClickListener {
    void onClickProp(View view, int direction, int clickType, PropListBean bean);
}
