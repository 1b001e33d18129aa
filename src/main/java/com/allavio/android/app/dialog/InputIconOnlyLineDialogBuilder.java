/*
 * Builds a dialog body with an icon beside a text field, with the same text access and watcher
 * forwarding as a plain input dialog. The builder registers itself as the field's TextWatcher and
 * forwards each callback to an optional caller watcher. getEditText and getText require
 * onCreateContentView to have run first. Every dismiss check hides the soft keyboard before asking
 * the base builder. Further settings change the icon and the background of the container around
 * the field.
 */
package com.allavio.android.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.allavio.android.app.dialog.core.BaseDialogBuilder;
import com.allavio.android.app.dialog.core.Dialog;

/**
 * 仅输入单行的输入框
 */
public class InputIconOnlyLineDialogBuilder extends BaseDialogBuilder<InputIconOnlyLineDialogBuilder> implements TextWatcher {
    private String mHint;
    private String mDefaultText;
    private int mEditTextColor;
    private int mHintColor;
    private int mBackgroundColor;
    /**
     * Applied to the container with id input_layout, not to the field; mBackgroundColor instead
     * colors the field itself.
     */
    private int mInputBackgroundResource;
    private int mEditInputType;
    private int mMinLines;

    /**
     * Null until onCreateContentView runs; checkInit guards every public read of it.
     */
    private EditText mEditText;

    /**
     * Optional, and read on every callback, so it can be set at any time.
     */
    private TextWatcher textWatcher;

    private ImageView mIconView;
    /**
     * Drawable resource id for mIconView; 0 keeps the layout's icon.
     */
    private int mIcon;

    /**
     * 实例
     */
    public static InputIconOnlyLineDialogBuilder newInstance() {
        return new InputIconOnlyLineDialogBuilder();
    }


    /**
     * Starts with no background color and plain text input.
     */
    private InputIconOnlyLineDialogBuilder() {
        setBackgroundColor(0);
        setEditInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public InputIconOnlyLineDialogBuilder setHint(String mHint) {
        this.mHint = mHint;
        return this;
    }

    public InputIconOnlyLineDialogBuilder setHintColor(int mHintColor) {
        this.mHintColor = mHintColor;
        return this;
    }

    public InputIconOnlyLineDialogBuilder setEditTextColor(int mEditTextColor) {
        this.mEditTextColor = mEditTextColor;
        return this;
    }

    public InputIconOnlyLineDialogBuilder setBackgroundColor(int mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
        return this;
    }

    public InputIconOnlyLineDialogBuilder setInputBackgroundResource(int mInputBackgroundResource) {
        this.mInputBackgroundResource = mInputBackgroundResource;
        return this;
    }

    public InputIconOnlyLineDialogBuilder setIcon(int mIcon) {
        this.mIcon = mIcon;
        return this;
    }

    public InputIconOnlyLineDialogBuilder setMinLines(int mLines) {
        this.mMinLines = mLines;
        return this;
    }

    public InputIconOnlyLineDialogBuilder setEditInputType(int inputType) {
        this.mEditInputType = inputType;
        return this;
    }
    public InputIconOnlyLineDialogBuilder setDefaultText(String defaultText) {
        this.mDefaultText = defaultText;
        return this;
    }

    public EditText getEditText() {
        checkInit();
        return mEditText;
    }

    /**
     * Returns "" rather than null for an empty field.
     */
    public String getText() {
        checkInit();
        Editable editable = mEditText.getText();
        if (TextUtils.isEmpty(editable)) {
            return "";
        }
        return editable.toString();
    }

    /**
     * Throws with the base builder's message when the view has not been built yet.
     */
    private void checkInit() {
        if (null == mEditText) {
            throw new NullPointerException(mNullPointerException);
        }
    }

    @Override
    public boolean isAllowDismiss(DialogInterface dialog) {
        // The keyboard is hidden on every dismiss check, before the base decision.
        hideSoftInputFromWindow(mEditText);
        return super.isAllowDismiss(dialog);
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parent, Dialog mDialog) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_imp_icon_edit_only_line_layout, parent, false);
        mIconView=contentView.findViewById(R.id.dialog_imp_icon_view);
        mEditText = contentView.findViewById(R.id.dialog_imp_edit_input_view);
        mEditText.setInputType(mEditInputType);
        // The default text is set before the watcher is added, so the caller's watcher never sees
        // it.
        mEditText.setText(mDefaultText);
        mEditText.addTextChangedListener(this);
        if (!TextUtils.isEmpty(mHint)) {
            mEditText.setHint(mHint);
        } else {
            setHint(context.getString(R.string.dialog_input_hint));
        }
        // A zero hint color, text color or field background keeps the layout's own value.
        if (mHintColor != 0) {
            mEditText.setHintTextColor(mHintColor);
        }

        if (mEditTextColor != 0) {
            mEditText.setTextColor(mEditTextColor);
        }
        if (mBackgroundColor != 0) {
            mEditText.setBackgroundColor(mBackgroundColor);
        }
        // A nonzero resource replaces the container's background, leaving the field's own
        // background to mBackgroundColor.
        if (mInputBackgroundResource!=0){
            contentView.findViewById(R.id.input_layout).setBackgroundResource(mInputBackgroundResource);
        }
        if (mIcon!=0){
            mIconView.setImageResource(mIcon);
        }
        // 0 leaves the layout's minimum line count unchanged.
        if (mMinLines != 0) {
            mEditText.setMinLines(mMinLines);
        }

        // Focus is requested so the field is the active input when the dialog shows.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        return contentView;
    }


    /**
     * Each callback forwards to the caller's watcher when one is set and otherwise does nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (null != textWatcher) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != textWatcher) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        if (null != textWatcher) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public InputIconOnlyLineDialogBuilder getBuilder() {
        return this;
    }
}
