/*
 * Shows a fixed description layout on a transparent dialog background; tapping the
 * dialog_desc_event view closes it.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.mall.R;

public class BoxLuckDescDialog extends Dialog {

    public BoxLuckDescDialog(Context context) {
        super(context, R.style.dialog_style_bg_trans);

        super.setContentView(R.layout.mall_dialog_open_box_desc_layout);

        findViewById(R.id.dialog_desc_event).setOnClickListener(v -> dismiss());
    }

}
