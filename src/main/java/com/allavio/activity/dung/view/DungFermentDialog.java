/*
 * Shows fermentation details in a dialog. The constructor looks up five text views and wires the
 * action button, and bindBean fills them from a HungBarrelFermentDialogBean. An optional
 * OnButtonClickListener decides whether a tap on the button closes the dialog.
 */
package com.allavio.activity.dung.view;

import android.content.Context;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelFermentDialogBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 发酵详情对话框
 */
public class DungFermentDialog extends Dialog {
    private final EpetTextView levelView;
    /**
     * Despite its name, this view shows the bean's wait_ferment_weight.
     */
    private final EpetTextView totalWeight;
    private final EpetTextView speedView;
    private final EpetTextView timeView;
    private final EpetTextView weightView;
    private OnButtonClickListener onButtonClickListener;
    public DungFermentDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_ferment_dialog_layout);
        levelView = findViewById(R.id.activity_dialog_ferment_status_tab_attribute_0);
        totalWeight = findViewById(R.id.activity_dialog_ferment_status_tab_attribute_1);
        speedView = findViewById(R.id.activity_dialog_ferment_status_tab_attribute_2);
        timeView = findViewById(R.id.activity_dialog_ferment_time);
        weightView = findViewById(R.id.activity_dialog_ferment_weight);
        EpetTextView mButtonView = findViewById(R.id.activity_dialog_ferment_button);
        // With a listener set, the dialog closes only when clickButton returns true, so the
        // listener can keep it open; without one, a tap always closes it. The field is read at tap
        // time, so the listener may be set any time after construction.
        mButtonView.setOnClickListener(v -> {
            if(null != onButtonClickListener){
                if(onButtonClickListener.clickButton(this, v)){
                    super.dismiss();
                }
            }else{
                super.dismiss();
            }
        });

    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void bindBean(HungBarrelFermentDialogBean bean){
        // A null bean is ignored, and the views keep whatever text they already had.
        if(null != bean){
            levelView.setText(bean.getFerment_level());
            timeView.setText(bean.getLeft_time());
            weightView.setText(bean.getOutput_weight());
            totalWeight.setText(bean.getWait_ferment_weight());
            speedView.setText(bean.getSpeed());
        }
    }
}
