/*
 * Bottom sheet offering two choices, adding a collected item or connecting a device; each button
 * routes to its own page path and then closes the sheet.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.home.R;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 首页-添加收藏物品、连接设备Dialog
 */
public class AddCollectionDeviceDialog extends Dialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.home_dialog_add_collection_device_layout;
    }

    public AddCollectionDeviceDialog(Context context) {
        super(context);

        // Full width, anchored to the bottom, sliding up on show and back down on dismiss.
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        final View addCollectionBtn = findViewById(R.id.add_collection_btn);
        final View addDeviceBtn = findViewById(R.id.add_device_btn);
        //添加收藏物品
        addCollectionBtn.setOnClickListener(view -> btnClickEvent(view, "prop_compose"));
        //链接设备
        addDeviceBtn.setOnClickListener(view -> btnClickEvent(view, "jjd_product_list"));
    }

    /**
     * Navigates with the clicked view's context first, then dismisses so the sheet does not stay
     * open over the new page.
     */
    private void btnClickEvent(View v, String path){
        EpetRouter.goPage(v.getContext(), path);
        super.dismiss();
    }
}
