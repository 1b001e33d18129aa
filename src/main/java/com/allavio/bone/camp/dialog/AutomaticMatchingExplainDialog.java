/*
 * Shows a fixed explanation layout in a popup below its anchor that the back key can close.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.allavio.bone.chat.R;
import com.popup.basepopup.BasePopupWindow;

public class AutomaticMatchingExplainDialog extends BasePopupWindow {

    public AutomaticMatchingExplainDialog(Context context) {
        super(context);
        setBackPressEnable(true);
        // With a transparent background only the inflated layout shows.
        setBackgroundColor(Color.TRANSPARENT);
        // Places the popup under the anchor, centered horizontally.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.chat_dialog_automatic_matching_explain_layout);
    }

}
