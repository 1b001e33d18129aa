/*
 * Popup that shows an image tip below and to the start of an anchor view, with scale animations,
 * and lines up its arrow with the anchor. setContentBean works both before and after the content
 * view exists. If the view is not built yet, the bean is kept and applied in onCreateContentView;
 * otherwise it is set on imageView at once. Tapping the root view dismisses the popup.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.popup.basepopup.BasePopupWindow;

public class PropDetailTipDialog extends BasePopupWindow {

    private ImageBean contentBean;
    private View arrowView;
    private EpetImageView imageView;
    private int arrowOffsetX;

    public PropDetailTipDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.START | Gravity.BOTTOM);
        setShowAnimation(AnimHelper.getAnimationScale(0.41F, 0F, true, true));
        // Show and dismiss use the same scale values, and only the last flag differs.
        setDismissAnimation(AnimHelper.getAnimationScale(0.41F, 0F, true, false));
    }

    public void setContentBean(ImageBean bean){
        contentBean = bean;
        if(imageView != null){
            imageView.setImageBean(bean);
        }
    }

    @Override
    public View onCreateContentView() {
        final View view = createPopupById(R.layout.common_prop_detail_tip_dialog_layout);
        view.findViewById(R.id.prop_detail_dialog_tip_root_view).setOnClickListener(v -> dismiss());
        imageView = view.findViewById(R.id.prop_detail_dialog_tip_content);
        arrowView = view.findViewById(R.id.prop_detail_dialog_tip_arrow);
        if(contentBean != null){
            imageView.setImageBean(contentBean);
        }
        // 9dp is converted to pixels once, when the content view is built; showPopupWindow adds it
        // to the anchor's x position.
        arrowOffsetX = ScreenUtils.dip2px(BaseApplication.getContext(), 9F);
        return view;
    }

    /**
     * The arrow is placed after the base class shows the popup, at the anchor's left edge on
     * screen plus the offset. For example, if dip2px yields 18px, an anchor at x=100 puts the
     * arrow at x=118. A null anchor leaves the arrow where it is.
     */
    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        if(v != null){
            final int[] location = new int[2];
            v.getLocationOnScreen(location);
            arrowView.setX(location[0] + arrowOffsetX);
        }
    }
}
