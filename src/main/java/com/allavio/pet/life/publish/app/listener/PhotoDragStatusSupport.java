/*
 * Connects the delete bar to an ImageDragListener and gives it a delete callback that refreshes
 * the view's photo list and then re-measures the address option's margin, in that order.
 */
package com.allavio.pet.life.publish.app.listener;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.publish.mvp.contract.IPublishCircleContract;

/**
 * Describe: 发布魅力圈拖动图片时的删除条；拖动结束后补回加号并重新测量下方选项的位置
 */
public class PhotoDragStatusSupport extends ImageDragListener {

    public PhotoDragStatusSupport(EpetTextView deletePhotoBar, IPublishCircleContract.IView view) {
        super(deletePhotoBar, new DeleteImageCallBack() {
            @Override
            public void deleteImage() {
                view.notifyDataSetChanged();
                view.reMeasureAddressViewMargin();
            }
        });
    }
}
