/*
 * Shows the feeder's usage figures: today's feed count, the percentage left, and two warning
 * icons. bindData reads everything from the bean's use-count JSON, and setIconView decides for
 * each warning whether an icon is shown. It also stores that icon's target in the tag of the
 * matching click area. The click wrappers let a caller read that tag in its listener. The icon and
 * tag are cleared once the listener has run.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.main.FeederBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.bg.BgFrameLayout;

public class FeedDetailInfoView extends BgFrameLayout {
    private EpetTextView mTodayFeedValue;
    private  EpetTextView mTodayFeedUnit;
    private  EpetTextView mLeftValue;
    private  EpetTextView mLeftUnit;
    private  EpetTextView mLeftYUE;
    private  EpetImageView mWarnIconView;
    private  EpetImageView mWarnLeftView;
    private  EpetTextView mLeftDebugView;
    private View mTodayClickView;
    private View mLeftClickView;
    public FeedDetailInfoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FeedDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.device_feed_detail_info_view, this, true);
        mTodayFeedValue = findViewById(R.id.df_detail_info_today_weight);
        mTodayFeedUnit = findViewById(R.id.df_detail_info_today_weight_unit);
        mLeftValue = findViewById(R.id.df_detail_info_today_left);
        mLeftUnit = findViewById(R.id.df_detail_info_today_left_unit);
        mLeftYUE = findViewById(R.id.df_detail_info_today_left_yue);
        mWarnIconView = findViewById(R.id.df_detail_info_warn_icon);
        mWarnLeftView = findViewById(R.id.df_detail_info_left_icon);
        mLeftDebugView = findViewById(R.id.df_detail_info_today_left_debug);
        mTodayClickView = findViewById(R.id.df_detail_info_today_feed_click);
        mLeftClickView = findViewById(R.id.df_detail_info_left_click);
    }

    /**
     * A null bean or an empty use-count object returns before anything is written, so the
     * previously bound numbers and icons stay on screen.
     */
    public void bindData(FeederBean bean){
        JSONObject useCount = null == bean ? null : bean.getUseCount();
        if(JSONHelper.isEmpty(useCount)) return;
        int todayWeight = useCount.getIntValue("today_weight");
        int leftWeight = useCount.getIntValue("left_weight");
        float leftPercent = useCount.getFloatValue("left_percent");
        mTodayFeedValue.setText(String.valueOf(todayWeight));
        mTodayFeedUnit.setText("份");
        // The remaining figure is a fraction scaled to a whole percentage and truncated by the int
        // cast; for example, left_percent 0.5 shows 50. The left_weight value is read but not
        // displayed.
        mLeftValue.setText(String.valueOf((int)(100 * leftPercent)));
        mLeftYUE.setText("约");
        mLeftUnit.setText("%");

        // Each warning JSON drives one icon and one click area: out_food_error_img drives the
        // today-feed pair, and weight_error_img drives the remaining-food pair.
        setIconView(mTodayClickView, mWarnIconView, useCount.getJSONObject("out_food_error_img"));
        setIconView(mLeftClickView, mWarnLeftView, useCount.getJSONObject("weight_error_img"));

        mLeftDebugView.setText("");
    }

    /**
     * An empty JSON clears both the icon and the click tag. Otherwise the JSON is parsed into an
     * ImageBean, and its target goes into the click view's tag even when the image itself is
     * empty. In that case no icon shows, but a click still carries the target.
     */
    private void setIconView(View clickView, EpetImageView iconView, JSONObject jsonObject) {
        if(JSONHelper.isEmpty(jsonObject)){
            iconView.setImageDrawable(null);
            clickView.setTag(null);
        }else{
            ImageBean bean = new ImageBean();
            bean.parserJson4(jsonObject);
            clickView.setTag(bean.getTarget());
            if(bean.isEmpty()){
                iconView.setImageDrawable(null);
            }else{
                iconView.setImageBean(bean);
                // The icon is made non-clickable so taps reach the surrounding click area, whose
                // listener consumes the tag.
                iconView.setClickable(false);
            }
        }
    }

    /**
     * The order matters here. The icon is cleared first, then the click is passed to
     * ViewClickUtils and the caller's listener while the tag still holds the warning target. Only
     * after that is the tag nulled, so a later click carries no target until bindData sets one
     * again.
     */
    public void setTodayClickViewClick(final OnClickListener listener){
        mTodayClickView.setOnClickListener(view -> {
            mWarnIconView.setImageDrawable(null);
            ViewClickUtils.viewClickEvent(view);
            listener.onClick(view);
            view.setTag(null);
        });
    }
    public void setLeftClickViewClick(final OnClickListener listener){
        mLeftClickView.setOnClickListener(view -> {
            mWarnLeftView.setImageDrawable(null);
            ViewClickUtils.viewClickEvent(view);
            listener.onClick(view);
            view.setTag(null);
        });
    }
}
