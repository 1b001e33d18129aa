// Stand-in for FloatingX (com.petterp.floatingx): not served; only the members this app calls.
package com.petterp.floatingx.listener.control;

import com.petterp.floatingx.view.FxMagnetView;

/** Shows and removes one floating view. */
public interface IFxControl {
    void show();

    void cancel();

    boolean isShow();

    FxMagnetView getManagerView();
}
