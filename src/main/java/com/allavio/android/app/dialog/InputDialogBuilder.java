/*
 * Builds a dialog body containing one text field and gives access to its contents after the dialog
 * is built. The builder registers itself as the field's TextWatcher and forwards each callback to
 * an optional caller watcher. Every dismiss check first hides the soft keyboard, then defers to
 * the base builder. getEditText and getText work only after onCreateContentView has created the
 * field; earlier calls throw.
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

import com.allavio.android.app.dialog.core.BaseDialogBuilder;
import com.allavio.android.app.dialog.core.Dialog;

public class InputDialogBuilder extends BaseDialogBuilder<InputDialogBuilder> implements TextWatcher {
    private String mHint;
    private String mDefaultText;
    private int mEditTextColor;
    private int mHintColor;
    private int mBackgroundColor;
    private int mMinLines;
    private int mEditInputType;

    /**
     * Null until onCreateContentView runs; checkInit guards every public read of it.
     */
    private EditText mEditText;

    /**
     * Optional, and read on every callback, so it may be set or replaced at any time.
     */
    private TextWatcher textWatcher;

    /**
     * 初始化
     */
    public static InputDialogBuilder newInstance() {
        return new InputDialogBuilder();
    }


    /**
     * Starts with no background color and plain text input.
     */
    private InputDialogBuilder() {
        setBackgroundColor(0);
        setEditInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public InputDialogBuilder setHint(String mHint) {
        this.mHint = mHint;
        return this;
    }

    public InputDialogBuilder setHintColor(int mHintColor) {
        this.mHintColor = mHintColor;
        return this;
    }

    public InputDialogBuilder setEditTextColor(int mEditTextColor) {
        this.mEditTextColor = mEditTextColor;
        return this;
    }

    public InputDialogBuilder setBackgroundColor(int mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
        return this;
    }

    public InputDialogBuilder setMinLines(int mLines) {
        this.mMinLines = mLines;
        return this;
    }

    public InputDialogBuilder setEditInputType(int inputType) {
        this.mEditInputType = inputType;
        return this;
    }
    public InputDialogBuilder setDefaultText(String defaultText) {
        this.mDefaultText = defaultText;
        return this;
    }

    public EditText getEditText() {
        checkInit();
        return mEditText;
    }

    /**
     * Returns "" rather than null for an empty field, so callers can compare the result directly.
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
        // hideSoftInputFromWindow runs on every dismiss check, before the base decision and
        // whatever that decision is.
        hideSoftInputFromWindow(mEditText);
        return super.isAllowDismiss(dialog);
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parent, Dialog mDialog) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_imp_edit_layout, parent, false);
        mEditText = contentView.findViewById(R.id.dialog_imp_edit_input_view);
        mEditText.setInputType(mEditInputType);
        // The default text is set before this builder is registered as a watcher, so filling it in
        // never reaches the caller's watcher.
        mEditText.setText(mDefaultText);
        mEditText.addTextChangedListener(this);
        if (!TextUtils.isEmpty(mHint)) {
            mEditText.setHint(mHint);
        } else {
            // With no hint given, the string resource is stored in mHint and then shown, so later
            // builds reuse it.
            setHint(context.getString(R.string.dialog_input_hint));
            mEditText.setHint(mHint);
        }
        // A zero hint color, text color, background or min lines keeps the layout's own value.
        if (mHintColor != 0) {
            mEditText.setHintTextColor(mHintColor);
        }

        if (mEditTextColor != 0) {
            mEditText.setTextColor(mEditTextColor);
        }
        if (mBackgroundColor != 0) {
            mEditText.setBackgroundColor(mBackgroundColor);
        }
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
    public InputDialogBuilder getBuilder() {
        return this;
    }
}
