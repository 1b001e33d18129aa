/*
 * A centered dialog, not full width, that scales in and out. When its button is pressed, it opens
 * sharing for the stored shareObject through EpetRouter.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 邀请好友
 */
public class InviteFriendDialog extends Dialog {
    private String shareObject;

    public InviteFriendDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public InviteFriendDialog(@NonNull Context context, String shareObject) {
        super(context);
        initView();
        // Assigning this after initView still works, because the click lambda reads the field when
        // the button is tapped, not when the lambda is registered. The one-argument constructor
        // leaves the field null.
        this.shareObject=shareObject;
    }

    private void initView(){
        super.setContentView(R.layout.common_dialog_invite_friend_layout);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        setShowAnimation(AnimHelper.getAnimationScale(false, true));
        setDismissAnimation(AnimHelper.getAnimationScale(false, false));
        setBean();
    }

    public void setBean(){
        findViewById(R.id.common_dialog_image_message_button).setOnClickListener(v -> {
            EpetRouter.goShareByShareObject(getContext(), shareObject, "");
        });
    }

}
