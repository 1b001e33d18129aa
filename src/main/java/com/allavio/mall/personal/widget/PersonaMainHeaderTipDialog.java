/*
 * Shows a full-width popup above and centred on an anchor view, with an arrow and a rich-text body
 * taken from a JSON array; tapping anywhere on its root dismisses it. The constructor sets a
 * transparent background, back-press dismissal and a default scale animation built from 0.5.
 * setBean then uses the anchor's on-screen x to place the arrow and text and to rebuild both
 * animations. It relies on arrowView and contextView, which onCreateContentView assigns.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.personal.R;
import com.allavio.util.util.ScreenUtils;
import com.popup.basepopup.BasePopupWindow;

import org.json.JSONArray;

public class PersonaMainHeaderTipDialog extends BasePopupWindow {
    View arrowView;
    MixTextView contextView;
    public PersonaMainHeaderTipDialog(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        initAnimation(0.5f);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.personal_view_main_header_tip_dialog_layout);
        contextView = (MixTextView) view.findViewById(R.id.contextView);
        arrowView = view.findViewById(R.id.arrowView);
        view.findViewById(R.id.rootLayout).setOnClickListener(view1 -> dismiss());
        return view;
    }
    /**
     * x is a screen pixel coordinate. The arrow's left margin is x minus 5dp, and the text's
     * margin is a third of that. For x = 540 at 3x density (5dp = 15px), the arrow gets 525 and
     * the text 175 (integer division).
     */
    public void setBean(int x,JSONArray jsonArray){
        // scale animation pivots at the anchor's horizontal position relative to the screen width
        initAnimation( 1.0f*x / EpetService.getDeviceService().getScreenWidth());
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        arrowParams.leftMargin = x - ScreenUtils.dip2px(getContext(),5);
        LinearLayout.LayoutParams contextParams = (LinearLayout.LayoutParams) contextView.getLayoutParams();
        contextParams.leftMargin = (x - ScreenUtils.dip2px(getContext(),5)) / 3;
        contextView.setText(jsonArray);
    }

    /**
     * Replaces both the show and dismiss animations, built from the same first argument; they
     * differ only in the last flag passed to AnimHelper.
     */
    private void initAnimation(float scale) {
        setShowAnimation(AnimHelper.getAnimationScale(scale,1.0f, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(scale,1.0f,true, false));
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
    }
}
