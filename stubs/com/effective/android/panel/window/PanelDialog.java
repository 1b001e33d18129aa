// Stand-in for PanelSwitchHelper (com.effective.android.panel): not served; only the members this app calls.
package com.effective.android.panel.window;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog whose content is the layout getDialogLayout names, set when the dialog is made; as an
 * input panel it spans the screen's width at its bottom.
 */
public abstract class PanelDialog extends Dialog {

    public PanelDialog(Activity activity) {
        this(activity, 0);
    }

    public PanelDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(getDialogLayout());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public abstract int getDialogLayout();
}
