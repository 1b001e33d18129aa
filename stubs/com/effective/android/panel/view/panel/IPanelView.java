// Stand-in for PanelSwitchHelper (com.effective.android.panel): not served; only the members this app calls.
package com.effective.android.panel.view.panel;

/** A panel that a trigger view opens in place of the keyboard. */
public interface IPanelView {
    /** The id of the view whose click opens this panel. */
    int getBindingTriggerViewId();
}
