/*
 * Called by ImageDragListener.clearView to remove the dragged image.
 */
package com.allavio.pet.life.publish.app.listener;

/**
 * Describe: 删除拖动图片回调
 */
public interface DeleteImageCallBack {
    void deleteImage();
}
