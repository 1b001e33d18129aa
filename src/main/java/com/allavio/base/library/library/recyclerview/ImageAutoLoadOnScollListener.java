/*
 * Pauses image loading through ImageLoader while the attached RecyclerView is dragging or
 * settling, and resumes it once scrolling stops, using the list's own context.
 */
package com.allavio.base.library.library.recyclerview;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.library.imageloader.ImageLoader;

public class ImageAutoLoadOnScollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Context context = recyclerView.getContext();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            resumeLoadImage(context);
        } else {
            pauseLoadImage(context);
        }
    }

    private void pauseLoadImage(Context context) {
        if(null != context) {
            ImageLoader.pauseLoadImage(context);
        }
    }

    private void resumeLoadImage(Context context) {
        // A destroyed activity is skipped when resuming, whereas pausing only needs a non-null
        // context; any non-activity context resumes directly.
        if (context instanceof Activity) {
            if (!((Activity) context).isDestroyed()) {
                ImageLoader.resumeLoadImage(context);
            }
        } else {
            ImageLoader.resumeLoadImage(context);
        }
    }
}
