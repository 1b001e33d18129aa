/*
 * Bottom sheet asking the user to add a smart feeding device that cannot be closed by back,
 * outside taps or cancel. The add button starts a device QR scan, and the decline button responds
 * only once setNotYetAddBtnEvent wires it.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.home.R;
import com.allavio.mall.common.android.event.ScanCodeSupport;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

/**
 * 首页-弹出提示用户添加智能投喂设备的弹窗
 */
public class AddFeedDeviceDialog extends Dialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.home_dialog_add_feed_device_layout;
    }

    public AddFeedDeviceDialog(Context context) {
        super(context);

        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so only the buttons can act on the sheet.
        super.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        mNotYetAddBtn = findViewById(R.id.not_yet_add_btn);
        mImmediatelyAddBtn = findViewById(R.id.immediately_add_btn);

        // This button does not dismiss the sheet itself.
        mImmediatelyAddBtn.setOnClickListener(view -> {
            //扫描二维码
            ScanCodeSupport scanCodeSupport = new ScanCodeSupport();
            scanCodeSupport.setScanType("device");
            scanCodeSupport.startScan();
        });
    }

    private View mNotYetAddBtn;
    private View mImmediatelyAddBtn;

    /**
     * 设置 ”暂不添加“ 按钮的点击事件
     */
    public void setNotYetAddBtnEvent(View.OnClickListener clickListener){
        // Until this is set the decline button does nothing; on click it dismisses, stores false
        // as the feeding-tip flag for the current uid, shows FeedDeviceApplianceTipDialog and then
        // calls clickListener, which must be non-null.
        mNotYetAddBtn.setOnClickListener(view -> {
            dismiss();
            //并且记录状态
            AccountServiceImpl.getInstance().setFeedingTips(AccountServiceImpl.getInstance().getUid(), false);
            new FeedDeviceApplianceTipDialog(view.getContext()).show();
            //回调点击事件到外部
            clickListener.onClick(view);
        });
    }
}
