/*
 * Shows the user info panel as a full-width popup, placed at the bottom and centered horizontally
 * relative to an anchor view. onCreateContentView inflates the layout, keeps the HomeUserPanelView
 * and registers this popup as its child-click listener. bindData passes a PersonMainTopModel to
 * that panel, and any child click dismisses the popup. On dismissal the panel's children are
 * removed and the reference is cleared, so later bindData calls do nothing.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.home.R;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.view.head.HomeUserPanelView;
import com.popup.basepopup.BasePopupWindow;

/**
 * 描述：个人中心用户信息弹框
 */
public class UserInfoPanelDialog extends BasePopupWindow implements HomeUserPanelView.OnClickPanelChildListener {

    private HomeUserPanelView panelView;
    public UserInfoPanelDialog(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setBackPressEnable(true);
        super.setBackgroundColor(Color.TRANSPARENT);
        super.setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setShowAnimation(AnimHelper.getAnimationScale(0.41f, 0f, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.41f, 0f, true, false));
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removing the panel's children and clearing the field on dismiss is the reason
                // bindData checks panelView for null.
                if(panelView != null){
                    panelView.removeAllViews();
                    panelView = null;
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.home_head_user_panel_dialog_layout);
        panelView = inflate.findViewById(R.id.home_user_panel_view_);
        panelView.setOnClickPanelChildListener(this);
        return inflate;
    }

    /**
     * This only forwards to the base class.
     */
    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
    }

    /**
     * 绑定数据
     */
    public void bindData(PersonMainTopModel topModel) {
        if(topModel != null && panelView != null){
            panelView.bindData(topModel);
        }
    }

    @Override
    public void onClickPanelChild(View view, String key) {
        // The key is ignored, and any tap on a panel child simply closes the popup.
        dismiss();
    }
}
