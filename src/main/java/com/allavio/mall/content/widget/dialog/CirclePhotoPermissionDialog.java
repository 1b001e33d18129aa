/*
 * Shows an anchored popup with two tappable rows, one for TA and one for ME, each holding an icon
 * and a label that reflect whether that party may view the photo album. The content view is built
 * in onCreateContentView, which fills the four view fields and wires each row to forward its click
 * to whichever listener is set at tap time. Listeners can therefore be set before or after the
 * content is created. setCanViewTa and setCanViewMe only take effect once those views exist;
 * called earlier, they do nothing.
 */
package com.allavio.mall.content.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.mvp.CircleModel;
import com.popup.basepopup.BasePopupWindow;

/**
 * 圈子像册权限选择弹窗
 */
public class CirclePhotoPermissionDialog extends BasePopupWindow {
    private EpetImageView taCircleIconView;
    private EpetTextView taCircleNameView;

    private EpetImageView meCircleIconView;
    private EpetTextView meCircleNameView;

    private View.OnClickListener onClickTaListener;
    private View.OnClickListener onClickMeListener;

    public CirclePhotoPermissionDialog(Context context){
        // Both dimensions wrap content, and placement comes from the anchor, centred horizontally
        // relative to it.
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL);
        // Show and dismiss animations share the same scale arguments and differ only in the final
        // flag.
        setShowAnimation(AnimHelper.getAnimationScale(0.41f, 0.0f, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.41f, 0.0f, true, false));
    }

    public void setOnClickTaListener(View.OnClickListener onClickTaListener) {
        this.onClickTaListener = onClickTaListener;
    }

    public void setOnClickMeListener(View.OnClickListener onClickMeListener) {
        this.onClickMeListener = onClickMeListener;
    }

    /**
     * 设置TA可访问权限状态
     * @param canView 是否可访问
     */
    public void setCanViewTa(boolean canView){
        if(null != taCircleIconView){
            // The icon is selected when viewing is not allowed, so the selected state carries the
            // restricted look. The label text comes from CircleModel for the same flag and the
            // "TA" key.
            taCircleIconView.setSelected(!canView);
            taCircleNameView.setText(CircleModel.getCirclePrivacyName(canView, "TA"));
        }
    }

    /**
     * 设置ME可访问权限状态
     * @param canView 是否可访问
     */
    public void setCanViewMe(boolean canView){
        if(null != meCircleIconView){
            // Same rule as the TA row: the icon is selected when viewing is denied, and the label
            // uses the "ME" key.
            meCircleIconView.setSelected(!canView);
            meCircleNameView.setText(CircleModel.getCirclePrivacyName(canView, "ME"));
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.content_dialog_circle_photo_permission_layout);
        taCircleIconView = view.findViewById(R.id.circle_privacy_ta_circle_icon);
        taCircleNameView = view.findViewById(R.id.circle_privacy_ta_circle_name);
        meCircleIconView = view.findViewById(R.id.circle_privacy_me_circle_icon);
        meCircleNameView = view.findViewById(R.id.circle_privacy_me_circle_name);

        // The listener field is read at click time rather than captured here, so a listener set
        // later still receives clicks. While the field is null, a tap does nothing.
        view.findViewById(R.id.circle_privacy_ta_circle_layout).setOnClickListener(v -> {
            if(null != onClickTaListener){
                onClickTaListener.onClick(v);
            }
        });

        view.findViewById(R.id.circle_privacy_me_circle_layout).setOnClickListener(v -> {
            if(null != onClickMeListener){
                onClickMeListener.onClick(v);
            }
        });

        return view;
    }
}
