/*
 * Asks the user to confirm a barrel level-up. The constructor looks up the views and makes the
 * cancel button dismiss. bindBean fills in the title, content, remaining count and the current and
 * next capacity and speed. It then enables the confirm button only when the bean allows a
 * level-up. Confirming goes through an optional OnButtonClickListener, which decides whether the
 * dialog closes.
 */
package com.allavio.activity.dung.view;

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
    /**
     * capacityView and speedView show the current level; their underscored twins show the next
     * level.
     */
    private final EpetTextView capacityView;
    private final EpetTextView capacityView_;
    private final EpetTextView speedView;
    private final EpetTextView speedView_;
    /**
     * Made visible only when a level-up is not allowed.
     */
    private final EpetTextView buttonTipView;
    private final EpetTextView buttonView;
    private OnButtonClickListener onButtonClickListener;

    public DungUpdateConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dung_barrel_update_confirm_dialog_layout);
        titleView = findViewById(R.id.activity_dialog_update_confirm_title);
        contentView = findViewById(R.id.activity_dialog_update_confirm_content);
        leftView = findViewById(R.id.activity_dialog_update_confirm_content_left);
        capacityView = findViewById(R.id.activity_dialog_update_confirm_capacity);
        capacityView_ = findViewById(R.id.activity_dialog_update_confirm_capacity_);
        speedView = findViewById(R.id.activity_dialog_update_confirm_speed);
        speedView_= findViewById(R.id.activity_dialog_update_confirm_speed_);
        buttonTipView = findViewById(R.id.activity_dialog_update_confirm_tip);
        buttonView = findViewById(R.id.activity_dialog_update_sure_confirm_button);

        View mButtonView = findViewById(R.id.activity_dialog_update_cancel_confirm_button);
        mButtonView.setOnClickListener(v -> {
            super.dismiss();
        });

    }

    /**
     * The confirm lambda reads this field at tap time, so setting it before or after bindBean both
     * work.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void bindBean(HungBarrelUpdateBean hungBarrelUpdateBean){
        if(null != hungBarrelUpdateBean){
            titleView.setText(hungBarrelUpdateBean.getTitle());
            contentView.setText(hungBarrelUpdateBean.getContent());
            leftView.setText(hungBarrelUpdateBean.getPlastics_num());
            // Capacity and speed are filled only when both levels are present; if either one is
            // null, these four views keep their previous text.
            if(null != hungBarrelUpdateBean.next_level && null != hungBarrelUpdateBean.current_level){
                capacityView.setText(hungBarrelUpdateBean.current_level.getCapacity());
                capacityView_.setText(hungBarrelUpdateBean.next_level.getCapacity());
                speedView.setText(hungBarrelUpdateBean.current_level.getSpeed());
                speedView_.setText(hungBarrelUpdateBean.next_level.getSpeed());
            }
            // Only can_level_up == 1 enables confirming. Any other value shows the tip, unselects
            // the button and removes its click listener, so a later bind can turn confirming off
            // again. INVISIBLE keeps the tip's space in the layout.
            if(hungBarrelUpdateBean.can_level_up == 1){
                buttonTipView.setVisibility(View.INVISIBLE);
                buttonView.setSelected(true);
                buttonView.setOnClickListener((v)->{
                    if(null != onButtonClickListener){
                        // Returning true from clickButton closes the dialog and false keeps it
                        // open; with no listener, a tap simply closes it.
                        if(onButtonClickListener.clickButton(this, v)){
                            super.dismiss();
                        }
                    }else{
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
}
