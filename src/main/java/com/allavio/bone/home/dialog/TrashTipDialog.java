/*
 * Slides up from the bottom to show a tip with an image and a remaining-time text for a trash
 * item. The constructor sets the slide animations, inflates the layout and makes both the close
 * icon and the button dismiss the dialog. bindBean then fills the image and the time from a
 * PersonalTrashBean.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.decoration.PersonalTrashBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DateUtils;

public class TrashTipDialog extends Dialog {

    /**
     * These views are final and bound in the constructor, so bindBean can be called at any time
     * after construction.
     */
    private final EpetImageView iconView;
    private final EpetTextView timeView;

    public TrashTipDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.personal_dialog_trash_tip_layout);

        findViewById(R.id.personal_dialog_trash_tip_close).setOnClickListener(view -> super.dismiss());

        iconView = findViewById(R.id.personal_dialog_trash_tip_icon);
        timeView = findViewById(R.id.personal_dialog_trash_tip_time);

        findViewById(R.id.personal_dialog_trash_tip_button).setOnClickListener(view -> super.dismiss());
    }

    public void bindBean(PersonalTrashBean bean){
        if(bean == null){
            return;
        }
        iconView.setImageBean(bean.getBgPic());
        long leftTime = bean.getLeftTime();
        // A value of zero or less clears the time text instead of formatting it, and positive
        // seconds are formatted by DateUtils.
        if(leftTime <= 0){
            timeView.setText("");
        }else{
            timeView.setText(DateUtils.getTimeStrBySecond1(leftTime));
        }
    }
}
