/*
 * Callback that receives the Bitmap once an image has loaded.
 */
package com.allavio.mall.common.listener;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void imageLoadSuccess(Bitmap bitmap);

}
