/*
 * Bottom sheet telling the user a device is offline; it cannot be cancelled and slides in and out.
 * The constructor wires every button. Return dismisses the dialog, calls finishAllActivity and
 * then routes to the product list page. The custom button opens the configured target through
 * ViewClickUtils from the current activity. The device detail button is shown only when a device
 * id was given. showDialog and dismissDialog map the loading-dialog contract onto plain show and
 * dismiss, and dialogType tags the dialog with the offline constant.
 */
package com.allavio.bone.device.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.android.MainThread;
import com.allavio.bone.device.R;
import com.allavio.bone.device.common.DeviceConstants;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.HashMap;

public class DeviceOffLineDialog extends BaseDeviceLoadDialog {
    /**
     * Kept so the detail button's click handler can pass it as the device_id route parameter.
     */
    private final String mDeviceId;

    public DeviceOffLineDialog(Context context, String deviceId) {
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        this.mDeviceId = deviceId;
        EpetTextView txt01 = findViewById(R.id.device_dialog_off_line_title);
        EpetTextView txt02 = findViewById(R.id.device_dialog_off_line_content);
        View closeBtn = findViewById(R.id.device_dialog_off_line_return_btn);
        closeBtn.setOnClickListener(this::returnBtnEvent);
        View customBtn = findViewById(R.id.device_dialog_off_line_custom);
        customBtn.setOnClickListener(view -> ViewClickUtils.goTarget(SystemConfig.APP_CONFIGS.getKefuTargetJjd(), AppManager.newInstance().currentActivity()));
        View deviceInfoBtn = findViewById(R.id.device_dialog_off_line_device_detail);
        // The detail button becomes visible and clickable only with a non-empty id; otherwise it
        // keeps the visibility the layout gives it.
        if(!TextUtils.isEmpty(deviceId)){
            deviceInfoBtn.setVisibility(View.VISIBLE);
            deviceInfoBtn.setOnClickListener(view -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("device_id", mDeviceId);
                EpetRouter.goPage(getContext(), "device_detail_info", params);
            });
        }

    }


    public void returnBtnEvent(View view) {
        // Runs on the UI thread because it touches the dialog and activities. The order is dismiss
        // first, then finishAllActivity, and only then open the product list page.
        MainThread.runOnUiThread(() -> {
            dismissDialog();
            AppManager.newInstance().finishAllActivity();
            EpetRouter.goPage(getContext(), "jjd_product_list");
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_dialog_off_line_layout;
    }

    @Override
    public String dialogType() {
        // Reports the offline target constant as this dialog's type.
        return DeviceConstants.TARGET_DEVICE_OFFLINE;
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

}
