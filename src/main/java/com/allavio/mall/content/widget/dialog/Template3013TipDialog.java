/*
 * A popup that shows a single image below the anchor view, horizontally centred, over a lightly
 * dimmed background, fading in and closing on back press; bindBean sets the image after the
 * content view has been created.
 */
package com.allavio.mall.content.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.popup.basepopup.BasePopupWindow;

public class Template3013TipDialog extends BasePopupWindow {

    private EpetImageView contextView;

    public Template3013TipDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.parseColor("#1A000000"));
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected Animation onCreateShowAnimation(int w, int h) {
        // Fades the popup in instead of using a sliding entrance.
        return getDefaultAlphaAnimation();
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.content_dialog_template_3013_tip_layout);
        // bindBean depends on this field, so it only works after the content view has been
        // inflated.
        contextView = inflate.findViewById(R.id.content_dialog_template_3013_tip_image);
        return inflate;
    }

    /**
     * 传入ImageBean
     * @param imageBean
     */
    public void bindBean(ImageBean imageBean) {
        contextView.setImageBean(imageBean);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
    }
}
