/*
 * Callback that receives the ButtonBean of a clicked button.
 */
package com.allavio.mall.common.listener;

import com.allavio.mall.common.android.bean.ButtonBean;

public interface PropAttrButtonClickListener {

    void buttonCLickEvent(ButtonBean buttonBean);
}
