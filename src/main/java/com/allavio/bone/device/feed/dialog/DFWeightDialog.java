/*
 * Centered dialog shown before starting scale calibration or zeroing, with a close button and one
 * action button. show(type) picks the picture and label: type 1 means calibration, any other value
 * means zeroing. The action's behaviour is supplied by the caller through
 * setOnClickButtonListener.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.bone.device.R;
import com.allavio.bone.device.dialog.BaseCommonDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 用于控制校正归零开始时使用的弹窗
 */
public class DFWeightDialog extends BaseCommonDialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.device_feed_dialog_weight_layout;
    }

    protected EpetImageView mIconView;
    protected EpetTextView mButtonView;

    public DFWeightDialog(Context context, String mTitle) {
        super(context, mTitle);
        super.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initViews(Context context) {
        findViewById(R.id.df_weight_dialog_close).setOnClickListener(view -> dismiss());
        mIconView = findViewById(R.id.df_weight_dialog_icon);
        mButtonView = findViewById(R.id.df_weight_dialog_button);
    }

    /**
     * The views are updated after super.show(), so the same instance can be reopened for the other
     * mode.
     */
    public void show(int type) {
        super.show();
        if (type == 1) {
            mIconView.setImageResource(R.drawable.device_feed_weight_img_2);
            mButtonView.setText("开始校准");
        } else {
            mIconView.setImageResource(R.drawable.device_feed_weight_img_1);
            mButtonView.setText("开始归零");
        }
    }

    /**
     * Needs initViews to have run, since mButtonView is assigned there.
     */
    public void setOnClickButtonListener(View.OnClickListener listener) {
        mButtonView.setOnClickListener(listener);
    }

}
