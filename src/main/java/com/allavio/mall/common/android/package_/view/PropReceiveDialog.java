/*
 * Shows a prop-receive dialog with a slide-up show animation and a slide-down dismiss animation.
 * The constructor sets both animations, inflates the layout, wires the close view to dismiss the
 * dialog and finds the icon, confirm-button and time views.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class PropReceiveDialog extends Dialog {
    private final EpetImageView iconView;
    private final EpetTextView btnSureView;
    private final EpetTextView timeView;

    public PropReceiveDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.common_prop_receive_dialog_layout);
        findViewById(R.id.common_prop_receive_dialog_close).setOnClickListener(v -> dismiss());
        iconView = findViewById(R.id.common_prop_receive_dialog_icon);
        btnSureView = findViewById(R.id.common_prop_receive_dialog_btn_sure);
        timeView = findViewById(R.id.common_prop_receive_dialog_time);


    }


}
