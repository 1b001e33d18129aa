/*
 * Shows the result of a barrel update. bindBean puts the title and the level text in two views.
 * Capacity and speed are each shown as the current value followed by an arrow, with the next value
 * in a separate view. The single button only dismisses the dialog.
 */
package com.allavio.activity.dung.view;

import android.content.Context;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelUpdatedBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetTextView;

public class DungUpdateDialog extends Dialog {
    private final EpetTextView titleView;
    private final EpetTextView subTitleView;
    private final EpetTextView capacityView;
    private final EpetTextView capacityView_;
    private final EpetTextView speedView;
    private final EpetTextView speedView_;
    private final EpetTextView buttonView;

    public DungUpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_barrel_update_dialog_layout);
        titleView = findViewById(R.id.activity_dialog_update_title);
        subTitleView = findViewById(R.id.activity_dialog_update_sub_title);
        capacityView = findViewById(R.id.activity_dialog_update_capacity);
        capacityView_ = findViewById(R.id.activity_dialog_update_capacity_);
        speedView = findViewById(R.id.activity_dialog_update_speed);
        speedView_= findViewById(R.id.activity_dialog_update_speed_);
        buttonView = findViewById(R.id.activity_dialog_update_sure_button);
        buttonView.setOnClickListener(v-> {
            super.dismiss();
        });

    }

    public void bindBean(HungBarrelUpdatedBean hungBarrelUpdatedBean){
        if(null != hungBarrelUpdatedBean){
            titleView.setText(hungBarrelUpdatedBean.getTitle());
            subTitleView.setText(hungBarrelUpdatedBean.getLevel());
            // A current capacity of "100" is rendered as "容量：100 → ", with the next value in its
            // own view. Both levels are read without a null check, so the bean must carry a
            // current and a next level, or this throws NullPointerException.
            capacityView.setText(String.format("容量：%s → ", hungBarrelUpdatedBean.getCurrent_level().getCapacity()));
            capacityView_.setText(hungBarrelUpdatedBean.getNext_level().getCapacity());
            speedView.setText(String.format("速度：%s → ", hungBarrelUpdatedBean.getCurrent_level().getSpeed()));
            speedView_.setText(hungBarrelUpdatedBean.getNext_level().getSpeed());
        }
    }
}
