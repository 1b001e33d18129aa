package com.sytera.gallery.mvp.contract;

import com.sytera.gallery.mvp.base.IBaseGalleryView;

/**
 * 相册列表的契约
 */
public interface IGalleryListContract extends IBaseGalleryView {
}
