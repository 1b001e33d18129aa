/*
 * Long battery-life mode screen: the header switch opens the mode directly, or, when it is already
 * on, asks for confirmation before turning it off, both through LongPresenter. On each resume or
 * refresh the presenter loads data and calls handledInit with a JSON object whose work_mode,
 * is_invalid and except_days fields set the switch, a covering view and two tip texts. When
 * is_invalid is true, the covering view is shown with a click listener that only logs, and the
 * tips show the power-connected message. Otherwise the first tip highlights the expected number of
 * days.
 */
package com.allavio.bone.device.feed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.dialog.CommonBottomDialog;
import com.allavio.bone.device.feed.mvp.LongPresenter;
import com.allavio.bone.device.feed.mvp.contract.ILongView;
import com.allavio.bone.device.view.mode.ModeHeaderView;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetTextView;

public class FeedLongActivity extends BaseFeedActivity implements ILongView {
    private final LongPresenter presenter = new LongPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_endurance_activity_layout;
    }

    @Override
    public LongPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        super.onClickCustom(view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        mTipView = findViewById(R.id.device_feed_long_tip_view);
        mTip2View = findViewById(R.id.device_feed_long_tip2_view);
        enableView = findViewById(R.id.device_feed_long_header_);
        headerView = findViewById(R.id.device_feed_long_header);
        headerView.setTitle("模式开关");
        headerView.setOnClickSwitcherListener(view -> {
            // A checked switch means the mode is on, so the click asks to close it; opening needs
            // no confirmation.
            if (headerView.isCheck()) {
                onClickCloseLongLife(view);
            } else {
                presenter.httpOpenLongLife();
            }
        });
    }

    /**
     * 关闭长续航
     */
    public void onClickCloseLongLife(View view) {
        // Only the confirm button sends httpOFFLongLife; cancelling changes nothing.
        CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder()
                .setTitle("确认要关闭长续航模式吗？")
                .setButtonNames("取消", "确认")
                .setOnClickSureListener((dialog, rootView) -> {
                    presenter.httpOFFLongLife();
                    return true;
                });
        builder.build(getContext()).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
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
    public void handledInit(JSONObject data) {
        // Empty data leaves the current switch and tips as they are.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        // getBooleanValue yields false for a missing key, so absent fields read as mode off and
        // not invalid.
        boolean work_mode = data.getBooleanValue("work_mode");
        boolean isInvalid = data.getBooleanValue("is_invalid");
        String exceptDays = data.getString("except_days");
        headerView.setCheck(work_mode);
        if (isInvalid) {
            enableView.setVisibility(View.VISIBLE);
            // The listener only logs. It is removed again in the other branch when the data says
            // the mode can be opened.
            enableView.setOnClickListener(view -> MLog.d("不可开启长续航 ~ "));
        } else {
            enableView.setVisibility(View.GONE);
            enableView.setOnClickListener(null);
        }
        if (!isInvalid) {
            // 正常可打开长续航的情况
            // 构建一个文本
            // 打开长续航模式后，设备预计还能工作555天，设备将保持低功耗运行:
            final int valueRColor = Color.parseColor("#FF3580FF");
            final SpannableStringBuilder stringBuilder = new SpannableStringBuilder("打开长续航模式后，设备预计还能工作 ");
            // The span covers just the day count: start is the prefix length and end is taken
            // after appending the days. For example, "555" gets colour and bold over exactly those
            // three characters.
            int start = stringBuilder.length();
            stringBuilder.append(exceptDays);
            int end = stringBuilder.length();
            stringBuilder.setSpan(new ForegroundColorSpan(valueRColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The following text is appended after end, and the span ends exclusively, so " 天，..."
            // stays plain.
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(" 天，设备将保持低功耗运行:");
            mTipView.setText(stringBuilder);
            mTip2View.setText(getString(R.string.device_long_life_tip_2));
        } else {
            // This text is shown while is_invalid is true, in place of the day estimate.
            mTipView.setText("当前电源接通中:");
            mTip2View.setText(getString(R.string.device_long_life_tip_3));
        }
    }

    /**
     * Assigned in initViews; handledInit expects all four to be present.
     */
    private EpetTextView mTipView, mTip2View;
    private ModeHeaderView headerView;
    private View enableView;

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
