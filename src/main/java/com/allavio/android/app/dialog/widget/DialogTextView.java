/*
 * Subclass of TextView used in dialogs. DialogTitleView holds one as its title, and each
 * constructor only forwards to the matching TextView constructor.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 对话框的文本插件
 */

public class DialogTextView extends TextView {
    public DialogTextView(Context context) {
        super(context);
    }

    public DialogTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
