/*
 * Dialog showing one item's big icon, coloured name, value and ferment value, filled by bindBean
 * after construction. Its single button first dismisses the dialog and then, if a listener is set,
 * reports the click with this dialog and the button view.
 */
package com.allavio.mall.content.shit.view;

import android.content.Context;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.shit.bean.DungItemBean;

/**
 * 便便详情弹窗
 */
public class PickShitDialog extends Dialog {
    private final EpetImageView iconView;
    private final EpetTextView nameView;
    private final EpetTextView valueView,fermentValueView;
    private OnButtonClickListener onButtonClickListener;

    public PickShitDialog(Context context){
        super(context);
        setContentView(R.layout.content_dialog_circle_shit_pick_layout);
        iconView=findViewById(R.id.content_dialog_shit_head_icon);
        nameView=findViewById(R.id.content_dialog_shit_name);
        valueView=findViewById(R.id.content_dialog_shit_value);
        fermentValueView=findViewById(R.id.content_dialog_shit_ferment_value);
        ((EpetImageView)findViewById(R.id.content_dialog_shit_pick_button)).setOnClickListener(v -> {
            // Dismisses through the Dialog base class before calling the listener, so the listener
            // runs with the dialog already closing.
            PickShitDialog.super.dismiss();
            if(null!=onButtonClickListener){
                onButtonClickListener.clickButton(PickShitDialog.this,v);
            }
        });
    }
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void bindBean(DungItemBean dungItemBean) {
        // A null bean leaves every view as it was, so the last bound item stays shown.
        if(null==dungItemBean){return;}
        iconView.setImageUrl(dungItemBean.getBig_icon());
        nameView.setTextColor(dungItemBean.getColor());
        nameView.setText(dungItemBean.getName());
        valueView.setText(dungItemBean.getManure_value());
        fermentValueView.setText(dungItemBean.getFerment_manure_value());
    }
}
