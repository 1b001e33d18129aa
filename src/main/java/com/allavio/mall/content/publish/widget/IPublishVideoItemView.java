/*
 * Extends the shared item view contract with a DataDeleteListener, the same delete hook the image
 * view takes, but without an album listener.
 */
package com.allavio.mall.content.publish.widget;

import com.allavio.mall.content.publish.listener.DataDeleteListener;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

public interface IPublishVideoItemView<B extends BasePublishItemBean> extends IPublishItemView<B> {

    void setDataDeleteListener(DataDeleteListener dataDeleteListener);

}
