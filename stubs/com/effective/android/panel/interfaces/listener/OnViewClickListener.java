// Stand-in for PanelSwitchHelper (com.effective.android.panel): not served; only the members this app calls.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

/** Told of a click on the input field or a panel trigger before the helper switches. */
public interface OnViewClickListener {
    void onClickBefore(View view);
}
