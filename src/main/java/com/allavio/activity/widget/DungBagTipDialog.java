/*
 * Popup tip shown below and to the start of an anchor view. It wraps its width, fills the parent
 * height, uses scale animations and a transparent background, and closes on back. After it shows,
 * its arrow is moved to line up with the anchor's screen x position.
 */
package com.allavio.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.activity.R;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.util.util.ScreenUtils;
import com.popup.basepopup.BasePopupWindow;

public class DungBagTipDialog extends BasePopupWindow {
    public DungBagTipDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.START | Gravity.BOTTOM);
        setShowAnimation(AnimHelper.getAnimationScale(0.41F, 0, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.41F, 0, true, false));
    }

    private int dpPaddingSide;
    private View arrowView;

    @Override
    public View onCreateContentView() {
        final View thisView = createPopupById(R.layout.activity_view_dung_bag_tip_dialog_layout);
        // 20dp in pixels, the offset subtracted from the anchor's x when the arrow is placed.
        dpPaddingSide = ScreenUtils.dip2px(BaseApplication.getContext(), 20);

        // Tapping anywhere on the root dismisses the popup.
        thisView.findViewById(R.id.activity_dialog_dung_bag_desc_root).setOnClickListener(view -> super.dismiss());
        arrowView = thisView.findViewById(R.id.activity_dialog_dung_bag_desc_arrow);
        return thisView;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Example: an anchor at screen x 300, with 20dp equal to 60px, puts the arrow at x 240.
        arrowView.setX(location[0] - dpPaddingSide);
    }
}
