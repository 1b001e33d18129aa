/*
 * Result dialog shown after a barrel upgrade: bindBean writes the title, the new level and
 * before-and-after capacity and speed. A single button closes it.
 */
package com.allavio.activity.dung.dialog;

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
    public DungUpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_barrel_update_dialog_layout);
        titleView = findViewById(R.id.activity_dialog_update_title);
        subTitleView = findViewById(R.id.activity_dialog_update_sub_title);
        capacityView = findViewById(R.id.activity_dialog_update_capacity);
        capacityView_ = findViewById(R.id.activity_dialog_update_capacity_);
        speedView = findViewById(R.id.activity_dialog_update_speed);
        speedView_ = findViewById(R.id.activity_dialog_update_speed_);
        // The only way out the code provides is this button, which just dismisses.
        findViewById(R.id.activity_dialog_update_sure_button).setOnClickListener(v -> super.dismiss());
    }

    /**
     * Both level objects must be present, as they are used directly; for current capacity "8" and
     * next "12" the two views read "容量：8 → " and "12", and speed works the same way.
     */
    public void bindBean(HungBarrelUpdatedBean bean){
        if(bean == null){
            return;
        }
        titleView.setText(bean.getTitle());
        subTitleView.setText(bean.getLevel());
        capacityView.setText(String.format("容量：%s → ", bean.getCurrent_level().getCapacity()));
        capacityView_.setText(bean.getNext_level().getCapacity());
        speedView.setText(String.format("速度：%s → ", bean.getCurrent_level().getSpeed()));
        speedView_.setText(bean.getNext_level().getSpeed());
    }
}
