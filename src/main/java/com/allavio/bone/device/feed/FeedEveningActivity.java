/*
 * Evening mode settings screen: a header switch turns the mode on or off, and two rows pick the
 * start time for the day and the end time for the next day from lists held by EveningPresenter.
 * Each resume or refresh asks the presenter for data, and its callbacks handledInit,
 * handledStartTime and handledEndTime fill the switch, the rows and the tip text. Times can be
 * changed only while the mode is off: handledInit disables the rows when the mode is on, and both
 * pickers return early while the switch is checked. The tip is rebuilt from the two row labels
 * whenever either time arrives.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.DeviceValueBean;
import com.allavio.bone.device.feed.bean.EveningTipBuilder;
import com.allavio.bone.device.feed.mvp.EveningPresenter;
import com.allavio.bone.device.feed.mvp.contract.IEveningView;
import com.allavio.bone.device.view.mode.ModeHeaderView;
import com.allavio.bone.device.view.mode.ModeItemView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

public class FeedEveningActivity extends BaseFeedActivity implements IEveningView {
    private final EveningPresenter presenter = new EveningPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_evening_activity_layout;
    }

    @Override
    public EveningPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        // The right button first runs the base handling, then the custom click using the icon set
        // in initViews.
        super.onClickCustom(view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        mTipView = findViewById(R.id.device_feed_evening_tip_view);
        headerView = findViewById(R.id.device_feed_evening_header);
        startView = findViewById(R.id.device_feed_evening_start);
        endView = findViewById(R.id.device_feed_evening_end);
        headerView.setTitle("模式开关");
        startView.setTitle("当天开始时间");
        endView.setTitle("次日结束时间");
        // 初始化监听事件
        initEvent();
    }

    /***
     * 初始化事件监听
     */
    private void initEvent() {
        // Sends the opposite of the switch's current state. The switch is not flipped here; its
        // state is only set through setCheck in handledInit.
        headerView.setOnClickSwitcherListener(v -> presenter.httpSetEnable(!headerView.isCheck()));
        startView.setOnClickListener(this::selectStartTime);
        endView.setOnClickListener(this::selectEndTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads on every resume, so changes made on other screens show up when the user
            // returns.
            presenter.httpRequestData();
        }
    }

    @Override
    public void refreshPage(JSONObject targetParam) {
        super.refreshPage(targetParam);
        if (presenter != null) {
            presenter.httpRequestData();
        }
    }

    @Override
    public void handledInit(boolean enable, EveningTipBuilder tipBuilder) {
        headerView.setCheck(enable);
        mTipView.setText(tipBuilder.getBuilder());
        // Rows are disabled while the mode is on, matching the early return in both pickers.
        startView.setEnabled(!enable);
        endView.setEnabled(!enable);
    }

    @Override
    public void handledStartTime(DeviceValueBean startTime) {
        // A null time clears the row to an empty string and leaves the tip unchanged.
        startView.setValue(startTime == null ? "" : startTime.getLabel());
        if (startTime != null) {
            // Pairs the new start label with the end row's current text, so the tip reflects both
            // times.
            setTipText(startTime.getLabel(), endView.getValue());
        }
    }

    @Override
    public void handledEndTime(DeviceValueBean endTime) {
        endView.setValue(endTime == null ? "" : endTime.getLabel());
        if (endTime != null) {
            setTipText(startView.getValue(), endTime.getLabel());
        }
    }

    /***
     * 设置提示文本
     */
    private void setTipText(String startTime, String endTme) {
        // Both labels are needed. "时" is removed before building, so labels such as "20时" and "6时"
        // are passed as "20" and "6".
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTme)) return;
        mTipView.setText(new EveningTipBuilder(startTime.replace("时", ""), endTme.replace("时", "")).getBuilder());
    }

    private void selectStartTime(View view) {
        if (headerView.isCheck()) {
            return;
        }
        // The icon stays selected while the list is open. The dismiss listener resets it whether
        // the user picks an item or cancels.
        startView.setIconSelected(true);
        BottomListDialog listDialog = new BottomListDialog(getContext());
        listDialog.setShowClose(false);
        listDialog.setButtonName("取消");
        listDialog.setOnDismissListener(dialog -> startView.setIconSelected(false));
        // The clicked index refers to presenter.startTimes and goes to setStartTime. Dismissing
        // first also fires the listener that resets the icon.
        listDialog.bindData(presenter.startTimes, (dialog, rootView, index) -> {
            dialog.dismiss();
            presenter.setStartTime(index);
        });
        listDialog.show();
    }

    private void selectEndTime(View view) {
        if (headerView.isCheck()) {
            return;
        }
        endView.setIconSelected(true);
        BottomListDialog listDialog = new BottomListDialog(getContext());
        listDialog.setShowClose(false);
        listDialog.setButtonName("取消");
        listDialog.setOnDismissListener(dialog -> endView.setIconSelected(false));
        // Same flow as the start picker, using presenter.endTimes and setEndTime.
        listDialog.bindData(presenter.endTimes, (dialog, rootView, index) -> {
            dialog.dismiss();
            presenter.setEndTime(index);
        });
        listDialog.show();
    }

    /**
     * Views are assigned in initViews and are null before it runs.
     */
    private EpetTextView mTipView;
    private ModeHeaderView headerView;
    private ModeItemView startView;
    private ModeItemView endView;
    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
