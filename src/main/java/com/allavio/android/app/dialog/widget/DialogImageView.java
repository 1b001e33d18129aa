/*
 * Subclass of ImageView used in dialogs. DialogTitleView holds one as its right-hand icon, and
 * each constructor only forwards to the matching ImageView constructor.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 对话框的图片插件
 */

public class DialogImageView extends ImageView {
    public DialogImageView(Context context) {
        super(context);
    }

    public DialogImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
