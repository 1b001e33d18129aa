package com.allavio.widget.camera.listener;

import android.graphics.Bitmap;

/**
 * What {@link com.allavio.widget.camera.JCameraView} took.
 */
public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    /**
     * @param url        the video file's path
     * @param firstFrame the video's first picture
     */
    void recordSuccess(String url, Bitmap firstFrame);
}
