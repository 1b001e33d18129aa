/*
 * Builds a dialog from a fixed layout and looks up its image, description, hatch-speed and button
 * views once, keeping them in final fields. The close view is wired to dismiss the dialog, and
 * nothing in this class fills the views with data.
 */
package com.allavio.bone.widget.dialog;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

/**
 * 舒适度说明
 */
public class ComfortExplainDialog extends Dialog {
    private final EpetImageView mComfortExplainImage;
    private final EpetTextView mComfortExplainDes;
    private final MixTextView mComfortExplainHatchSpeed;
    private final EpetTextView mComfortExplainBtn;

    public ComfortExplainDialog(Context context) {
        super(context);
        // The content view has to be set before the findViewById calls, or the lookups have no
        // views to find.
        setContentView(R.layout.chat_dialog_comfort_explain_layout);
        mComfortExplainImage = findViewById(R.id.comfort_explain_image);
        mComfortExplainDes = findViewById(R.id.comfort_explain_des);
        mComfortExplainHatchSpeed = findViewById(R.id.comfort_explain_hatch_speed);
        mComfortExplainBtn = findViewById(R.id.comfort_explain_btn);
        findViewById(R.id.close_btn).setOnClickListener(view->dismiss());
    }
}
