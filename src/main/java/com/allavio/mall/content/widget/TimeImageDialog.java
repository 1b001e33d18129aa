/*
 * Shows one image in a dialog as a square the width of the screen, then closes on its own. Call
 * showImage before show: it stores the URL and duration, reads the type from the URL's file
 * suffix, and puts a fresh ImageView in the parent layout. show then picks how to load by that
 * type. A static image closes after the duration through a main-thread Handler. A GIF or WebP
 * closes when one pass of its animation ends, or when loading fails. dismiss drops the ImageView
 * and cancels any pending close.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.content.R;
import com.allavio.util.util.file.MediaUtils;

import java.util.Locale;

public class TimeImageDialog extends Dialog {

    private final LinearLayout parentView;

    private ImageView imageView;
    private String imageUrl;
    /**
     * Milliseconds before a static image closes; showImage overwrites it, and the GIF and WebP
     * paths never read it.
     */
    private int duration = 1000;
    private Runnable runnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Any value other than "WEBP" or "GIF", including an empty suffix, sends show to the plain
     * Glide load.
     */
    private String imageType = "PNG";

    public TimeImageDialog(Context context) {
        super(context, R.style.resource_dialog_trans_style);
        super.setContentView(R.layout.content_dialog_time_image_layout);
        super.setFullScreenWidth(true);
        super.setCancelable(true);
        super.setGravity(Gravity.CENTER);
        parentView = findViewById(R.id.content_dialog_view_time_image_parent);
    }

    public void showImage(String url, int duration) {
        this.imageUrl = url;
        this.duration = duration;
        // If the suffix comes back as "gif", it becomes "GIF" and selects the animated path; the
        // upper-casing uses the default locale.
        imageType = MediaUtils.getFileSuffix(url);
        if (!TextUtils.isEmpty(imageType)) {
            imageType = imageType.toUpperCase(Locale.getDefault());
        }
        // Clearing first keeps exactly one ImageView in the parent across repeated showImage
        // calls.
        parentView.removeAllViews();
        imageView = new ImageView(getContext());
        int screenWidth = DeviceServiceImpl.newInstance().getScreenWidth();
        // Width and height are both the screen width, so a 1080 px wide screen gives a 1080×1080
        // image area.
        parentView.addView(imageView, new LinearLayout.LayoutParams(screenWidth, screenWidth));
    }

    @Override
    public void show() {
        super.show();
        if ("WEBP".equals(imageType)) {
            loadImageWebp();
        } else if ("GIF".equals(imageType)) {
            loadImageGif();
        } else {
            loadImage();
            // The runnable is kept so dismiss can cancel it; with duration 3000 the dialog closes
            // 3 s after show whether or not the image has loaded.
            runnable = TimeImageDialog.this::dismiss;
            handler.postDelayed(runnable, duration);
        }
    }

    private void loadImage() {
        Glide.with(getContext())
                .load(imageUrl)
                .into(imageView);
    }

    private void loadImageGif() {
        Glide.with(getContext()).asGif()
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A loop count of 1 lets the animation finish, which is what fires
                        // onAnimationEnd and closes the dialog.
                        resource.setLoopCount(1);          // 设置播放一次
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                // Removes this callback so the drawable fires it no more once the
                                // dialog is closing.
                                resource.clearAnimationCallbacks();
                                dismiss();
                            }
                        });
                        resource.start();
                        // Returning false lets Glide go on and put the drawable into imageView.
                        return false;
                    }
                })
                .load(imageUrl)
                .into(imageView);
    }

    private void loadImageWebp() {
        Glide.with(getContext())
                .as(WebpDrawable.class)
                .listener(new RequestListener<WebpDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                        // Calls the base dismiss directly, so this class's cleanup does not run;
                        // no close timer is pending on the WebP path.
                        TimeImageDialog.super.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);          // 设置播放一次
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                resource.clearAnimationCallbacks();
                                dismiss();
                            }
                        });
                        resource.start();
                        return false;
                    }
                })
                .load(imageUrl)
                .into(imageView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulls the view so a later call must go through showImage again before show.
        imageView = null;
        // Only the static-image path sets runnable; removing it stops a queued close from running
        // after a manual dismiss.
        if (null != runnable) {
            try {
                handler.removeCallbacks(runnable);
                runnable = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
