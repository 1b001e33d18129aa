/*
 * A full-screen popup over a translucent dark backdrop that back press, outside touches and
 * outside dismissal cannot close. Its confirm button forwards the tap to the ButtonClickEvent set
 * by the caller. Nothing in this class dismisses the popup, so closing it is left to that
 * callback.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;
import com.popup.basepopup.BasePopupWindow;

public class RemindDialog extends BasePopupWindow {
    private EpetImageView mConfirmBtn;

    public RemindDialog(@NonNull Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(false);
        // The colour is in ARGB form: alpha 0x4D, about 30% opacity, over a dark grey.
        setBackgroundColor(Color.parseColor("#4D333333"));
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        View contentView =  createPopupById(R.layout.personal_dialog_remind_layout);
        mConfirmBtn = contentView.findViewById(R.id.remind_confirm_btn);
        mConfirmBtn.setOnClickListener(v -> confirmEvent());
        return contentView;
    }

    private void confirmEvent() {
        // When no callback is set, tapping confirm does nothing and the popup stays open.
        if (buttonClickEvent == null) {
            return;
        }
        buttonClickEvent.confirm();
    }

    private ButtonClickEvent buttonClickEvent;

    /**
     * The callback can be set before or after the popup is shown, because confirmEvent reads the
     * field again on every tap.
     */
    public void setButtonClickEvent(ButtonClickEvent buttonClickEvent) {
        this.buttonClickEvent = buttonClickEvent;
    }

    public interface ButtonClickEvent{
        void confirm();
    }
}
