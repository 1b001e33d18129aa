// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.listener;

import android.app.Activity;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

/** Told when a video is picked; the listener takes it from there (trimming, closing the picker). */
public interface OnSelectMediaListener {
    void onSelectVideo(Activity activity, boolean isOriginal, Album album, Item item, int position);
}
