/*
 * Dialog with two MixTextViews for an old and a new attribute value, taken from the layout named
 * by getLayoutRes. Both the cancel and confirm buttons only close it, and no result is passed
 * back.
 */
package com.allavio.pet.life.charm.dialog;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;

public class ReplaceAttributeDialog extends Dialog {
    private final MixTextView mValueOldView;
    private final MixTextView mValueNewsView;

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_dialog_replace_attr_layout;
    }

    public ReplaceAttributeDialog(Context context) {
        super(context);
        mValueOldView = (MixTextView) findViewById(R.id.pld_replace_attr_old_value);
        mValueNewsView = (MixTextView) findViewById(R.id.pld_replace_attr_new_value);


        // Both buttons dismiss without any other action, so confirming and cancelling look the
        // same to the caller.
        findViewById(R.id.pld_replace_attr_btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.pld_replace_attr_btn_sure).setOnClickListener(v -> dismiss());
    }
}
