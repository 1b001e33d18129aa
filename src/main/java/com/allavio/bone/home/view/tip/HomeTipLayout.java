/*
 * Builds the right-aligned header tip row from a HomeTipModel. bindHeadTipData rebuilds all
 * children on each call: first an optional gold and silver bone view, then one HomeTipView per tip
 * bean. Every clickable child stores its target in a view tag and shares the single
 * onClickTargetView handler, which opens the target from that tag.
 */
package com.allavio.bone.home.view.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.home.bean.tip.HomeTipBean;
import com.allavio.bone.home.bean.tip.HomeTipBoneBean;
import com.allavio.bone.home.bean.tip.HomeTipModel;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

public class HomeTipLayout extends LinearLayout {
    public HomeTipLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HomeTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        super.setOrientation(LinearLayout.HORIZONTAL);
        // END gravity packs the children against the trailing edge, and they keep the order in
        // which they were added.
        super.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /**
     * 绑定提示数据
     */
    public void bindHeadTipData(HomeTipModel data) {
        // Clearing before the null check means a null model empties the row.
        super.removeAllViews();
        if (data == null) {
            return;
        }
        //1、首先处理骨头
        HomeTipBoneBean boneBean = data.getBoneBean();
        // The bone view is added before any tip, so when it exists it comes first in the row.
        if (boneBean != null) {
            LayoutParams layoutParams;
            HomeTipBoneView itemTipView = new HomeTipBoneView(getContext());
            itemTipView.bindData(boneBean);
            // Both entries use this layout's handler, which reads the target that HomeTipBoneView
            // stored on each group's tag.
            itemTipView.setOnClickGoldListener(this::onClickTargetView);
            itemTipView.setOnClickSilverListener(this::onClickTargetView);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            super.addView(itemTipView, layoutParams);
        }

        List<HomeTipBean> tipBeanList = data.getTipBeans();
        // Returning here keeps the bone view that was already added; only the tip views are
        // skipped.
        if(tipBeanList == null || tipBeanList.isEmpty()){
            return;
        }

        HomeTipView itemTipView;
        LayoutParams layoutParams;
        for (HomeTipBean tipBean : tipBeanList) {
            itemTipView = new HomeTipView(getContext());
            itemTipView.bindData(tipBean);
            // A null bean gets a null tag, so a click on its placeholder view is ignored by
            // onClickTargetView.
            itemTipView.setTag(tipBean == null ? null : tipBean.getTarget());
            itemTipView.setOnClickListener(this::onClickTargetView);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            super.addView(itemTipView, layoutParams);
        }
    }
    /**
     * Returns without acting when the tag is missing, is not an EpetTargetBean or is empty;
     * otherwise it opens the target with this layout's context.
     */
    public void onClickTargetView(View v){
        Object tag = v.getTag();
        if(!(tag instanceof EpetTargetBean)){
            return;
        }
        EpetTargetBean targetBean = (EpetTargetBean) tag;
        if(targetBean.isEmpty()){
            return;
        }
        targetBean.go(getContext());
    }
}
