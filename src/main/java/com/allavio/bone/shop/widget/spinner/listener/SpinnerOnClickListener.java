/*
 * Callback a SpinnerMenuView fires on each click, passing itself and its parameter name.
 */
package com.allavio.bone.shop.widget.spinner.listener;

import com.allavio.bone.shop.widget.spinner.SpinnerMenuView;

public interface SpinnerOnClickListener {
    void onClickMenu(SpinnerMenuView menuView, String paramName);
}
