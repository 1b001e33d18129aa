/*
 * Builds the top section of the feeder detail screen from one inflated layout: a status bar view,
 * three images and an info panel. Callers wire click listeners through the header, and it hands
 * each one straight to the matching child view. bindData then fills every child from a single
 * FeederBean.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.main.FeederBean;
import com.allavio.bone.device.feed.interfase.OnFeederBarButtonClickListener;
import com.allavio.mall.common.widget.EpetImageView;

public class FeedDetailHeaderView extends LinearLayoutCompat {
    protected FeedDetailBarView mDetailBarView;
    protected EpetImageView mQuantityView;
    protected EpetImageView mProductWarnIconView;
    protected EpetImageView mFeedView;
    protected FeedDetailInfoView mDetailInfoView;
    public FeedDetailHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public FeedDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeedDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The layout is attached to this view, so every findViewById below searches only the header's
     * own children; the setters and bindData rely on these fields, which are assigned only here,
     * during construction.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.device_feed_detail_header_view, this, true);
        mDetailBarView = findViewById(R.id.df_detail_bar);
        mQuantityView = findViewById(R.id.df_detail_main_top);
        mFeedView = findViewById(R.id.df_detail_main_bottom);
        mProductWarnIconView = findViewById(R.id.df_detail_img_warn_icon);
        mDetailInfoView = findViewById(R.id.df_detail_info_include);
    }

    /**
     * Both info-panel click setters only forward to FeedDetailInfoView, which wraps the listener
     * so the warning icon is cleared before the listener runs.
     */
    public void setTodayClickViewClick(final OnClickListener listener){
        mDetailInfoView.setTodayClickViewClick(listener);
    }
    public void setLeftClickViewClick(final OnClickListener listener){
        mDetailInfoView.setLeftClickViewClick(listener);
    }



    public void setOnClickBarDialogButtonListener(final OnFeederBarButtonClickListener listener){
        mDetailBarView.setOnBarButtonClickListener(listener);
    }


    /**
     * The bean must not be null, because isSelf() is called on it before any check, even though
     * the info panel would accept null. The three images come from the bean's top photo, bottom
     * photo and eat-sensor error image.
     */
    public void bindData(FeederBean bean){
        mDetailBarView.bindData(bean.isSelf(), bean.getStateListBar());
        mQuantityView.setImageBean(bean.getProductPhotoTop());
        mFeedView.setImageBean(bean.getProductPhotoBottom());
        mProductWarnIconView.setImageBean(bean.getEatSensorErrorImg());
        // The info panel is made visible on every bind; if the bean has no usage data, its own
        // bindData returns early and keeps whatever values it showed before.
        mDetailInfoView.setVisibility(View.VISIBLE);
        mDetailInfoView.bindData(bean);
    }

}
