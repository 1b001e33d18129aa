/*
 * Shows a bottom sheet, not cancellable by back or an outside touch, asking the user to turn on
 * long battery life for the feeder. The cancel button works in two stages. On the first press,
 * with no value stored under the preference key, it saves the current time, shows the image
 * instead of the content and leaves a single button. Once the key holds a value, the cancel
 * listener returns true. setLeftDay fills the subtitle with the estimated remaining days, and
 * setOnClickSureListener wires the confirm button.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.device.R;
import com.allavio.bone.device.dialog.BaseCommonDialog;
import com.allavio.bone.device.view.DeviceButtonLayout;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 描述：智能喂食器长续航引导弹窗
 */
public class LongGuideDialog extends BaseCommonDialog {

    public final String KEY_SHOW_LONG_GUIDE = "device_long_life_guide_dialog";

    public LongGuideDialog(Context context) {
        super(context);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setGravity(Gravity.BOTTOM);

        super.setFullScreenWidth(true);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_feed_dialog_long_endurance_guide_layout;
    }

    private EpetTextView mSubTitleView;

    @Override
    protected void initViews(Context context) {
        // mTitleView and buttonLayout are inherited fields, and the cancel handler and
        // setOnClickSureListener use them, so both depend on initViews having run.
        mTitleView = findViewById(R.id.df_dialog_le_guide_title);
        mSubTitleView = findViewById(R.id.df_dialog_le_guide_sub_title);
        buttonLayout = findViewById(R.id.df_dialog_le_guide_button);
        buttonLayout.setButtonName("暂不打开", "确认打开");
    }

    @Override
    protected void initEvent(Context context) {
        super.initEvent(context);
        super.setOnClickCancelListener((dialog, v) -> {
            String key = "device_long_life_guide_dialog";
            String value = EpetPrePreferences.newInstance().getStringDate(key, "");
            // An empty stored value marks the first cancel press. The saved timestamp makes every
            // later press skip this branch, and the false return sets the first press apart from
            // the later true ones.
            if(TextUtils.isEmpty(value)){
                // 取消 - 点击了关闭按钮
                EpetPrePreferences.newInstance().putStringDate(key, String.valueOf(System.currentTimeMillis()));

                // UI 设置相关信息
                mTitleView.setText("后续可在设置页打开");
                mSubTitleView.setTextGone("");

                View imageView = findViewById(R.id.df_dialog_le_guide_img);
                imageView.setVisibility(View.VISIBLE);
                View contentView = findViewById(R.id.df_dialog_le_guide_content);
                contentView.setVisibility(View.GONE);

                buttonLayout.setButtonName("知道了");
                return false;
            }
            return true;
        });
    }

    public void setOnClickSureListener(View.OnClickListener onClickListener){
        buttonLayout.setOnClickSureListener(onClickListener);
    }

    public void setLeftDay(String text){
        int textColor = Color.parseColor("#FF3580FF");
        String beginText = "打开后，设备预计还能工作 ";
        String endText = " 天";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(beginText);
        // With text "12", spanBegin is 13 (the length of beginText) and spanEnd is 15, so only the
        // digits are coloured and bold. The end text appended after spanEnd takes neither span.
        int spanBegin = stringBuilder.length();
        stringBuilder.append(text);
        int spanEnd = stringBuilder.length();
        stringBuilder.setSpan(new ForegroundColorSpan(textColor), spanBegin, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanBegin, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(endText);
        mSubTitleView.setText(stringBuilder);
    }
}
