/*
 * A bottom-sliding confirm dialog with a title, rich-text content, a cancel button and a sure
 * button. Callers set the texts and the listeners through the setters. Each listener decides
 * whether the dialog closes: the dialog closes when the listener returns true, and it also closes
 * when no listener is set. Content can be given either as a JSONArray or as a list of MixItemBean.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;

import java.util.List;

public class CPConfirmDialog extends Dialog {
    private final EpetTextView titleView;
    private final MixTextView contentView;
    private final EpetTextView buttonCancel;
    private final EpetTextView buttonSure;

    public CPConfirmDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.pet_life_cp_dialog_confirm_layout);

        titleView = findViewById(R.id.pet_life_cp_dialog_confirm_title);
        contentView = findViewById(R.id.pet_life_cp_dialog_confirm_content);
        buttonCancel = findViewById(R.id.pet_life_cp_dialog_confirm_button_cancel);
        buttonSure = findViewById(R.id.pet_life_cp_dialog_confirm_button_sure);

        // Returning false from onCancelClickListener keeps the dialog open; with no listener the
        // tap simply closes it.
        buttonCancel.setOnClickListener(view -> {
            if (onCancelClickListener != null) {
                if (onCancelClickListener.clickButton(this, view)) {
                    super.dismiss();
                }
            } else {
                super.dismiss();
            }
        });
        // The sure button follows the same rule: it closes on a true result or when no listener is
        // set.
        buttonSure.setOnClickListener(view -> {
            if (onSureClickListener != null) {
                if (onSureClickListener.clickButton(this, view)) {
                    super.dismiss();
                }
            } else {
                super.dismiss();
            }
        });
    }

    public void setTitle(String titleStr) {
        titleView.setText(titleStr);
    }

    public void setButtonCancel(String buttonName) {
        buttonCancel.setText(buttonName);
    }

    public void setButtonSure(String buttonName) {
        buttonSure.setText(buttonName);
    }

    private OnButtonClickListener onCancelClickListener;
    private OnButtonClickListener onSureClickListener;

    public void setOnCancelClickListener(OnButtonClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnSureClickListener(OnButtonClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    /**
     * Both setContext overloads only pass content to MixTextView; the title and the buttons are
     * unaffected.
     */
    public void setContext(JSONArray array) {
        contentView.setText(array);
    }

    public void setContext(List<MixItemBean> mixItemBeans) {
        // The list form calls MixTextView.setText with a second argument of 0.
        contentView.setText(mixItemBeans, 0);
    }
}
