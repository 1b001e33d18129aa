/*
 * View callbacks for the album page: the gallery presenter passes parsed albums with pagination
 * and the server's is_self flag, the top buttons, and a load-finished signal.
 */
package com.allavio.bone.home.mvp.contract;

import com.allavio.bone.home.bean.gallery.PHGalleryBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IPersonHomeGalleryContract extends MvpView {
    void handledGalleryData(boolean isSelf, PaginationBean bean, List<PHGalleryBean> list);
    void handledLoadComplete();
    void handledButton(List<ButtonBean> listButton);
}
