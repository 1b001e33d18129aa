/*
 * Callbacks for album detail data with its url, per-position upload progress with state and path,
 * and an image-sent notice.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumDetailBean;

public interface ICPAlbumDetailView extends MvpView {
    void handlerAlbumDetail(String url, AlbumDetailBean bean);
    void uploadImageNotifyData(int position, float percent, boolean state, String path);
    void sendImageCallBack();
}
