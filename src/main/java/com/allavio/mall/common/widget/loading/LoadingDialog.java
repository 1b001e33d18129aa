/*
 * A progress dialog that shows one of two animated WebP images, loaded with Glide each time the
 * dialog starts and cleared when it stops. The image is chosen by whether the current minute is
 * even or odd.
 */
package com.allavio.mall.common.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.allavio.mall.common.R;
import com.allavio.util.util.DateUtils;

public class LoadingDialog extends Dialog {
    private ImageView imageView;
    /**
     * Two animated resources: index 0 is used on even minutes and index 1 on odd minutes.
     */
    private final int[] res = {R.mipmap.common_loading_cat, R.mipmap.common_loading_dog};

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.common_progress_dialog);
        initViews(context);
    }

    private void initViews(Context context) {
        setContentView(R.layout.common_dialog_loading_layout);
        imageView = findViewById(R.id.common_progress_center_image);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The image is loaded on every start, so a dialog shown again picks its image anew.
        startRotateAnim();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopRotateAnim();
    }

    private void startRotateAnim() {
        // Minute 14 is even, so res[0] is loaded; minute 15 is odd, so res[1] is loaded.
        if (DateUtils.getMinute() % 2 == 0) {
            Glide.with(getContext())
                    .as(WebpDrawable.class)
                    .load(res[0])
                    .into(imageView);
        } else {
            Glide.with(getContext())
                    .as(WebpDrawable.class)
                    .load(res[1])
                    .into(imageView);
        }
    }

    private void stopRotateAnim() {
        // Removes the drawable so the animation is not kept while the dialog is stopped.
        imageView.setImageDrawable(null);
    }
}
