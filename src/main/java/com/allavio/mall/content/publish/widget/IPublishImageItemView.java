/*
 * Adds two callbacks to the shared item view contract, an OpenAlbumListener and a
 * DataDeleteListener, so the hosting form can react when the view asks to open the album or
 * deletes data.
 */
package com.allavio.mall.content.publish.widget;

import com.allavio.mall.content.publish.listener.DataDeleteListener;
import com.allavio.mall.content.publish.listener.OpenAlbumListener;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

public interface IPublishImageItemView<B extends BasePublishItemBean> extends IPublishItemView<B> {

    void setOpenAlbumListener(OpenAlbumListener openAlbumListener);

    void setDataDeleteListener(DataDeleteListener dataDeleteListener);

}
