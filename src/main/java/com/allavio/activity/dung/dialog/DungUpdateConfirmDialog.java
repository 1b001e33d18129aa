/*
 * Confirmation dialog for upgrading a barrel: bindBean fills the title, content, plastics count,
 * and current and next capacity and speed from an upgrade bean. Whether the confirm button works
 * depends on can_level_up. Once enabled, a click goes to the optional listener, whose return value
 * decides whether the dialog closes. Cancel always just closes it.
 */
package com.allavio.activity.dung.dialog;

import android.content.Context;
import android.view.View;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelUpdateBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class DungUpdateConfirmDialog extends Dialog {
    private final EpetTextView titleView;
    private final MixTextView contentView;
    private final EpetTextView leftView;
    private final EpetTextView capacityView;
    private final EpetTextView capacityView_;
    private final EpetTextView speedView;
    private final EpetTextView speedView_;
    private final EpetTextView buttonTipView;
    private final EpetTextView buttonView;


    public DungUpdateConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_barrel_update_confirm_dialog_layout);
        titleView = findViewById(R.id.activity_dialog_update_confirm_title);
        contentView = findViewById(R.id.activity_dialog_update_confirm_content);
        leftView = findViewById(R.id.activity_dialog_update_confirm_content_left);
        capacityView = findViewById(R.id.activity_dialog_update_confirm_capacity);
        capacityView_ = findViewById(R.id.activity_dialog_update_confirm_capacity_);
        speedView = findViewById(R.id.activity_dialog_update_confirm_speed);
        speedView_ = findViewById(R.id.activity_dialog_update_confirm_speed_);
        buttonTipView = findViewById(R.id.activity_dialog_update_confirm_tip);
        buttonView = findViewById(R.id.activity_dialog_update_sure_confirm_button);
        // Calls super.dismiss directly, so cancelling never reaches the confirm listener.
        findViewById(R.id.activity_dialog_update_cancel_confirm_button).setOnClickListener(v -> super.dismiss());
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * A null bean leaves the views as they were; the dialog can be bound again and each call
     * replaces the button's click handler.
     */
    public void bindBean(HungBarrelUpdateBean bean){
        if(bean == null){
            return;
        }
        titleView.setText(bean.getTitle());
        contentView.setText(bean.getContent());
        leftView.setText(bean.getPlastics_num());
        // If either level is missing, the four comparison views keep whatever text they had
        // before.
        if(bean.next_level == null || bean.current_level == null){
            //nothing to do next.
        }else{
            capacityView.setText(bean.current_level.getCapacity());
            capacityView_.setText(bean.next_level.getCapacity());
            speedView.setText(bean.current_level.getSpeed());
            speedView_.setText(bean.next_level.getSpeed());
        }
        // Only the value 1 enables upgrading; any other value shows the tip, greys the button
        // through its unselected state and removes its click handler.
        if(bean.can_level_up == 1){
            buttonTipView.setVisibility(View.INVISIBLE);
            buttonView.setSelected(true);
            buttonView.setOnClickListener(v -> {
                if(onButtonClickListener != null){
                    // The listener returns true to close the dialog; returning false keeps it
                    // open, for example while a request is running.
                    if(onButtonClickListener.clickButton(this, v)){
                        super.dismiss();
                    }
                }else{
                    // With no listener set, confirming simply closes the dialog.
                    super.dismiss();
                }
            });
        }else{
            buttonTipView.setVisibility(View.VISIBLE);
            buttonView.setSelected(false);
            buttonView.setOnClickListener(null);
        }
    }
}
