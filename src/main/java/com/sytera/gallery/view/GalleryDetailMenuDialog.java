/*
 * Pops up a small menu with edit and delete entries beside an anchor view and forwards each tap to
 * an OnClickMenuListener. The constructor fixes the size and placement, and onCreateContentView
 * builds both entries. The show and dismiss animations slide the menu vertically in opposite
 * directions.
 */
package com.sytera.gallery.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.sytera.gallery.R;
import com.allavio.util.util.ScreenUtils;
import com.popup.basepopup.BasePopupWindow;
import com.popup.util.SimpleAnimationUtils;

/**
 * 弹出菜单
 */
public class GalleryDetailMenuDialog extends BasePopupWindow {

    private OnClickMenuListener onClickMenuListener;

    public GalleryDetailMenuDialog(Context context) {
        // Fixed width of 114 dp converted to pixels; the height wraps the two entries.
        super(context, ScreenUtils.dip2px(context, 114), ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        super.setBackgroundColor(Color.TRANSPARENT);
        // Placed relative to the anchor, toward its end and bottom side.
        super.setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.END | Gravity.BOTTOM);
    }

    public void setOnClickMenuListener(OnClickMenuListener onClickMenuListener) {
        this.onClickMenuListener = onClickMenuListener;
    }

    @Override
    public View onCreateContentView() {
        // 这里通过id实例化一个布局以作为content view
        final View menuView = createPopupById(R.layout.photo_gallery_detail_dialog_menu_layou);
        // A tap does nothing while no listener is set, and this handler does not dismiss the popup
        // itself.
        menuView.findViewById(R.id.photo_dialog_gallery_detail_menu_edit).setOnClickListener(view -> {
            if(null != onClickMenuListener) {
                onClickMenuListener.clickEditView(view);
            }
        });

        menuView.findViewById(R.id.photo_dialog_gallery_detail_menu_delete).setOnClickListener(view -> {
            if(null != onClickMenuListener) {
                onClickMenuListener.clickDeleteView(view);
            }
        });
        return menuView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Vertical slide from -1 to 0 over 200 ms; the dismiss animation runs the same path from 0
        // back to -1.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(-1f, 0f, 200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, -1f, 200);
    }

    public interface OnClickMenuListener{
        void clickEditView(View view);
        void clickDeleteView(View view);
    }
}
