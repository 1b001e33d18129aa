/*
 * Shows a rule image in a dialog. bindImageUrl sets the ImageBean on the image view, and the
 * single button closes the dialog and then notifies an optional OnButtonClickListener.
 */
package com.allavio.activity.dung.view;

import android.content.Context;

import com.allavio.activity.R;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 规则对话框
 */
public class DungRuleDialog extends Dialog {
    private final EpetImageView imageView;
    private OnButtonClickListener onButtonClickListener;

    public DungRuleDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_barrel_rule_dialog_layout);
        imageView = findViewById(R.id.activity_dialog_rule_image);
        EpetTextView mButtonView = findViewById(R.id.activity_dialog_rule_button);
        // The dialog is dismissed before the listener runs and clickButton's return value is
        // ignored, so the listener cannot keep the dialog open.
        mButtonView.setOnClickListener(v -> {
            super.dismiss();
            if(null != onButtonClickListener){
                onButtonClickListener.clickButton(this, v);
            }
        });

    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void bindImageUrl(ImageBean imageUrl){
        imageView.setImageBean(imageUrl);
    }
}
