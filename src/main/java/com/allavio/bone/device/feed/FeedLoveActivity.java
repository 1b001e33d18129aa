/*
 * Displays and edits a feeding schedule made of an interval in hours, a number of feedings and an
 * amount per feeding, with an on/off switch in the header. Data comes from LovePresenter: onResume
 * and refreshPage ask it to fetch, and it answers through handledData, which fills the views and
 * then calls notifyStatus to restyle them for the switch state. User edits go back to that same
 * presenter instance from three places: the number picker, the two bottom-list dialogs and the
 * header switch. createPresenter also returns this instance.
 */
package com.allavio.bone.device.feed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.love.LoveBean;
import com.allavio.bone.device.feed.bean.love.LoveHeadTipBuilder;
import com.allavio.bone.device.feed.bean.love.LoveValueBean;
import com.allavio.bone.device.feed.mvp.LovePresenter;
import com.allavio.bone.device.feed.mvp.contract.ILoveView;
import com.allavio.bone.device.view.DeviceNumberPicker;
import com.allavio.bone.device.view.mode.ModeHeaderView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.widget.bg.BgLinearLayout;
import com.allavio.widget.util.ScreenUtils;

import java.util.List;

public class FeedLoveActivity extends BaseFeedActivity implements ILoveView {

    /**
     * Created as a field initializer, so it exists before initViews attaches listeners to it;
     * createPresenter hands back this same object.
     */
    @NonNull
    private final LovePresenter presenter = new LovePresenter();

    /**
     * The duration, number and count row titles, which notifyStatus recolours together; they are
     * filled in initViews, so notifyStatus must not run before that.
     */
    private final EpetTextView[] titleViews = new EpetTextView[3];

    private EpetTextView mTipView;
    private ModeHeaderView headerView;
    private EpetTextView mDurationView;
    private EpetTextView mCountView;
    private BgLinearLayout mDurationGroup;
    private BgLinearLayout mCountGroup;
    private AppCompatImageView mDurationIcon;
    private AppCompatImageView mCountIcon;

