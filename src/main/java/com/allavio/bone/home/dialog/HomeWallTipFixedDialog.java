/*
 * Keeps a 120dp AdapterViewFlipper above an anchor inside a ConstraintLayout and fills it with a
 * list of JSON arrays through WallFixDialogAdapter. showFixDialog adds the view once and
 * afterwards only swaps the data. Missing inputs or an empty list go through dismissFixDialog to
 * take the view down.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.WallFixDialogAdapter;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

/**
 * 家园墙头部固定image+text轮询
 */
public class HomeWallTipFixedDialog {

    private AdapterViewFlipper mViewFlipper;
    private View mContentView;
    /**
     * Kept across dismissals, so once created it is refilled with setData rather than rebuilt.
     */
    private WallFixDialogAdapter mFixDialogAdapter;


    /**
     * 显示首页头部提示固定显示内容
     * 往上翻，往下翻的内容
     */
    public void showFixDialog(Context context, List<JSONArray> fixDialogData, ConstraintLayout parentView, View anchorView) {
        if (context == null || parentView == null || anchorView == null) {
            // Dismissing with a null parent does nothing, so in that case this call only returns.
            dismissFixDialog(parentView);
            return;
        }
        if(fixDialogData == null || fixDialogData.isEmpty()){//无数据的时候隐藏
            dismissFixDialog(parentView);
            return;
        }
        if(mContentView == null || mViewFlipper == null){
            mContentView = LayoutInflater.from(context).inflate(R.layout.home_head_wall_tip_dialog_vp_layout, null);
            mViewFlipper = mContentView.findViewById(R.id.home_head_wall_tip_dialog_vp);
            // Sits above the anchor, bottom to its top, centred between its start and end, with a
            // 20dp right margin.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dip2px(context, 120), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomToTop = anchorView.getId();
            layoutParams.startToStart = anchorView.getId();
            layoutParams.endToEnd = anchorView.getId();
            layoutParams.rightMargin = ScreenUtils.dip2px(context, 20);
            parentView.addView(mContentView, layoutParams);
        }
        if(mFixDialogAdapter == null){
            mFixDialogAdapter = new WallFixDialogAdapter(context, fixDialogData);
            mViewFlipper.setAdapter(mFixDialogAdapter);
        }else{
            mFixDialogAdapter.setData(fixDialogData);
            // The adapter is set again even when reused, so the flipper reloads the new data.
            mViewFlipper.setAdapter(mFixDialogAdapter);
        }

    }

    /**
     * 移除头部固定image+text轮询
     */
    public void dismissFixDialog(ViewParent parentView){
        // The views are cleared only after removal from a ConstraintLayout; with any other parent
        // both references stay, and the next show reuses them.
        if(parentView != null && mContentView != null){
            if(parentView instanceof ConstraintLayout){
                ((ConstraintLayout) parentView).removeView(mContentView);
                mContentView = null;
                mViewFlipper = null;
            }
        }
    }

}
