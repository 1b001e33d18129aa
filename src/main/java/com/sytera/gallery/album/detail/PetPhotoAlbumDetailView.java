/*
 * Describes the callbacks the presenter uses to update the album detail screen with pages, album
 * name, preview state, ownership, save success and newly added primary photos.
 */
package com.sytera.gallery.album.detail;

import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface PetPhotoAlbumDetailView extends MvpView {
    void saveSuccess();

    void handledDetailList(List<PetPhotoAlbumDetailPageBean> list);

    void addPrimaryPhotoResult(JSONObject jsonObject);

    void changeAlbumName(String albumName);

    /**
     * Both values come from one detail response.
     */
    void changePreview(boolean isPreview, boolean isSelf);

    void finishClick();

    void initSucceed(boolean isSelf);
}
