/*
 * On each click, builds a UserInfoPanelDialog from the clicked view's context, binds the
 * PersonMainTopModel given at construction, and shows the dialog anchored to the clicked view.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.allavio.bone.home.dialog.UserInfoPanelDialog;
import com.allavio.bone.home.mvp.PersonMainTopModel;

public class UserAvatarClickSupport implements View.OnClickListener {
    private final PersonMainTopModel data;

    public UserAvatarClickSupport(PersonMainTopModel data){
        this.data = data;
    }
    @Override
    public void onClick(View v) {
        UserInfoPanelDialog panelDialog = new UserInfoPanelDialog(v.getContext());
        panelDialog.bindData(data);
        panelDialog.showPopupWindow(v);
    }

}
