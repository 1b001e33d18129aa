/*
 * Contract for pushing a picked value, passed untyped, into a publish item's model and its view.
 */
package com.allavio.mall.content.publish.operation.refresh;

import android.view.View;

import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

public interface IPublishItemRefreshOperation {
    void apply(View view, BasePublishItemBean bean, Object data);
}
