/*
 * Shows a centered dialog that does not span the full screen width, with a background image, an
 * optional close button, a picture, mixed-style text and up to two buttons. A caller fills a
 * Builder and calls build, which constructs the dialog and passes the Builder to create. create
 * copies the Builder's values into the views and keeps the Builder, so the button handlers can
 * read its listeners when clicked. Each button click asks its listener whether to dismiss; with no
 * Builder or no listener, the click simply dismisses.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.List;

public class ImageMixTextDialog extends Dialog {
    // 背景图
    private final EpetImageView mBgImageView;
    // 关闭按钮
    private final EpetImageView mCloseView;
    // 图片
    private final EpetImageView mImageView;
    // 描述
    private final MixTextView mMessageView;
    // 按钮
    private final LinearLayout mButtonLayout;
    private final EpetTextView mButtonCancelView;
    private final EpetTextView mButtonSureView;
    private final FrameLayout bgView;

    /**
     * Set only by create and still null before then; while it is null, both buttons fall back to
     * plain dismissal.
     */
    private Builder mBuilder;

    public ImageMixTextDialog(@NonNull Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_image_mix_text_layout);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        bgView = findViewById(R.id.common_dialog_image_message_bg);
        mBgImageView = findViewById(R.id.common_dialog_image_mix_text_bg_image);
        mCloseView = findViewById(R.id.common_dialog_image_mix_text_close);
        mImageView = findViewById(R.id.common_dialog_image_mix_text_image);
        mMessageView = findViewById(R.id.common_dialog_image_mix_text_content);
        mButtonLayout = findViewById(R.id.common_dialog_image_mix_text_button_layout);
        mButtonCancelView = findViewById(R.id.common_dialog_image_mix_text_button_cancel);
        mButtonSureView = findViewById(R.id.common_dialog_image_mix_text_button_sure);
        mCloseView.setOnClickListener(view -> dismiss());
        mButtonCancelView.setOnClickListener(this::onClickButtonCancel);
        mButtonSureView.setOnClickListener(this::onClickButtonSure);
    }

    public void onClickButtonCancel(View view) {
        if (mBuilder != null && mBuilder.onButtonCancelClickListener != null) {
            // The listener's return value decides dismissal: true closes the dialog, false keeps
            // it open.
            if (mBuilder.onButtonCancelClickListener.clickButton(this, view)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    public void onClickButtonSure(View view) {
        if (mBuilder != null && mBuilder.onButtonSureClickListener != null) {
            if (mBuilder.onButtonSureClickListener.clickButton(this, view)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    public void setContent(List<MixItemBean> beans) {
        // Replaces the message with a list of items directly, bypassing the Builder's content and
        // contentArray.
        mMessageView.setText(beans,0);
    }

    /**
     * With a null builder no view is touched, so the layout's defaults stay and both buttons just
     * dismiss.
     */
    public ImageMixTextDialog create(Builder builder) {
        mBuilder = builder;
        if (mBuilder != null) {
            mBgImageView.setImageBean(mBuilder.bgImage);
            mCloseView.setVisibility(mBuilder.showClose ? View.VISIBLE : View.GONE);
            mImageView.setImageBean(mBuilder.image);
            mMessageView.setText(mBuilder.content);
            // The plain string takes priority; the JSON array is shown only when content is null
            // or empty. For example, content "" with contentArray set shows the array.
            if(TextUtils.isEmpty(mBuilder.content)){
                mMessageView.setText(mBuilder.contentArray);
            }
            // The row hides only when both names are empty; one non-empty name is enough to show
            // it.
            if (mBuilder.hideButton()) {
                // 隐藏按钮
                mButtonLayout.setVisibility(View.GONE);
            } else {
                mButtonLayout.setVisibility(View.VISIBLE);
                mButtonCancelView.setTextGone(mBuilder.buttonCancelName);
                mButtonSureView.setTextGone(mBuilder.buttonSureName);
            }
        }
        return this;
    }

    public static class Builder {

        // 是否展示关闭按钮（默认展示）
        private boolean showClose = true;
        // 背景图
        private ImageBean bgImage;
        // 图片
        private ImageBean image;
        // 内容
        private String content;
        /**
         * Fallback text, read by create only when content is null or empty.
         */
        private JSONArray contentArray;
        // 按钮
        private String buttonCancelName;
        private String buttonSureName;
        // 监听事件
        private OnButtonClickListener onButtonCancelClickListener;
        private OnButtonClickListener onButtonSureClickListener;

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setBgImage(ImageBean image) {
            this.bgImage = image;
            return this;
        }

        public Builder setImage(ImageBean image) {
            this.image = image;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
        public Builder setContentArray(JSONArray contentArray) {
            this.contentArray = contentArray;
            return this;
        }

        public Builder setButtonCancelName(String buttonCancelName) {
            this.buttonCancelName = buttonCancelName;
            return this;
        }

        public Builder setButtonSureName(String buttonSureName) {
            this.buttonSureName = buttonSureName;
            return this;
        }

        /**
         * Listeners are read from the Builder at click time, not copied by create, so setting them
         * after build still takes effect. Unlike the other setters these return void and cannot be
         * chained.
         */
        public void setOnButtonCancelClickListener(OnButtonClickListener listener) {
            onButtonCancelClickListener = listener;
        }

        public void setOnButtonSureClickListener(OnButtonClickListener listener) {
            onButtonSureClickListener = listener;
        }

        /**
         * True only when both button names are null or empty.
         */
        private boolean hideButton() {
            return TextUtils.isEmpty(buttonCancelName) && TextUtils.isEmpty(buttonSureName);
        }

        /**
         * Creates the dialog and binds this Builder in one step; the dialog keeps a reference to
         * this object.
         */
        public ImageMixTextDialog build(@NonNull Context context) {
            return new ImageMixTextDialog(context).create(this);
        }
    }
}
