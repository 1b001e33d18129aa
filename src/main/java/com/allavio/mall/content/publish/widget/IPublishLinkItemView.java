/*
 * Extends the shared item view contract with a LinkListener setter, through which the form handles
 * adding a link.
 */
package com.allavio.mall.content.publish.widget;

import com.allavio.mall.content.publish.listener.LinkListener;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

public interface IPublishLinkItemView<B extends BasePublishItemBean> extends IPublishItemView<B> {

    public void setAddLinkListener(LinkListener linkListener);

}
