// Stand-in for BasePopup 2.x's KeyboardUtils (com.popup.util): not served; only the members this app calls.
package com.popup.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** After the delay (ms), focuses the view and opens the soft keyboard for it. */
    public static void open(View view, long delay) {
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delay);
    }
}
