/*
 * Loading dialog with a title, subtitle, close button, left button with optional icon, confirm
 * button, a spinning front image over a WebP background and a label view. Builder collects the
 * texts, a type and three click listeners; build passes it to the constructor, which inflates the
 * layout, finds every view and then calls applyBuilder. show starts an endless two-second rotation
 * and dismiss cancels it, while show(tags) also hands the tags to the label view one second later.
 * Later setters can replace texts and listeners.
 */
package com.allavio.bone.camp.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.CircleRandomMatchingView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;

public class CampLoadingDialog extends Dialog {
    public final EpetImageView closeView;
    public final EpetTextView titleView;
    public final EpetTextView subTitleView;
    public final EpetImageView loadingBgView;
    public final EpetImageView loadingFrontView;
    public final LinearLayout buttonLeftView;
    public final EpetTextView buttonLeftTextView;
    public final EpetTextView buttonSureView;
    public final EpetImageView buttonLeftIconView;
    public final CircleRandomMatchingView mMatchingView;
    /**
     * Main-looper handler used only to post the delayed tag binding in show(tags).
     */
    private final Handler mHandler;
    /**
     * Rotation from the latest show, kept so dismiss can cancel it.
     */
    private ObjectAnimator mRotateAnimator;

    /**
     * Plain holder whose setters return this so calls chain; a listener left null means that
     * button just dismisses the dialog.
     */
    public static class Builder {
        public String title;
        public String subTitle;
        public String buttonCancel;
        public String buttonSure;
        /**
         * Compared only with 1: 1 hides the left button's icon, and any other value, the default 0
         * included, shows it.
         */
        public int dialogType;
        public OnButtonClickListener onCloseClickListener;
        public OnButtonClickListener onCancelClickListener;
        public OnButtonClickListener onSureClickListener;

        public Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        public Builder setSubTitle(String text) {
            this.subTitle = text;
            return this;
        }

        public Builder setButtonCancel(String text) {
            this.buttonCancel = text;
            return this;
        }

        public Builder setButtonSure(String text) {
            this.buttonSure = text;
            return this;
        }

        public Builder setDialogType(int type) {
            this.dialogType=type;
            return this;
        }

        public Builder setOnCloseClickListener(OnButtonClickListener listener) {
            this.onCloseClickListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnButtonClickListener listener) {
            this.onCancelClickListener = listener;
            return this;
        }

        public Builder setOnSureClickListener(OnButtonClickListener listener) {
            this.onSureClickListener = listener;
            return this;
        }

        public CampLoadingDialog build(Context context) {
            return new CampLoadingDialog(context, this);
        }
    }

    public CampLoadingDialog(Context context, Builder builder) {
        super(context);
        super.setContentView(R.layout.chat_camp_dialog_loading_layout);
        mHandler = new Handler(Looper.getMainLooper());
        closeView = findViewById(R.id.chat_camp_dialog_loading_close);
        titleView = findViewById(R.id.chat_camp_dialog_loading_title);
        subTitleView = findViewById(R.id.chat_camp_dialog_loading_sub_title);
        loadingBgView = findViewById(R.id.chat_camp_dialog_loading_bg);
        loadingFrontView = findViewById(R.id.chat_camp_dialog_loading_front);
        buttonLeftView = findViewById(R.id.chat_camp_dialog_loading_button_left);
        buttonLeftTextView = findViewById(R.id.chat_camp_dialog_loading_button_left_text);
        buttonLeftIconView = findViewById(R.id.chat_camp_dialog_loading_button_left_icon);
        buttonSureView = findViewById(R.id.chat_camp_dialog_loading_button_sure);
        mMatchingView = findViewById(R.id.random_match);
        // Must run after every view is found, since applyBuilder writes into them.
        applyBuilder(builder);
    }

    @Override
    public void show() {
        super.show();
        // Background and rotation start after super.show on every call; each call builds a new
        // animator and overwrites mRotateAnimator.
        loadingBgView.loadWebpRes(R.drawable.chat_camp_loading_background, null);
        // One full turn from 0 to 360 degrees every 2000 ms, repeated without end; the linear
        // interpolator keeps the speed even.
        final ObjectAnimator animator = EpetAnimator.rotate(loadingFrontView, 0, 360f, 2000, ValueAnimator.INFINITE);
        mRotateAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void show(ArrayList<String> tags) {
        // Null or empty tags skip the binding and just show; otherwise the tags are bound 1000 ms
        // later on the main thread, after show has started the animation.
        if (tags != null && !tags.isEmpty()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMatchingView.bindData(tags);

                    if (mHandler != null)
                        mHandler.removeCallbacks(this);
                }
            }, 1000);
        }
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // clearAnimation does not stop a property animator, so the ObjectAnimator is cancelled
        // separately to end the infinite rotation.
        loadingFrontView.clearAnimation();
        if (mRotateAnimator != null) mRotateAnimator.cancel();
    }

    public void applyBuilder(Builder builder) {
        if (builder == null) return;
        titleView.setText(builder.title);
        subTitleView.setText(builder.subTitle);
        buttonLeftTextView.setTextGone(builder.buttonCancel);
        buttonSureView.setTextGone(builder.buttonSure);
        buttonLeftIconView.setVisibility(builder.dialogType==1?View.GONE:View.VISIBLE);
        // All three buttons follow one rule: with no listener the click dismisses; otherwise the
        // listener runs and the dialog is dismissed only if it returns true. The lambdas read the
        // builder at click time, so listeners changed on the builder later still take effect.
        closeView.setOnClickListener(view -> {
            // 如果 onCloseClickListener 为null,那么需要关闭弹框
            if (builder.onCloseClickListener == null) {
                dismiss();
            } else {
                // 如果自己事件返回是true,关闭弹框
                if (builder.onCloseClickListener.clickButton(this, view)) {
                    dismiss();
                }
            }
        });

        buttonLeftView.setOnClickListener(view -> {
            // 如果 onCancelClickListener 为null,那么需要关闭弹框
            if (builder.onCancelClickListener == null) {
                dismiss();
            } else {
                // 如果自己事件返回是true,关闭弹框
                if (builder.onCancelClickListener.clickButton(this, view)) {
                    dismiss();
                }
            }
        });

        buttonSureView.setOnClickListener(view -> {
            // 如果 onSureClickListener 为null,那么需要关闭弹框
            if (builder.onSureClickListener == null) {
                dismiss();
            } else {
                // 如果自己事件返回是true,关闭弹框
                if (builder.onSureClickListener.clickButton(this, view)) {
                    dismiss();
                }
            }
        });
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setSubTitle(String text) {
        subTitleView.setText(text);
    }

    public void setButtonCancelName(String text) {
        buttonLeftTextView.setTextGone(text);
    }

    public void setButtonSureName(String text) {
        buttonSureView.setTextGone(text);
    }

    /**
     * Replaces the listener from applyBuilder, so the dismiss-on-null and dismiss-on-true rule no
     * longer applies; the new listener must dismiss the dialog itself.
     */
    public void setOnClickCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    /**
     * Same as above: this listener replaces the builder's cancel handling, dismissal included.
     */
    public void setOnClickCancelListener(View.OnClickListener listener) {
        buttonLeftView.setOnClickListener(listener);
    }

    /**
     * Same as above for the confirm button.
     */
    public void setOnClickSureListener(View.OnClickListener listener) {
        buttonSureView.setOnClickListener(listener);
    }
}
