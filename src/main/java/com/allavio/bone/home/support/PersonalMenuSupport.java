/*
 * Opens a new SettingMenuDialog on every click, built with the clicked view's context.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.allavio.bone.home.dialog.SettingMenuDialog;

public class PersonalMenuSupport implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        new SettingMenuDialog(v.getContext()).show();
    }
}
