/*
 * Each main-tab switch decides whether to show the notification-permission dialog. Nothing is
 * shown if notifications are enabled, if this instance already flagged a showing, or if the stored
 * date equals today. Otherwise the dialog opens only when the target fragment is
 * IndexFragment202203. Today's date is saved before showing, so the dialog appears at most once
 * per day.
 */
package com.allavio.sheguo.bone.support;

import android.app.Activity;
import android.view.View;

import com.allavio.bone.index.index202203.IndexFragment202203;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.event.NotificationPermissionSupport;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.dialog.NotifyPermissionDialog;
import com.allavio.util.util.DateUtils;

public class NotifyPermissionDialogHelper extends NotificationPermissionSupport {
    /**
     * Kept so onClick can dismiss the dialog that was shown.
     */
    private NotifyPermissionDialog notifyPermissionDialog;

    /**
     * 仅展示一次的标记
     */
    private boolean mDialogShowed = false;

    public void mainActivitySwitchFragment(Activity activity,int position,BaseMallFragment fragment){
        //1、检测权限目前是否已经开启
        if (super.areNotificationsEnabled(activity)){
            MLog.d("1、通知权限已经开启了 ~");
            return;
        }
        if (mDialogShowed){
            MLog.d("2、当前进程已经弹过通知权限弹窗了 ~");
            return;
        }
        String current_date = DateUtils.getCurrentDate("yyyy-MM-dd");
        //2、今日是否已经展示过了 通知权限弹窗通知
        if (EpetPrePreferences.newInstance().getStringDate("today_show_notify_permission_dialog")
            .equals(current_date)){
            // After a showing, the next switch reaches this branch because today's date was
            // stored. The flag set here then skips the date lookup on later switches.
            mDialogShowed = true;
            MLog.d("3、今日已经弹过通知权限弹窗了 ~");
            return;
        }
        //3、仅在切换到首页时弹窗
        if (fragment instanceof IndexFragment202203){
            // The date is stored before the dialog opens, so it is recorded even if the dialog is
            // closed without any button press.
            EpetPrePreferences.newInstance().putStringDate("today_show_notify_permission_dialog",current_date);
            notifyPermissionDialog = new NotifyPermissionDialog(activity);
            notifyPermissionDialog.setOnClickButtonListener(this);
            notifyPermissionDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The parent's handling runs first; then the dialog is closed if it is still open.
        super.onClick(v);
        if (notifyPermissionDialog != null && notifyPermissionDialog.isShowing()){
            notifyPermissionDialog.dismiss();
        }
    }
}
