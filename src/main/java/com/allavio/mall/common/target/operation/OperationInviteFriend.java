/*
 * Opens a new invite-friend dialog each time the target fires; the target bean's parameters are
 * never read.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.dialog.InviteFriendDialog;

/**
 * 邀请好友
 */
public class OperationInviteFriend implements ITargetOperation {


    @Override
    public void apply(Context context, TargetBean targetBean) {
        InviteFriendDialog dialog = new InviteFriendDialog(context);
        dialog.show();
    }
}
