/*
 * Shows a bucket's status panel with a title, rich description, level, capacity and speed texts,
 * an optional output-weight tip, and repair and upgrade buttons. bindData copies each field of a
 * BucketStatusBean into the views through the public setters. A caller can also use those setters
 * one by one to update part of the panel. The buttons do nothing on their own; clicks go to
 * whatever listeners the caller registers.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.status.BucketStatusBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class BucketStatusView extends FrameLayout {

    private EpetTextView titleView;
    private EpetTextView levelView;
    private EpetTextView capacityView;
    private EpetTextView speedView;
    private MixTextView descView;
    private EpetTextView btnRepairView;
    private EpetTextView btnUpgradeView;
    private EpetTextView numberTipView;
    private View numberTipGroup;

    /**
     * Every constructor ends in initView, so the views are found whether the panel is built in
     * code or from XML.
     */
    public BucketStatusView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BucketStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BucketStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this frame is what makes the later findViewById calls, including the ids
        // with a dialog prefix, resolve inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.activity_dung_ferment_status_view_layout, this, true);
        titleView = findViewById(R.id.activity_bucket_status_view_title);
        levelView = findViewById(R.id.activity_bucket_status_view_level);
        capacityView = findViewById(R.id.activity_bucket_status_view_capacity);
        speedView = findViewById(R.id.activity_bucket_status_view_speed);
        descView = findViewById(R.id.activity_bucket_status_view_desc);
        numberTipView = findViewById(R.id.activity_dialog_ferment_num_tip);
        btnRepairView = findViewById(R.id.activity_dialog_ferment_btn_repair);
        btnUpgradeView = findViewById(R.id.activity_dialog_ferment_btn_upgrade);
        numberTipGroup = findViewById(R.id.activity_dialog_ferment_num_tip_group);
    }

    /**
     * The bean must be non-null; each getter feeds one setter, with level, capacity and speed set
     * together.
     */
    public void bindData(BucketStatusBean bucketStatusBean) {
        setTitle(bucketStatusBean.getTitle());
        setDesc(bucketStatusBean.getFermentContent());
        setFermentationParam(bucketStatusBean.getFermentLevel(), bucketStatusBean.getCapacity(), bucketStatusBean.getSpeed());
        setNumberTip(bucketStatusBean.getOutputWeight());
    }

    /**
     * Each button takes just one listener; setting it again replaces the previous one.
     */
    public void setOnClickRepairListener(OnClickListener onClickListener) {
        btnRepairView.setOnClickListener(onClickListener);
    }

    public void setOnClickUpgradeListener(OnClickListener onClickListener) {
        btnUpgradeView.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The three strings are shown as given, with no formatting, so any units must already be in
     * them.
     */
    public void setFermentationParam(String level, String capacity, String speed) {
        levelView.setText(level);
        capacityView.setText(capacity);
        speedView.setText(speed);
    }

    /**
     * The description is a JSONArray handed to MixTextView as is.
     */
    public void setDesc(JSONArray desc) {
        descView.setText(desc);
    }

    /**
     * A null or empty tip hides the whole group with GONE, so it takes no space. Any other text,
     * for example "12", shows the group and sets the text.
     */
    public void setNumberTip(String tipTxt) {
        if (TextUtils.isEmpty(tipTxt)) {
            numberTipGroup.setVisibility(GONE);
        } else {
            numberTipGroup.setVisibility(VISIBLE);
            numberTipView.setText(tipTxt);
        }
    }
}
