/*
 * Callback fired when a header entry is checked, receiving its HeaderBean.
 */
package com.allavio.mall.content.publish.listener;

import com.allavio.mall.content.publish.mvp.bean.HeaderBean;

public interface HeaderCheckListener {
    void checkedEvent(HeaderBean bean);
}
