/*
 * Shows an overlay pinned inside a ConstraintLayout beside an anchor view, with a gold count and a
 * clamped progress bar built from the bean's bubble data. showFixDialog inflates and attaches the
 * view only while none is held, then rebinds data on every call. dismissFixDialog detaches it and
 * drops the held views, so the next show builds a new one.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeOffsetBean;
import com.allavio.bone.home.bean.decoration.HomeBeastBean;
import com.allavio.bone.home.support.HomeOffsetFixDialogHelper;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.math.BigDecimal;

/**
 * 灵兽图片上成长度等级提示层
 */
public class HomeBeastFixedDialog {

    /**
     * Null means no overlay is held; together with mGoldValueView it decides whether showFixDialog
     * must build the view.
     */
    private View mContentView;
    private LinearLayout mChangeGroupView;
    private EpetTextView mGoldValueView;
    private EpetTextView mChangeValueView;
    private AppCompatSeekBar compatSeekBar;

    private View.OnClickListener onClickListener;
    public void onSetOnClickListener(View.OnClickListener listener){
        this.onClickListener = listener;
    }

    /**
     * 显示等级提示层相关的
     */
    public void showFixDialog(Context context, final HomeBeastBean bean, ConstraintLayout parentView, View anchorView,  HomeOffsetBean offsetBean){
            // bean is dereferenced before the other checks, so it must be non-null; a missing
            // context, parent, anchor or bubble data clears the held reference and binds nothing.
            if (context == null || JSONHelper.isEmpty(bean.getBubbleDialog()) || parentView == null || anchorView == null) {
                mContentView = null;
                return;
            }
            if (mContentView == null || mGoldValueView == null) {
                mContentView = LayoutInflater.from(context).inflate(R.layout.home_head_beast_level_dialog_layout, null);
                mGoldValueView = mContentView.findViewById(R.id.hhb_level_dialog_gold_value);
                mChangeGroupView = mContentView.findViewById(R.id.hhb_level_dialog_change_group);
                mChangeValueView = mContentView.findViewById(R.id.hhb_level_dialog_change_value);
                compatSeekBar = mContentView.findViewById(R.id.hhb_level_dialog_change_progress);
                //修改拖动的球的样式
                compatSeekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.home_icon_vip_blessing));
                //屏蔽进度条的触摸拖动
                compatSeekBar.setOnTouchListener((v, event) -> true);
                // 120dp wide and aligned to the anchor's bottom and start edges, then shifted by
                // HomeOffsetFixDialogHelper for the bean's position before being added.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dip2px(context, 120), ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomToBottom = anchorView.getId();
                layoutParams.startToStart = anchorView.getId();
                HomeOffsetFixDialogHelper.doFixDialogOffset(context, layoutParams, offsetBean, bean.getPosition());
                parentView.addView(mContentView, layoutParams);
                // The listener is read only here, so onSetOnClickListener must be called before
                // the view is created for it to take effect.
                mContentView.setOnClickListener(onClickListener);
            }
            bindData(bean.getBubbleDialog());
    }

    /**
     * 移除等级提示相关的层
     */
    public void dismissFixDialog(ViewParent parentView) {
        if (parentView != null && mContentView != null) {
            if (parentView instanceof ConstraintLayout) {
                ((ConstraintLayout) parentView).removeView(mContentView);
            }
            // Cleared whenever a view is held, so the next showFixDialog inflates afresh.
            mContentView = null;
            mGoldValueView = null;
        }
    }


    private void bindData(JSONObject dialogBean) {
        if(JSONHelper.isEmpty(dialogBean)){
            return;
        }
        // After dismissFixDialog only mContentView and mGoldValueView are null, so this guard
        // returns until showFixDialog rebuilds them.
        if(mContentView == null || mGoldValueView == null || mChangeGroupView == null || mChangeValueView == null || compatSeekBar == null){
            return;
        }
        //当前的金币数量
        mGoldValueView.setText(dialogBean.getString("gold_num"));
        String vipProcess = dialogBean.getString("vip_process");
        if(TextUtils.isEmpty(vipProcess)){
            mChangeGroupView.setVisibility(View.GONE);
            compatSeekBar.setVisibility(View.GONE);
        }else{
            mChangeGroupView.setVisibility(View.VISIBLE);
            compatSeekBar.setVisibility(View.VISIBLE);
            // BigDecimal over Float.toString scales the value without binary float error: "0.37"
            // gives 37 and "0.015" gives 1, since intValue truncates; a non-numeric string makes
            // parseFloat throw.
            int value = new BigDecimal(Float.toString(Float.parseFloat(vipProcess))).movePointRight(2).intValue();
            mChangeValueView.setText(value + "%");
            //加载进度条，当进度小于5%的时候，显示5%，大于95%的时候，显示95%
            if(value < 5){
                compatSeekBar.setProgress(5);
            }else if(value > 95){
                compatSeekBar.setProgress(95);
            }else{
                compatSeekBar.setProgress(value);
            }
        }
    }
}
