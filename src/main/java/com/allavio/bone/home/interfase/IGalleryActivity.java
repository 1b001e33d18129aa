/*
 * Callback contract handing an implementer the list of bottom floating buttons.
 */
package com.allavio.bone.home.interfase;

import com.allavio.mall.common.android.bean.ButtonBean;

import java.util.List;

public interface IGalleryActivity {
    /**
     * 处理底部悬浮按钮
     */
    void handledButton(List<ButtonBean> buttons);

}
