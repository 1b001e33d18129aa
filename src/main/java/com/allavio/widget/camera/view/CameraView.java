package com.allavio.widget.camera.view;

import android.graphics.Bitmap;

//界面
public interface CameraView {

    /**
     * 开始预览时回调
     */
    void startPreviewCallback();

    /**
     * 预览时点击屏幕回调
     * @param x x坐标
     * @param y y坐标
     * @return 是否允许展示聚焦动画
     */
    boolean handlerFoucs(float x, float y);

    /**
     * 展示帮助文本
     * @param tip 文本
     */
    void setTip(String tip);

    /**
     * isVertical travels with the bitmap; the interface gives its values no further meaning.
     */
    void showPicture(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    /**
     * resetState and confirmState share the same int type argument.
     */
    void resetState(int type);

    void confirmState(int type);

}
