/*
 * Full-width dialog at the bottom of the screen offering a close button, a publish-dynamic button
 * and a publish-service button. The map given to bindData is passed unchanged either to the
 * publish-circle route or to a new ServiceTypeDialog, so it should be bound before a button is
 * tapped; otherwise null is passed on.
 */
package com.allavio.mall.common.widget.publish;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;

import java.util.HashMap;

/**
 * 圈子发布弹窗
 **/
public class PublishSelectDialog extends Dialog {
    private HashMap<String ,String> mParam;

    public PublishSelectDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_publish_select_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        final EpetImageView closeBtn = findViewById(R.id.common_dialog_publish_select_close_btn);
        final EpetImageView dynamicBtn = findViewById(R.id.common_dialog_publish_select_dynamic_btn);
        final EpetImageView serviceBtn = findViewById(R.id.common_dialog_publish_select_service_btn);
        closeBtn.setOnClickListener(v -> dismiss());
        dynamicBtn.setOnClickListener(this::publishDynamicBtnEvent);
        serviceBtn.setOnClickListener(this::publishServiceBtnEvent);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    public void bindData(HashMap<String ,String> param) {
        mParam = param;
    }

    private void publishDynamicBtnEvent(View view) {
        // The dialog is dismissed after the navigation request is made.
        EpetRouter.goPublishCircle(view.getContext() ,mParam);
        dismiss();
    }

    private void publishServiceBtnEvent(View view) {
        final ServiceTypeDialog serviceTypeDialog = new ServiceTypeDialog(view.getContext());
        serviceTypeDialog.bindData(mParam);
        // This dialog closes only when the service type dialog is actually shown, which
        // ServiceTypeDialog.show does after its request succeeds with data; if that never happens,
        // this dialog stays open.
        serviceTypeDialog.setOnShowListener(dialog -> dismiss());
        serviceTypeDialog.show();
    }
}
