/*
 * Pops up a small menu beside an anchor view on the user's own profile page, with publish, scan,
 * search, add-pet and share entries. The constructor turns on back-press dismissal, makes the
 * background transparent, centers the popup horizontally on the anchor and sets scale animations
 * for showing and dismissing. onCreateContentView inflates the layout and wires the clicks.
 * Publish, add-pet and share close the popup and pass a string key to the listener set through
 * setOnPHMoreMenuListener. Scan and search act at once and leave the popup open.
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
import com.allavio.mall.common.android.event.ScanCodeSupport;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;
import com.popup.basepopup.BasePopupWindow;

/**
 * 描述：个人主页 自己的更多按钮弹框
 */
public class PHMoreMenuMeDialog extends BasePopupWindow {

    /**
     * Receives the publish, add_pet and share keys; while it is null, those entries only close the
     * popup.
     */
    private OnPHMoreMenuClickListener onPHMoreMenuListener;

    public PHMoreMenuMeDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL);
        // Show and dismiss use the same scale parameters and differ only in the last flag.
        setShowAnimation(AnimHelper.getAnimationScale(0.90f, 0f, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.90f, 0f, true, false));
    }


    public void setOnPHMoreMenuListener(OnPHMoreMenuClickListener onPHMoreMenuListener) {
        this.onPHMoreMenuListener = onPHMoreMenuListener;
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.personal_home_more_menu_me_layout);
        EpetTextView emPublish = inflate.findViewById(R.id.personal_home_more_menu_me_publish);
        EpetTextView emScan = inflate.findViewById(R.id.personal_home_more_menu_me_scan);
        EpetTextView emSearch = inflate.findViewById(R.id.personal_home_more_menu_me_search);
        EpetTextView emAddPet = inflate.findViewById(R.id.personal_home_more_menu_me_add_pet);
        EpetTextView emShare = inflate.findViewById(R.id.personal_home_more_menu_me_share);

        // 发布动态
        emPublish.setOnClickListener(view -> {
            // The popup is dismissed before the listener is notified, so the listener runs with
            // the menu already closing.
            super.dismiss();
            if(onPHMoreMenuListener != null){
                // All entries call the same listener method, and only the third argument tells
                // them apart.
                onPHMoreMenuListener.onClickMoreMenuShare(this, view, "publish");
            }
        });

        // 扫码
        emScan.setOnClickListener(view -> {
            // 打开扫一扫
            new ScanCodeSupport().startScan();
        });

        // 搜索
        emSearch.setOnClickListener(view -> {
            // 打开好友搜索页面
            EpetRouter.goPage(view.getContext(), "invite_phone");
        });

        // 添加宠物
        emAddPet.setOnClickListener(view -> {
            // The scan and search entries start the scanner or route to "invite_phone" without
            // dismissing, but this entry closes the popup before handing off.
            super.dismiss();
            if(onPHMoreMenuListener != null){
                onPHMoreMenuListener.onClickMoreMenuShare(this, view, "add_pet");
            }
        });

        // 分享
        emShare.setOnClickListener(view -> {
            super.dismiss();
            if(onPHMoreMenuListener != null){
                onPHMoreMenuListener.onClickMoreMenuShare(this, view, "share");
            }
        });

        // The returned view becomes the popup content, and every click listener above is attached
        // to its children.
        return inflate;
    }
}
