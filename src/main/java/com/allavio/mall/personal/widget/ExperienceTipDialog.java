/*
 * A popup with a transparent background that shows a tip layout below its anchor, centered
 * horizontally. It wraps its content's width and matches its parent's height. A back press closes
 * it, and so does a tap anywhere on the layout's root.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.mall.personal.R;
import com.popup.basepopup.BasePopupWindow;

public class ExperienceTipDialog extends BasePopupWindow {
    public ExperienceTipDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.personal_view_experience_tip_dialog_layout);
        // The whole root view is clickable, so any tap on the tip dismisses it.
        view.findViewById(R.id.rootLayout).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
    }
}
