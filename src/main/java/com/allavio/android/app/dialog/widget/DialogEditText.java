/*
 * Subclass of EditText for dialog input. Each constructor only forwards its arguments to the
 * matching EditText constructor, so it behaves exactly like a stock EditText.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 对话框的输入框插件
 */

public class DialogEditText extends EditText {
    public DialogEditText(Context context) {
        super(context);
    }

    public DialogEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
