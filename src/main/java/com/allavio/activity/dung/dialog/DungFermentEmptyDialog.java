/*
 * Shows a static layout with no data binding; its one button always closes the dialog through the
 * Dialog superclass's dismiss.
 */
package com.allavio.activity.dung.dialog;

import android.content.Context;

import com.allavio.activity.R;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetTextView;

public class DungFermentEmptyDialog extends Dialog {
    public DungFermentEmptyDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_ferment_empty_dialog_layout);
        final EpetTextView button = findViewById(R.id.activity_dialog_ferment_empty_button);
        button.setOnClickListener(v -> super.dismiss());
    }
}
