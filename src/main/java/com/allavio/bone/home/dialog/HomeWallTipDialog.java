/*
 * Popup placed relative to its anchor that shows one line of mixed content from a JSON array,
 * using the same popup settings as HomeBeastTipDialog.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.home.R;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.popup.basepopup.BasePopupWindow;

/**
 * 家园墙头部弹窗
 */
public class HomeWallTipDialog extends BasePopupWindow {
    private MixTextView mContentView;

    public HomeWallTipDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setBackPressEnable(true);
        super.setBackgroundColor(Color.TRANSPARENT);
        super.setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    @Override
    public View onCreateContentView() {
        final View view = createPopupById(R.layout.home_head_wall_tip_dialog_layout);
        mContentView = view.findViewById(R.id.home_head_wall_tip_dialog_text);
        // Set once here, so every later bind renders at a fixed one-line height.
        mContentView.setLines(1);
        return view;
    }

    /**
     * Skipped until the content view exists; data is passed on unchecked.
     */
    public void bindData(JSONArray data) {
        if (null != mContentView) {
            mContentView.setText(data);
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
    }
}
