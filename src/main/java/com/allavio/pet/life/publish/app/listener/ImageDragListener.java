/*
 * Turns drag callbacks into a delete bar. dragState shows the bar or hides it with GONE, and
 * deleteState switches its prompt between release-to-delete and drag-here-to-delete. clearView
 * hands off to the DeleteImageCallBack.
 */
package com.allavio.pet.life.publish.app.listener;

import android.view.View;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;

/**
 * Describe: 话题图片长按拖动效果
 */
public class ImageDragListener implements PublicPhotoDragCallBack.DragListener {
    private EpetTextView mDeletePhotoBar;
    private DeleteImageCallBack mDeleteImageCallBack;

    public ImageDragListener(EpetTextView deletePhotoBar, DeleteImageCallBack deleteImageCallBack) {
        mDeletePhotoBar = deletePhotoBar;
        mDeleteImageCallBack = deleteImageCallBack;
    }

    @Override
    public void deleteState(boolean isDelete) {
        if (isDelete){
            mDeletePhotoBar.setBackgroundResource(R.color.resource_color_warning);
            mDeletePhotoBar.setText("放开手指，进行删除");
        }else {
            mDeletePhotoBar.setText("拖动到此处，进行删除");
            mDeletePhotoBar.setBackgroundResource(R.color.resource_color_warning);
        }
    }

    @Override
    public void dragState(boolean isShowBar) {
        if (isShowBar){
            mDeletePhotoBar.setVisibility(View.VISIBLE);
        }else {
            mDeletePhotoBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearView() {
        // Runs on every clearView, whatever the last deleteState was, so deleteImage decides
        // whether anything is removed.
        mDeleteImageCallBack.deleteImage();
    }
}
