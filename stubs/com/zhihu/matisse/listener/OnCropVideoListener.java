// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.listener;

/** Told the path of a trimmed video. */
public interface OnCropVideoListener {
    void onVideoCropSuccess(String videoPath);
}
