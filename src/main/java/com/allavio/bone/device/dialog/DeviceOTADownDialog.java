/*
 * Shows firmware update progress in a bottom dialog that the back key and outside taps cannot
 * close. After the base class builds its views, initViews looks up the progress bar and the
 * percentage label and sets the button and title text. bindData passes an OTABean's fraction to
 * setProgress, which clamps it, fills the bar and slides the label along with the bar.
 */
package com.allavio.bone.device.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.info.OTABean;

public class DeviceOTADownDialog extends CommonBottomDialog {
    private ProgressBar progressBar;
    private AppCompatTextView progressValueView;

    @Override
    protected int getLayoutRes() {
        return R.layout.device_dialog_firmware_down_layout;
    }

    public DeviceOTADownDialog(Context context, String deviceId) {
        super(context, deviceId);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        progressBar = findViewById(R.id.difd_progress_bar);
        progressValueView = findViewById(R.id.difd_progress_value);
        super.setButtonName("知道了");
        super.setTitle("固件更新中");
    }


    public void bindData(OTABean otaBean) {
        // A null bean resets the display to 0%.
        setProgress(null == otaBean ? 0 : otaBean.getOtaProcess());
    }

    public void setProgress(float progress) {
        // Clamps to the range 0 to 1 so the bar value and the label bias stay valid; for example
        // 1.3 becomes 1 and shows 100%.
        progress = Math.max(Math.min(progress, 1), 0);
        // The int cast truncates rather than rounds, so 0.457 gives 45.
        int value = (int)(progress * 100);
        progressBar.setProgress(value);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) progressValueView.getLayoutParams();
        // The bias uses the same clamped fraction, so the label sits at the left edge at 0 and the
        // right edge at 1, keeping pace with the bar.
        params.horizontalBias = progress;
        progressValueView.setLayoutParams(params);
        progressValueView.setText(value + "%");
    }

}
