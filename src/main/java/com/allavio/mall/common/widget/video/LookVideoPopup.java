/*
 * Shows a full-screen dialog that plays a video from a path, loops it after the first completion,
 * and offers back and delete actions in a header group. Tapping the video shows or hides that
 * header with a 300 ms slide-and-fade animation. A delete tap asks for confirmation before
 * notifying the registered listener and closing. playVideo is called after construction, since the
 * constructor only binds views and handlers.
 */
package com.allavio.mall.common.widget.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetDialog;

public class LookVideoPopup extends Dialog {

    /**
     * Receives the confirmed delete; while it is null, confirming a delete neither notifies anyone
     * nor closes the dialog.
     */
    private OnClickDeleteListener onClickDeleteListener;
    private View mHeadGroupView;
    private VideoView videoView;

    public LookVideoPopup(Context context) {
        super(context);

        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.dimAmount = 1f;
                window.setAttributes(params);
            }
        }

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and fail on the cast or the listener calls.
        super.setContentView(R.layout.common_view_look_video_popup);

        super.setFullScreenHeight(true);
        super.setFullScreenWidth(true);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        mHeadGroupView = findViewById(R.id.pet_life_iv_look_video_head_group);
        videoView = (VideoView) findViewById(R.id.pet_life_view_video);

        videoView.setOnClickListener(this::clickVideoView);
        videoView.setOnCompletionListener(this::playComplete);

        findViewById(R.id.pet_life_iv_look_video_back).setOnClickListener(this::dismissDialog);
        findViewById(R.id.pet_life_tv_look_video_delete).setOnClickListener(this::deleteVideo);

    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    /**
     * 关闭此窗口
     *
     * @param view
     */
    public void dismissDialog(View view) {
        super.dismiss();
    }

    /**
     * 删除视频
     *
     * @param view
     */
    public void deleteVideo(View view) {
        // Shows a confirmation prompt. Only when the user confirms and a listener is set does it
        // call the listener and then close this popup, in that order. The callback returns true in
        // both cases.
        EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除视频吗？", (dialog, v) -> {
            if (onClickDeleteListener != null) {
                onClickDeleteListener.onClickDelete();
                LookVideoPopup.super.dismiss();
            }
            return true;
        });
    }

    public void playVideo(String path) {
        // Parses the path as a URI and starts right away; VideoView begins playing once the source
        // is prepared.
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    public void clickVideoView(View view) {
        if (mHeadGroupView.getVisibility() == View.VISIBLE) {
            switchHeadViewStatus(false);
        } else {
            switchHeadViewStatus(true);
        }
    }

    public void playComplete(MediaPlayer mp) {
        // Runs when playback reaches the end. Restarting the player and turning on looping makes
        // the video repeat from then on without further completion calls.
        if (mp != null) {
            mp.start();
            mp.setLooping(true);
        }
    }

    private void switchHeadViewStatus(boolean show) {
        // Hiding moves the header from its current offset to 50 pixels up and fades alpha 1 to 0.
        // Showing moves it back to 0 and fades alpha 0 to 1. The move starts from the current
        // translation, but the fade always starts from a fixed value.
        float translationY = show ? 0f : -50f;
        AnimatorSet animationSet = new AnimatorSet();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(mHeadGroupView, View.TRANSLATION_Y, mHeadGroupView.getTranslationY(), translationY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mHeadGroupView, View.ALPHA, show ? 0f : 1f, show ? 1f : 0f);
        animationSet.playTogether(
                translateAnimator,
                alphaAnimator
        );
        animationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mHeadGroupView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (show) {
                    mHeadGroupView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the header's layout space, and it is the
                    // state clickVideoView reads as hidden.
                    mHeadGroupView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animationSet.setDuration(300L);
        animationSet.start();
    }

    public interface OnClickDeleteListener {
        void onClickDelete();
    }

}
