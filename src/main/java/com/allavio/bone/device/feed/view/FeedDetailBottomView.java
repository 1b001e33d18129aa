/*
 * Rebuilds the bottom panel of the feeder detail screen from a FeederBean and returns
 * ScreenUtils.dip2px of 240 or 120, or 0. bindData chooses a layout by work mode. Modes 1, 2 and 4
 * inflate the shared long-life layout with different texts; otherwise the device owner gets call,
 * feed and plan controls, and other users get a buy button. Each builder first removes all
 * children, so only the views of the latest layout exist. Click callbacks are kept in fields and
 * read at click time, so the setters may be called before or after bindData.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.main.FeederBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.NewBadgeView;

public class FeedDetailBottomView extends ConstraintLayout {
    private EpetTextView mCallPetView;
    private AppCompatImageView mFeedView;
    private EpetTextView mPlantView;
    private NewBadgeView mPlantBadgeView;
    /**
     * These four listeners are read inside the click lambdas when a click happens; a null listener
     * makes the matching click do nothing.
     */
    private OnClickListener onClickCallPetListener;
    private OnClickListener onClickFeedPetListener;
    private OnClickListener onClickTodayPlantListener;
    private OnClickListener onClickCloseLongLifeListener;

    public FeedDetailBottomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FeedDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化布局
     * 因各视图初始化时会调用removeAllViews，需要构造的子视图尽可能不要放在initView方法中
     * @param context 上下文
     */
    private void initView(Context context){

    }

    /**
     * feeder must be non-null. The long-life modes are checked before ownership: a feeder in mode
     * 2 shows the long-life text and returns the 240 value even for its owner.
     */
    public int  bindData(FeederBean feeder){
        String mode = feeder.getWorkMode();
        if("1".equals(mode)){
            initViewLong1(feeder);
            return ScreenUtils.dip2px(getContext(), 240);
        }else if("2".equals(mode)){
            initViewLong2(feeder);
            return ScreenUtils.dip2px(getContext(), 240);
        }else if("4".equals(mode)){
            initViewLong4(feeder);
            return ScreenUtils.dip2px(getContext(), 240);
        }
        if(feeder.isSelf()){
            initView1(feeder);
            return ScreenUtils.dip2px(getContext(), 120);
        }else{
            // Non-owners get the buy-button layout and a return value of 0.
            initView3(feeder);
        }
        return 0;
    }

    /**
     * 初始化第一个视图效果，呼叫宠物、投食、今日计划
     */
    public void initView1(FeederBean feeder){
        // Clears the previous layout so that repeated bindData calls do not stack panels; the
        // fields below are then reassigned to the newly inflated views.
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.device_feed_detail_bottom_1_view, this, true);
        mCallPetView = findViewById(R.id.df_detail_bottom_call_1_pet);
        mFeedView = findViewById(R.id.df_detail_bottom_feed_1_pet);
        mPlantView = findViewById(R.id.df_detail_bottom_feed_1_plant);
        mPlantBadgeView = findViewById(R.id.df_detail_bottom_feed_plant_1_badge);
        // Each lambda forwards to the listener field, so a listener set after this point still
        // receives clicks.
        mCallPetView.setOnClickListener(view -> {
            if(onClickCallPetListener != null){
                onClickCallPetListener.onClick(view);
            }
        });
        mFeedView.setOnClickListener(view->{
            if(onClickFeedPetListener != null){
                onClickFeedPetListener.onClick(view);
            }
        });
        mPlantView.setOnClickListener(view->{
            if(onClickTodayPlantListener != null){
                onClickTodayPlantListener.onClick(view);
            }
        });
        mPlantBadgeView.setBadge(feeder.getPlanNum());
    }

    public void setOnClickCallPetListener(OnClickListener onClickCallPetListener) {
        this.onClickCallPetListener = onClickCallPetListener;
    }

    public void setOnClickFeedListener(OnClickListener onClickFeedPetListener) {
        this.onClickFeedPetListener = onClickFeedPetListener;
    }

    public void setOnClickDayPlantListener(OnClickListener onClickTodayPlantListener) {
        this.onClickTodayPlantListener = onClickTodayPlantListener;
    }

    public void setOnClickCloseLongLifeListener(OnClickListener onClickCloseLongLifeListener) {
        this.onClickCloseLongLifeListener = onClickCloseLongLifeListener;
    }

    public void initView3(FeederBean feeder){
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.device_feed_detail_bottom_3_view, this, true);
        // Looked up locally because this layout keeps no fields; the button's style is applied
        // from the feeder's buy-button data.
        ButtonView mButtonView = findViewById(R.id.df_detail_bottom_feed_plant_3_button);
        mButtonView.applyStyle(feeder.getBuyButton(), true);
    }

    public void initViewLong1(FeederBean feeder){
        super.removeAllViews();
        // The long-life modes 1, 2 and 4 share this layout and differ only in title, content and
        // close-control visibility.
        LayoutInflater.from(getContext()).inflate(R.layout.device_feed_detail_bottom_2_long_view, this, true);
        EpetTextView mTitleView = findViewById(R.id.df_detail_bottom_2_title);
        EpetTextView mContentView = findViewById(R.id.df_detail_bottom_2_content);
        EpetTextView mCloseView = findViewById(R.id.df_detail_bottom_2_close);
        mTitleView.setVisibility(View.GONE);
        int color = Color.parseColor("#FF3580FF");
        SpannableStringBuilder showText = new SpannableStringBuilder("长续航模式下，统计数据更新稍有延迟，数据更新截止 ");
        // start and end bracket only the appended update time; for example, a 5-character time
        // after a prefix of length L spans L to L+5.
        int start = showText.length();
        showText.append(feeder.getLastUpdateTime());
        int end = showText.length();
        // Both spans end exclusive at end, so the sentence appended next keeps the default color
        // and weight.
        showText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        showText.append("\n若设备长时间未恢复网络，请连接电源后重启设备");
        mContentView.setText(showText);
        mCloseView.setVisibility(View.VISIBLE);
        // Only mode 1 shows the close control and routes it to onClickCloseLongLifeListener.
        mCloseView.setOnClickListener(v -> {
            if(onClickCloseLongLifeListener != null){
                onClickCloseLongLifeListener.onClick(v);
            }
        });
    }

    public void initViewLong2(FeederBean feeder){
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.device_feed_detail_bottom_2_long_view, this, true);
        EpetTextView mTitleView = findViewById(R.id.df_detail_bottom_2_title);
        EpetTextView mContentView = findViewById(R.id.df_detail_bottom_2_content);
        EpetTextView mCloseView = findViewById(R.id.df_detail_bottom_2_close);
        // Mode 2 shows a fixed title and message with no update time and no close control.
        mTitleView.setTextGone("长续航模式已关闭");
        mContentView.setText("待设备4G信号恢复后（最多6小时）自动切换回正常 模式，也可手动重启设备立即完成切换。");
        mCloseView.setVisibility(View.GONE);
    }

    public void initViewLong4(FeederBean feeder){
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.device_feed_detail_bottom_2_long_view, this, true);
        EpetTextView mTitleView = findViewById(R.id.df_detail_bottom_2_title);
        EpetTextView mContentView = findViewById(R.id.df_detail_bottom_2_content);
        EpetTextView mCloseView = findViewById(R.id.df_detail_bottom_2_close);
        // Mode 4 hides both the title and the close control, leaving only the styled message.
        mTitleView.setVisibility(View.GONE);
        mCloseView.setVisibility(View.GONE);
        int color = Color.parseColor("#FF3580FF");
        SpannableStringBuilder showText = new SpannableStringBuilder("设备电源已断开，自动开启长续航模式，仅按照预设的计划出粮，其他功能暂时无法使用。数据统计更新截止 ");
        int start = showText.length();
        showText.append(feeder.getLastUpdateTime());
        int end = showText.length();
        // Same span rules as mode 1: only the update time is blue and bold.
        showText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        showText.append("\n接通电源后自动退出长续航模式");
        mContentView.setText(showText);

    }
}
