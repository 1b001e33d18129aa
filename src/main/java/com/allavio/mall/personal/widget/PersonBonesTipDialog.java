/*
 * A popup placed below its anchor and aligned to the left that shows a fixed two-line HTML tip
 * with one phrase drawn in an accent colour. It closes on back press or on a tap on its root
 * layout. The show and dismiss animations use the same AnimHelper scale parameters, with only the
 * last flag flipped between them.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.personal.R;
import com.popup.basepopup.BasePopupWindow;

public class PersonBonesTipDialog extends BasePopupWindow {
    View contentView;

    TextView contextView;
    public PersonBonesTipDialog(final @NonNull Context context) {
        // The width wraps the content and the height matches the parent.
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        // A transparent colour gives no dimmed backdrop, so the page underneath stays fully visible.
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,Gravity.BOTTOM | Gravity.LEFT);
        setShowAnimation(AnimHelper.getAnimationScale(0.41F, 0.0F, true,true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.41F, 0.0F, true,false));
    }

    @Override
    public View onCreateContentView() {
        View dialogContent = createPopupById(R.layout.person_bones_tip_dialog_layout);
        Context context = this.getContext();
        contextView = dialogContent.findViewById(R.id.contextView);
        // Html.fromHtml turns the br tag into a line break and the font tag into a coloured span.
        contextView.setText(Html.fromHtml("1、通过参与<font color='#FCBB0A' >捡便便</font>活动获得<br>2、通过参与其他活动获得"));
        contentView = dialogContent.findViewById(R.id.contentView);
        View rootLayout = dialogContent.findViewById(R.id.rootLayout);
        // A tap on the root layout dismisses the popup, which gives the popup's content area a way
        // to close besides back press.
        rootLayout.setOnClickListener(v -> dismiss());
        return dialogContent;
    }

    @Override
    public void showPopupWindow(View view) {
        super.showPopupWindow(view);
    }
}
