/*
 * Shows the result of binding a device. The bind data is looked up in SystemConfig's temporary
 * parameters with the "key" intent extra and parsed into a DeviceBindBean. The screen closes at
 * once when nothing usable is stored under that key. isBindSucceed() picks both the status image
 * and the button label. The device image is drawn with rounded corners, and the confirm button
 * opens the bean's target before finishing. initViews has to run its null check before any view
 * reads the bean, since every later step dereferences it.
 */
package com.allavio.bone.device.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.DeviceBindBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.RoundTransformation;
import com.allavio.widget.util.ScreenUtils;

public class DeviceBindActivity extends BaseMallActivity {
    /**
     * Set only when the temporary parameter is a JSONObject, and null otherwise; a null value
     * makes initViews finish the activity.
     */
    private DeviceBindBean deviceBindBean;
    @Override
    protected int getLayoutId() {
        return R.layout.device_common_device_bind_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        String key = getIntent().getStringExtra("key");
        Object bindObject = SystemConfig.getTempParam(key);
        // instanceof is false for null, so a missing key and a stored value of another type both
        // leave deviceBindBean null.
        if(bindObject instanceof JSONObject){
            deviceBindBean = new DeviceBindBean();
            deviceBindBean.parse((JSONObject) bindObject);
        }
        if(deviceBindBean == null){
            finish();
            // Returning here keeps the view setup below from dereferencing the null bean.
            return;
        }
        findViewById(R.id.dc_bind_device_back).setOnClickListener(this::onBackPressed);
        EpetImageView statusImageView = findViewById(R.id.dc_bind_device_title);
        EpetImageView deviceImageView = findViewById(R.id.dc_bind_device_img);
        EpetTextView deviceTitleView = findViewById(R.id.dc_bind_device_name);
        EpetTextView confirmButton = findViewById(R.id.dc_bind_device_button);
        // The same isBindSucceed() flag also chooses the button text below, so the image and the
        // label always agree on success or failure.
        statusImageView.setImageDrawable(deviceBindBean.isBindSucceed() ? ContextCompat.getDrawable(getContext(), R.drawable.device_bind_status_succeed) : ContextCompat.getDrawable(getContext(), R.drawable.device_bind_status_failed));
        // The corner radius is given as 10 in dp and passed through ScreenUtils.dip2px before
        // reaching RoundTransformation.
        deviceImageView.configTransformations(new RoundTransformation(ScreenUtils.dip2px(getContext(), 10)));
        deviceImageView.setImageBean(deviceBindBean.getDeviceImage());
        deviceTitleView.setText(deviceBindBean.getTitle());
        confirmButton.setText(deviceBindBean.isBindSucceed() ? "开始使用" : "知道了");
        confirmButton.setOnClickListener(this::onClickButton);
        initEvent();
    }

    private void initEvent() {
        // This button opens the app-wide target from SystemConfig.APP_CONFIGS, not anything
        // carried by the bind bean.
        findViewById(R.id.dc_bind_device_custom_service).setOnClickListener(v -> {
            ViewClickUtils.goTarget(SystemConfig.APP_CONFIGS.getKefuTargetJjd(), getContext());
        });
    }

    private void onClickButton(View view){
        if(deviceBindBean == null){
            finish();
            return;
        }
        // The bean's target is opened first, and only then does this screen finish, whichever
        // result was shown.
        ViewClickUtils.goTarget(deviceBindBean.getTarget(), getContext());
        finish();
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
