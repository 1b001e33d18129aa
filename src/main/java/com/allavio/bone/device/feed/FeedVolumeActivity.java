/*
 * Lets the user pick a feeder volume level from 1 to 3 and sync it to the device. Each resume or
 * refreshPage loads the stored level through BaseFeedModel.httpVolumeInit and shows it with
 * handledVolume. Moving the number picker only redraws the level display, and the confirm button
 * sends the picker value with httpVolumeSetting. A successful setting opens a synchronisation
 * dialog rather than updating the display. Both requests show the loading view from start until
 * completion.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.mvp.BaseFeedModel;
import com.allavio.bone.device.view.DeviceNumberPicker_;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.bg.BgView;

public class FeedVolumeActivity extends BaseFeedActivity {
    private final BaseFeedModel model = new BaseFeedModel();

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_volume_activity_layout;
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        super.onClickCustom(view);
    }

    /**
     * One label per level; index volume - 1 marks the active one.
     */
    private final EpetTextView[] mTitleViews = new EpetTextView[3];
    private ProgressBar progressBar;
    private DeviceNumberPicker_ numberPicker;
    private FrameLayout progressBarGroup;
    private BgView progressBarBg;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        mTitleViews[0] = findViewById(R.id.device_volume_progress_level_1);
        mTitleViews[1] = findViewById(R.id.device_volume_progress_level_2);
        mTitleViews[2] = findViewById(R.id.device_volume_progress_level_3);
        progressBar = findViewById(R.id.device_volume_progress);
        numberPicker = findViewById(R.id.device_volume_btn_subtract);
        progressBarGroup = findViewById(R.id.device_volume_progress_bar_group);
        progressBarBg = findViewById(R.id.device_volume_progress_bar_bg);

        // Limits the picker to the three levels the display can show.
        numberPicker.setMinNumber(1);
        numberPicker.setMaxNumber(3);
        numberPicker.setOnNumberChangedListener(number -> {
            // update is false because the value came from the picker, so it is not written back
            // into it.
            handledVolume(number, false);
        });

        findViewById(R.id.device_volume_progress_button).setOnClickListener(v -> {
            int volume = numberPicker.getNumber();
            // Clamps to 1..3 before sending: 0 becomes 1 and 5 becomes 3.
            httpVolumeSetting(Math.max(1, Math.min(3, volume)));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        httpRequestData();
    }

    @Override
    public void refreshPage(JSONObject object) {
        super.refreshPage(object);
        httpRequestData();
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    /**
     * update is true only for values loaded from the server, which must also move the picker.
     */
    private void handledVolume(int volume, boolean update) {
        if (update) {
            numberPicker.setNumber(volume);
        }
        for (int i = 0; i < mTitleViews.length; i++) {
            // The active label is selected and drawn at 13sp and the others at 11sp. For volume 2
            // only mTitleViews[1] is selected, and a value outside 1..3 selects none.
            mTitleViews[i].setSelected((volume - 1) == i);
            if ((volume - 1) == i) {
                mTitleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                mTitleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
        }
        progressBarGroup.setVisibility(View.VISIBLE);
        final FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) progressBarGroup.getLayoutParams());
        // Level 1 pins the bar group to the start with progress 0 and hides the background. Level
        // 2 centres it at 50, and any other value, 3 included, pins it to the end at 100.
        if (volume == 1) {
            progressBar.setProgress(0);
            progressBarBg.setVisibility(View.INVISIBLE);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else if (volume == 2) {
            progressBar.setProgress(50);
            progressBarBg.setVisibility(View.VISIBLE);
            params.gravity = Gravity.CENTER;
        } else {
            progressBar.setProgress(100);
            progressBarBg.setVisibility(View.VISIBLE);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
        // Setting the modified params back on the view makes the new gravity take effect.
        progressBarGroup.setLayoutParams(params);
    }

    private void httpRequestData() {
        model.httpVolumeInit(mParams, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                dismissLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean responseBean) {
                JSONObject data = JSON.parseObject(responseBean.getData());
                // An empty or unparsable data payload leaves the display unchanged.
                if (null == data) {
                    return false;
                }
                int volume = data.getIntValue("volume");
                handledVolume(volume, true);
                return false;
            }
        });

    }

    private void httpVolumeSetting(int volume) {
        model.httpVolumeSetting(cloneParams(), volume, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                dismissLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean responseBean) {
                // The response is not read for a new level; it fills a loading bean tagged
                // feed_volume_setting that drives the synchronisation dialog.
                BaseLoadingBean bean1 = new BaseLoadingBean("feed_volume_setting");
                bean1.parse(responseBean.getData());
                bean1.setTitle("正在同步");
                showSynchronizationDataDialog(bean1);
                return false;
            }
        });
    }
}
