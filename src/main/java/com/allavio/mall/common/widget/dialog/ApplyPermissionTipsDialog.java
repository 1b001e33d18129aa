/*
 * Shows a centered, non-cancelable permission prompt with an optional top icon, a message and
 * cancel and confirm buttons, all configured through the nested Builder. Callers chain the Builder
 * setters and then call builder(context), which passes the Builder to the private constructor.
 * initView copies the icon and texts into the views once, while initEvent reads the listener from
 * the same Builder at click time. Because back and outside touch cannot cancel it, the two buttons
 * are the only way out, and they close it only once a listener is set.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class ApplyPermissionTipsDialog extends Dialog {

    private EpetTextView mCancelBtn;
    private EpetTextView mEnterBtn;
    private EpetTextView mTipsCentent;
    private EpetImageView mTopTipsIcon;

    /**
     * Private, so instances come only from Builder.builder; the Builder stays referenced by the
     * click handlers afterwards.
     */
    private ApplyPermissionTipsDialog(Context context, Builder builder) {
        super(context);

        super.setContentView(R.layout.common_dialog_permission_tips_layout);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);

        initView(context, builder);
        initEvent(builder);
    }

    private void initView(Context context, Builder builder){
        mTopTipsIcon = (EpetImageView) findViewById(R.id.common_dialog_permission_top_icon);
        mTipsCentent = (EpetTextView) findViewById(R.id.common_dialog_permission_tips_content);
        mCancelBtn = (EpetTextView) findViewById(R.id.common_dialog_permission_tips_cancel_btn);
        mEnterBtn = (EpetTextView) findViewById(R.id.common_dialog_permission_tips_enter_btn);

        // Zero means no icon was set, since the int field defaults to 0; the image view is then
        // left as inflated.
        if(builder.getTipsTopIcon() != 0){
            mTopTipsIcon.setImageDrawable(ContextCompat.getDrawable(context, builder.getTipsTopIcon()));
        }
        mTipsCentent.setText(builder.getTipsContent());
        mCancelBtn.setText(builder.getCancelText());
        mEnterBtn.setText(builder.getEnterText());

    }

    private void initEvent(Builder builder){
        // The listener is read on each click rather than at construction, so a listener set on the
        // Builder after builder(context) still takes effect; without one the click does nothing.
        // The dialog is dismissed before the callback runs.
        mEnterBtn.setOnClickListener(view -> {
            ActionButtonListener listener = builder.getActionButtonListener();
            if(listener == null) return;
            dismiss();
            listener.enterOnclick();
        });
        mCancelBtn.setOnClickListener(view -> {
            ActionButtonListener listener = builder.getActionButtonListener();
            if(listener == null) return;
            dismiss();
            listener.cancelOnclick();
        });
    }

    public interface ActionButtonListener {
        void enterOnclick();
        void cancelOnclick();
    }

    /**
     * Holds the dialog's settings. Every setter returns this for chaining, and strings that are
     * never set stay null.
     */
    public static class Builder {

        // 顶部icon
        private int tipsTopIcon;
        // 提示内容
        private String tipsContent;

        // 按钮回调
        private ActionButtonListener actionButtonListener;

        // 取消按钮文案
        private String cancelText;

        // 确定按钮文案
        private String enterText;

        public Builder setTipsTopIcon(@DrawableRes int tipsTopIcon) {
            this.tipsTopIcon = tipsTopIcon;
            return this;
        }

        public Builder setTipsContent(String tipsContent) {
            this.tipsContent = tipsContent;
            return this;
        }

        public Builder setActionButtonListener(ActionButtonListener actionButtonListener) {
            this.actionButtonListener = actionButtonListener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setEnterText(String enterText) {
            this.enterText = enterText;
            return this;
        }

        public int getTipsTopIcon() {
            return tipsTopIcon;
        }

        public String getTipsContent() {
            return tipsContent;
        }

        public ActionButtonListener getActionButtonListener() {
            return actionButtonListener;
        }

        public String getCancelText() {
            return cancelText;
        }

        public String getEnterText() {
            return enterText;
        }

        /**
         * Creates a new dialog from the current settings on each call; it does not show it.
         */
        public ApplyPermissionTipsDialog builder(Context context) {
            return new ApplyPermissionTipsDialog(context, this);
        }

    }

}
