/*
 * Offers two scale actions for the feeder, each confirmed in a DFWeightDialog. The first button
 * opens the dialog in mode 0, and its confirm posts httpPostWeight20. The check button opens mode
 * 1 and posts httpPostWeightCheck through WeightPresenter. The dialog's button dismisses the
 * dialog before the request goes out.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.dialog.DFWeightDialog;
import com.allavio.bone.device.feed.mvp.WeightPresenter;
import com.allavio.bone.device.feed.mvp.contract.IWeightView;

public class FeedWeightActivity extends BaseFeedActivity implements IWeightView {
    private final WeightPresenter presenter = new WeightPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_weight_activity_layout;
    }

    @Override
    public WeightPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        super.onClickCustom(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        findViewById(R.id.df_weight_button_0).setOnClickListener(this::onClickButton0);
        findViewById(R.id.df_weight_button_check).setOnClickListener(this::onClickButton1);
    }

    /**
     * Holds the most recently opened dialog; each button tap replaces it, and onDestroy clears it.
     */
    private DFWeightDialog weightDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        weightDialog = null;
    }

    public void onClickButton0(View view) {
        weightDialog = new DFWeightDialog(getContext(), getDeviceId_2());
        weightDialog.setOnClickButtonListener(v -> {
            weightDialog.dismiss();
            presenter.httpPostWeight20();
        });
        weightDialog.show(0);
    }

    public void onClickButton1(View view) {
        weightDialog = new DFWeightDialog(getContext(), getDeviceId_2());
        weightDialog.setOnClickButtonListener(v -> {
            weightDialog.dismiss();
            presenter.httpPostWeightCheck();
        });
        weightDialog.show(1);
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