    private DeviceNumberPicker numberPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_love_activity_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);

        // Every picker change is forwarded to presenter.setNumber; the picker starts
        // force-disabled with a minimum of 1 until notifyStatus applies the loaded switch state.
        this.numberPicker = findViewById(R.id.device_feed_love_item_number_picker);
        this.numberPicker.setOnNumberChangedListener(presenter::setNumber);
        this.numberPicker.setMinNumber(1);
        this.numberPicker.setForceDisable(true);

        // The duration row container is both the click target wired in initEvent and the view
        // whose background notifyStatus repaints.
        this.mDurationGroup = findViewById(R.id.device_feed_love_item_duration_value);

        this.mCountGroup = findViewById(R.id.device_feed_love_item_count_group);
        this.mTipView = findViewById(R.id.device_feed_love_tip_view);
        this.headerView = findViewById(R.id.device_feed_love_header);
        this.mDurationView = findViewById(R.id.device_feed_love_item_duration_);
        this.mCountView = findViewById(R.id.device_feed_love_item_count_);
        this.mDurationIcon = findViewById(R.id.device_feed_love_item_duration_icon);
        this.mCountIcon = findViewById(R.id.device_feed_love_item_count_icon);

        titleViews[0] = findViewById(R.id.device_feed_love_item_duration);
        titleViews[1] = findViewById(R.id.device_feed_love_item_num);
        titleViews[2] = findViewById(R.id.device_feed_love_item_count);

        initEvent();
    }

    @NonNull
    @Override
    public LovePresenter createPresenter() {
        return this.presenter;
    }

    private void initEvent() {
        // 间隔时间
        findViewById(R.id.device_feed_love_item_duration_value).setOnClickListener(this::showDurationChooseDialog);
        // 喂食频率
        findViewById(R.id.device_feed_love_item_count_group).setOnClickListener(this::showCountChooseDialog);

        // Sends the opposite of the header's current check state; the header is only re-synced
        // from server data on the first load in handledData.
        headerView.setOnClickSwitcherListener(view -> presenter.httpSetEnable(!headerView.isCheck()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the foreground; the result arrives through handledData.
        if(presenter != null) {
            presenter.httpRequestData();
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public void onRightPressed(@NonNull View view) {
        super.onRightPressed(view);
        super.onClickCustom(view);
    }

    @Override
    public void refreshPage(@Nullable JSONObject datas) {
        super.refreshPage(datas);
        if(presenter != null) {
            presenter.httpRequestData();
        }
    }

    @Override
    public void handledData(@NonNull LoveBean data, @NonNull LoveHeadTipBuilder builder, boolean first) {
        // Only the first result sets the header switch, so later refreshes leave the switch state
        // the user sees untouched.
        if (first) {
            headerView.setCheck(data.isSwitchState());
        }

        mTipView.setText(builder.getBuilder());
        // The upper bound comes from the data's max out number on every load, while the lower
        // bound stays at 1 from initViews.
        numberPicker.setNumber(data.getOutNum());
        numberPicker.setMaxNumber(data.getMaxOutNum());

        // Units are appended to the raw values, e.g. an interval of 4 shows "4小时" and 3 feedings
        // show "3次".
        mDurationView.setText(String.format("%s小时", data.getIntervalTime()));
        mCountView.setText(String.format("%s次", data.getOutTimes()));

        notifyStatus(data.isSwitchState());
    }

    private void showDurationChooseDialog(View view) {
        // No dialog opens while presenter.isEnable() is true, which matches the greyed,
        // force-disabled look notifyStatus gives when the switch is on. A null or empty option
        // list also opens nothing.
        if (presenter.isEnable()) return;

        List<LoveValueBean> durations = presenter.getDurations();
        if (null == durations || durations.isEmpty()) return;

        // The arrow icon stays selected while the dialog is up; the dismiss listener clears it
        // whether an item was picked or the dialog was cancelled.
        mDurationIcon.setSelected(true);
        BottomListDialog dialog = new BottomListDialog(getContext());
        dialog.setShowClose(false);
        dialog.setButtonName("取消");
        dialog.setOnDismissListener(dialogInterface -> mDurationIcon.setSelected(false));
        // Picking a row dismisses the dialog and passes the row position, not the bean, to
        // presenter.setDuration.
        dialog.bindData(durations, (listDialog, itemView, position) -> {
            listDialog.dismiss();
            presenter.setDuration(position);
        });
        dialog.show();
    }

    private void showCountChooseDialog(View view) {
        if (presenter.isEnable()) return;

        List<LoveValueBean> counts = presenter.getCounts();
        if (null == counts || counts.isEmpty()) return;

        // Same flow as the duration dialog, using the count icon and presenter.setCount.
        mCountIcon.setSelected(true);
        BottomListDialog dialog = new BottomListDialog(getContext());
        dialog.setShowClose(false);
        dialog.setButtonName("取消");
        dialog.setOnDismissListener(dialogInterface -> mCountIcon.setSelected(false));
        dialog.bindData(counts, (listDialog, itemView, position) -> {
            listDialog.dismiss();
            presenter.setCount(position);
        });
        dialog.show();
    }

    private void notifyStatus(boolean isOpen) {
        // The 10dp corner radius is converted to pixels, e.g. about 30px on a density-3 screen.
        int radius = ScreenUtils.dip2px(getContext(), 10f);
        // Switch on: grey titles and values, grey row backgrounds and a disabled picker. Switch
        // off: dark text, white backgrounds and an enabled picker.
        if (isOpen) {
            for (EpetTextView titleView : titleViews) {
                titleView.setTextColor("#FF999999");
            }

            mDurationGroup.setBackground(Color.parseColor("#FFE0E5EE"), 0, 0, radius);
            mCountGroup.setBackground(Color.parseColor("#FFE0E5EE"), 0, 0, radius);

            mDurationView.setTextColor("#FFBBBBBB");
            mCountView.setTextColor("#FFBBBBBB");
            numberPicker.setForceDisable(true);
        } else {
            for (EpetTextView titleView : titleViews) {
                titleView.setTextColor("#FF333333");
            }

            mDurationGroup.setBackground(Color.parseColor("#FFFFFF"), 0, 0, radius);
            mCountGroup.setBackground(Color.parseColor("#FFFFFF"), 0, 0, radius);

            mDurationView.setTextColor("#FF333333");
            mCountView.setTextColor("#FF333333");

            numberPicker.setForceDisable(false);
        }
    }

}
