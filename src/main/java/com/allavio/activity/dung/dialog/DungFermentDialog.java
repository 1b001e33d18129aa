/*
 * Shows a popup of five status values: the text views are looked up once in the constructor and
 * filled by bindBean from a HungBarrelFermentDialogBean. The single button closes the dialog
 * unless a registered OnButtonClickListener holds it open, so callers should set the listener and
 * bind data before showing it.
 */
package com.allavio.activity.dung.dialog;

import android.content.Context;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelFermentDialogBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.widget.EpetTextView;

public class DungFermentDialog extends Dialog {
    private OnButtonClickListener onButtonClickListener;
    private final EpetTextView levelView;
    private final EpetTextView totalWeight;
    private final EpetTextView speedView;
    private final EpetTextView timeView;
    private final EpetTextView weightView;

    public DungFermentDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_ferment_dialog_layout);
        levelView = findViewById(R.id.activity_dialog_ferment_status_tab_attribute_0);
        totalWeight = findViewById(R.id.activity_dialog_ferment_status_tab_attribute_1);
        speedView = findViewById(R.id.activity_dialog_ferment_status_tab_attribute_2);
        timeView = findViewById(R.id.activity_dialog_ferment_time);
        weightView = findViewById(R.id.activity_dialog_ferment_weight);
        final EpetTextView button = findViewById(R.id.activity_dialog_ferment_button);
        // With a listener present the dialog closes only when clickButton returns true; with none
        // it always closes. Inside the lambda, super.dismiss() calls the Dialog superclass's
        // dismiss.
        button.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                if (onButtonClickListener.clickButton(DungFermentDialog.this, v)) {
                    super.dismiss();
                }
                return;
            }
            super.dismiss();
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * A null bean leaves every view showing its previous text. totalWeight receives the weight
     * still waiting to ferment, while the output weight goes to weightView.
     */
    public void bindBean(HungBarrelFermentDialogBean bean){
        if(bean!=null){
            levelView.setText(bean.getFerment_level());
            timeView.setText(bean.getLeft_time());
            weightView.setText(bean.getOutput_weight());
            totalWeight.setText(bean.getWait_ferment_weight());
            speedView.setText(bean.getSpeed());
        }
    }
}
