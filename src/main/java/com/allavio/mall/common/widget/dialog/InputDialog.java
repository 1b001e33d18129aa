/*
 * Shows a single-line text entry dialog with a title, subtitle, hint, action button and an
 * optional length counter, and hands the entered text to an OnInputListener. Callers either set
 * each part directly or fill a Builder, whose build creates the dialog and passes it to create,
 * which applies every field in turn. The dialog watches its own EditText, so every text change
 * reruns notifyNumber, including the setText done by setContext. mMaxLength is shared by
 * setMaxLength and notifyNumber, and Integer.MAX_VALUE in it means no limit and no counter.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;

/**
 * 通用输入了框对话框
 */
public class InputDialog extends Dialog implements TextWatcher {
    private EpetImageView mIvTopBgView;
    private EpetTextView mTitleView;
    private EpetTextView mSubTitleView;
    private EpetEditText mEtInputView;
    private EpetTextView mNumberView;
    private EpetTextView mButtonView;

    private OnInputListener onInputListener;
    /**
     * Integer.MAX_VALUE is the no-limit sentinel: notifyNumber blanks the counter while it holds.
     * The Builder default uses the same value.
     */
    private int mMaxLength = Integer.MAX_VALUE;

    public InputDialog(@NonNull Context context) {
        super(context);
        //设置弹窗布局样式
        setContentView(R.layout.common_dialog_input_layout);

        initViews(context);
    }

    protected void initViews(@NonNull Context context) {
        //点击关闭弹窗
        findViewById(R.id.common_dialog_input_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.common_dialog_input_button).setOnClickListener(this::onClickPostButton);

        mIvTopBgView = findViewById(R.id.common_dialog_input_top_bg);
        mTitleView = findViewById(R.id.common_dialog_input_title);
        mNumberView = findViewById(R.id.common_dialog_input_edit_text_size);
        mSubTitleView = findViewById(R.id.common_dialog_input_tip);
        mButtonView = findViewById(R.id.common_dialog_input_button);

        mEtInputView = findViewById(R.id.common_dialog_input_edit);
        // Starts unlimited so the field accepts any length until setMaxLength narrows it. The
        // watcher is registered next, so from then on every text change updates the counter.
        mEtInputView.setMaxLength(Integer.MAX_VALUE);
        mEtInputView.addTextChangedListener(this);
        mEtInputView.setFocusable(true);
        mEtInputView.setFocusableInTouchMode(true);
        // Makes the input focusable by touch and gives it focus as soon as the views are wired.
        mEtInputView.requestFocus();
    }

    /**
     * Checks the text before delivering it. Null or empty text shows a toast and keeps the dialog
     * open. With no listener set, the click does nothing. Otherwise the listener's boolean decides
     * whether the dialog is dismissed.
     */
    private void onClickPostButton(View view) {
        Editable text = mEtInputView.getText();
        if (text == null || TextUtils.isEmpty(text)) {
            EpetToast.getInstance().show("未输入任何内容~");
            return;
        }
        if (onInputListener == null) {
            return;
        }

        if (onInputListener.onTextReceived(this, mEtInputView, text.toString())) {
            dismiss();
        }
    }

    public void setTopBackground(@DrawableRes int resourceId, int widthScale, int heightScale) {
        mIvTopBgView.setSizeScale(widthScale, heightScale);
        mIvTopBgView.setImageResource(resourceId);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        mSubTitleView.setText(subTitle);
    }

    public void setContext(String content) {
        mEtInputView.setText(content);
    }

    public void setHint(String hint) {
        mEtInputView.setHint(hint);
    }

    public void setButton(String buttonName) {
        mButtonView.setText(buttonName);
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Stores the limit for the counter, applies it to the field, then redraws the counter from the
     * current text. For example, with maxLength 20 and the text "hello", the counter reads 5/20.
     */
    public void setMaxLength(int maxLength) {
        this.mMaxLength = maxLength;
        mEtInputView.setMaxLength(maxLength);
        notifyNumber(mEtInputView.getText());
    }

    /**
     * Applies the builder fields in a fixed order. Content goes in before the limit, so
     * setMaxLength counts the prefilled text. A null builder leaves the dialog as it was
     * constructed. Returns this so that build can chain.
     */
    public InputDialog create(Builder builder) {
        if (builder != null) {
            setTitle(builder.title);
            setSubTitle(builder.subTitle);
            setContext(builder.content);
            setHint(builder.hint);
            setButton(builder.buttonName);
            setMaxLength(builder.maxLength);

            setOnInputListener(builder.onInputListener);
        }
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyNumber(s);
    }

    /**
     * Formats the counter as length/limit and treats a null Editable as length 0, so an empty
     * field with limit 50 shows 0/50.
     */
    private void notifyNumber(Editable text) {
        if (mMaxLength == Integer.MAX_VALUE) {
            mNumberView.setText("");
        } else {
            int length = text == null ? 0 : text.length();
            mNumberView.setText(String.format("%s/%s", length, mMaxLength));
        }
    }

    /**
     * Holds a default for every dialog field. The public fields can be set directly or through the
     * chaining setters, and build copies them onto a new dialog.
     */
    public static class Builder {
        public String title = "修改";
        public String subTitle = "";
        public String content = "";
        public String hint = "请输入内容";
        public int maxLength = Integer.MAX_VALUE;
        public String buttonName = "确定";

        private OnInputListener onInputListener;

        public InputDialog build(@NonNull Context context) {
            return new InputDialog(context).create(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setButtonName(String buttonName) {
            this.buttonName = buttonName;
            return this;
        }

        public Builder setOnInputListener(OnInputListener onInputListener) {
            this.onInputListener = onInputListener;
            return this;
        }
    }

    /**
     * NewInputDialog reuses this interface but dismisses whatever the returned value is.
     */
    public interface OnInputListener {
        /**
         * 获取到输入
         *
         * @param dialog    dialog对象
         * @param text      输入文本
         * @param editText  Edit
         * @return  true代表dialog dismiss；false代表不关闭
         */
        boolean onTextReceived(android.app.Dialog dialog, EditText editText, String text);
    }
}
