/*
 * Lets the user pick which server environment the app talks to. The dialog reads the current mode
 * from ServerTypeHelper, tracks the radio choice in a field, and writes it back only when the
 * confirm button is pressed.
 */
package com.allavio.mall.common.debug.dialog;

import android.content.Context;
import android.widget.RadioGroup;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.common.hide.ServerTypeHelper;

public class DebugServiceDialog extends Dialog {
    // 0: 线上, 1: 开发, 2: 灰度
    private int mCurrentServiceMode;

    public DebugServiceDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_debug_dialog_service_layout);

        // A stored mode outside 0 to 2 leaves no button checked. If the user then confirms without
        // picking one, that same value is written back unchanged.
        mCurrentServiceMode = ServerTypeHelper.getNetworkMode();
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.common_debug_service_radio_group);
        if (mCurrentServiceMode == 0) {
            radioGroup.check(R.id.common_debug_service_radio_online);
        } else if (mCurrentServiceMode == 1) {
            radioGroup.check(R.id.common_debug_service_radio_dev);
        } else if (mCurrentServiceMode == 2) {
            radioGroup.check(R.id.common_debug_service_radio_gray);
        }

        // Changing the selection only updates the field; nothing is persisted until the confirm
        // button runs.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.common_debug_service_radio_online) {
                mCurrentServiceMode = 0;
            } else if (checkedId == R.id.common_debug_service_radio_dev) {
                mCurrentServiceMode = 1;
            } else if (checkedId == R.id.common_debug_service_radio_gray) {
                mCurrentServiceMode = 2;
            }
        });

        // Cancel closes the dialog without writing, so the stored mode stays as it was.
        findViewById(R.id.common_debug_service_btn_cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.common_debug_service_btn_sure).setOnClickListener(view -> {
            ServerTypeHelper.setNetworkMode(mCurrentServiceMode);
            super.dismiss();
        });
    }
}
