// Stand-in for PanelSwitchHelper (com.effective.android.panel): not served; only the members this app calls.
package com.effective.android.panel.window;

import android.app.Activity;
import android.app.Dialog;

/** A dialog whose content is the layout getDialogLayout names, set when the dialog is made. */
public abstract class PanelDialog extends Dialog {

    public PanelDialog(Activity activity) {
        this(activity, 0);
    }

    public PanelDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(getDialogLayout());
    }

    public abstract int getDialogLayout();
}
