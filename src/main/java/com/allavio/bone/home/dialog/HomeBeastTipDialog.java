/*
 * Popup placed relative to its anchor, centered horizontally on its top side, that shows a beast
 * level and a text body from a HomeBeastBean over a transparent background with back-key handling
 * on.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.decoration.HomeBeastBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.popup.basepopup.BasePopupWindow;

public class HomeBeastTipDialog extends BasePopupWindow {
    private EpetTextView mLevelView;
    private MixTextView mixTextView;

    public HomeBeastTipDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setBackPressEnable(true);
        super.setBackgroundColor(Color.TRANSPARENT);
        super.setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    @Override
    public View onCreateContentView() {
        final View view = createPopupById(R.layout.home_head_beast_tip_dialog_layout);
        mLevelView = view.findViewById(R.id.home_head_beast_tip_dialog_level);
        mixTextView = view.findViewById(R.id.home_head_beast_tip_dialog_content);
        return view;
    }

    /**
     * A null mLevelView means the content view has not been built yet, so binding is skipped, as
     * it is for a null header.
     */
    public void bindData(HomeBeastBean header) {
        if (null != header && null != mLevelView) {
            mLevelView.setText(header.getBeastLevel());
            mixTextView.setText(header.getContent());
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
