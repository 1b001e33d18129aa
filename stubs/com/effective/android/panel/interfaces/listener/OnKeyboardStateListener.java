// Stand-in for PanelSwitchHelper (com.effective.android.panel): not served; only the members this app calls.
package com.effective.android.panel.interfaces.listener;

/** Told when the soft keyboard opens or closes, with its height. */
public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
