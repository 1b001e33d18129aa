/*
 * Sets up drag sorting for the publish photo grid by passing the same list twice to the base
 * class, so the list that gets reordered is also the one checked for the add item.
 */
package com.allavio.pet.life.publish.app.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.mall.common.upload.EntityChooseImage;

import java.util.List;

/**
 * Describe: 发布魅力圈图片拖动排序、拖到删除条删除（同一列表既排序也判断加号）
 */
public class MyDragCallback extends PublicPhotoDragCallBack {

    public MyDragCallback(BaseQuickAdapter<EntityChooseImage, ?> adapter, List<EntityChooseImage> images) {
        super(adapter, images, images);
    }
}
