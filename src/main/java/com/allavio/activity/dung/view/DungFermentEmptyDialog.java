/*
 * Shows a fixed layout as a dialog with no data binding; its only button just dismisses the
 * dialog, and no listener can be attached to that button.
 */
package com.allavio.activity.dung.view;

import android.content.Context;

import com.allavio.activity.R;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetTextView;

public class DungFermentEmptyDialog extends Dialog {
    public DungFermentEmptyDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_ferment_empty_dialog_layout);
        EpetTextView mButtonView = findViewById(R.id.activity_dialog_ferment_empty_button);
        mButtonView.setOnClickListener(v -> {
            super.dismiss();
        });
    }
}
