/*
 * Pops up the more-menu shown when viewing another user's profile, with share, two circle-privacy
 * entries, a blacklist entry and report. onCreateContentView inflates the layout and keeps the two
 * circle icon/name pairs and the blacklist label. It then wires every entry to dismiss the popup
 * and pass a fixed string key to the listener. setCanViewTa, setCanViewMe and setBackListNameView
 * restyle those kept views. They do nothing while the views are still null, so they only take
 * effect once the content view has been created.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.home.R;
import com.allavio.bone.home.interfase.OnPHMoreMenuClickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.circle.mvp.CircleModel;
import com.popup.basepopup.BasePopupWindow;

/**
 * 描述：个人主页，查看TA的更多按钮弹框
 */
public class PHMoreMenuTaDialog extends BasePopupWindow {
    /**
     * These are kept so that the privacy and blacklist setters can restyle them after inflation,
     * and they are null until onCreateContentView runs.
     */
    private EpetImageView taCircleIconView;
    private EpetTextView taCircleNameView;
    private EpetImageView meCircleIconView;
    private EpetTextView meCircleNameView;
    private EpetTextView backListNameView;
    private OnPHMoreMenuClickListener onPHMoreMenuListener;

    public PHMoreMenuTaDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL);
        setShowAnimation(AnimHelper.getAnimationScale(0.90f, 0f, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.90f, 0f, true, false));
    }

    public void setOnPHMoreMenuListener(OnPHMoreMenuClickListener onPHMoreMenuListener) {
        this.onPHMoreMenuListener = onPHMoreMenuListener;
    }

    public void setCanViewTa(boolean boo){
        // Only the icon is null-checked, on the basis that the name view is bound together with it
        // in onCreateContentView.
        if(taCircleIconView != null){
            // The selection is inverted: true (can view) leaves the icon unselected and false
            // selects it. CircleModel picks the label from the flag and the "TA" key.
            taCircleIconView.setSelected(!boo);
            taCircleNameView.setText(CircleModel.getCirclePrivacyName(boo, "TA"));
        }
    }

    public void setCanViewMe(boolean boo){
        if(meCircleIconView != null){
            // This mirrors setCanViewTa for the other direction and passes "ME" so that
            // CircleModel picks that label.
            meCircleIconView.setSelected(!boo);
            meCircleNameView.setText(CircleModel.getCirclePrivacyName(boo, "ME"));
        }
    }

    public void setBackListNameView(boolean boo){
        if(backListNameView != null){
            // The flag is not inverted here: true selects the label, and CircleModel supplies the
            // matching text.
            backListNameView.setSelected(boo);
            backListNameView.setText(CircleModel.getBackListName(boo));
        }
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.personal_home_more_menu_ta_layout);
        taCircleIconView = inflate.findViewById(R.id.personal_home_more_menu_ta_circle_icon);
        taCircleNameView = inflate.findViewById(R.id.personal_home_more_menu_ta_circle_name);
        meCircleIconView = inflate.findViewById(R.id.personal_home_more_menu_me_circle_icon);
        meCircleNameView = inflate.findViewById(R.id.personal_home_more_menu_me_circle_name);
        // The blacklist label is also the click target, so the selected state and text from
        // setBackListNameView change the very view that is tapped.
        backListNameView = inflate.findViewById(R.id.personal_home_more_menu_black_list);

        // Each entry dismisses and then sends one fixed key: share, not_look, cannot_look,
        // black_list or report.
        inflate.findViewById(R.id.personal_home_more_menu_share).setOnClickListener(view -> {
            super.dismiss();
            if(onPHMoreMenuListener != null){
                onPHMoreMenuListener.onClickMoreMenuShare(this, view, "share");
            }
        });

        // 不让Ta查看朋友圈
        inflate.findViewById(R.id.personal_home_more_menu_ta_circle_layout).setOnClickListener(view -> {
            super.dismiss();
            if(onPHMoreMenuListener != null){
                // not_look comes from the TA circle layout and cannot_look from the ME circle
                // layout, and the listener uses these strings to choose the action.
                onPHMoreMenuListener.onClickMoreMenuShare(this, view, "not_look");
            }
        });

        // 不看Ta的朋友圈动态
        inflate.findViewById(R.id.personal_home_more_menu_me_circle_layout).setOnClickListener(view -> {
            super.dismiss();
            if(onPHMoreMenuListener != null){
                onPHMoreMenuListener.onClickMoreMenuShare(this, view, "cannot_look");
            }
        });

        // 加入黑名单
        backListNameView.setOnClickListener(view -> {
            super.dismiss();
            if(onPHMoreMenuListener != null){
                onPHMoreMenuListener.onClickMoreMenuShare(this, view, "black_list");
            }
        });

        // 举报
        inflate.findViewById(R.id.personal_home_more_menu_report).setOnClickListener(view -> {
            super.dismiss();
            if(onPHMoreMenuListener != null){
                // The report entry follows the same dismiss-then-notify order as the others, with
                // the "report" key.
                onPHMoreMenuListener.onClickMoreMenuShare(this, view, "report");
            }
        });

        return inflate;
    }
}
