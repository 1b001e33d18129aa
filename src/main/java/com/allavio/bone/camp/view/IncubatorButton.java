/*
 * A DialogButtonView whose only change is returning chat_incubator_button_layout from
 * getLayoutRes. Each constructor passes its arguments straight to the parent.
 */
package com.allavio.bone.camp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.dialog.widget.DialogButtonView;

public class IncubatorButton extends DialogButtonView {
    @Override
    public int getLayoutRes() {
        return R.layout.chat_incubator_button_layout;
    }

    public IncubatorButton(final Context context) {
        super(context);
    }

    public IncubatorButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public IncubatorButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
