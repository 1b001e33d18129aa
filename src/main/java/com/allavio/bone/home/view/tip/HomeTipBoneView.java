/*
 * Shows two parallel entries, gold and silver, each a clickable group with an icon, a count, a
 * "new" count and a right-hand icon. The public bindData passes each half of the bean to one
 * private helper together with that entry's views, so both entries follow the same rules. The
 * helper also stores the entry's target as the group view's tag. Click listeners are set
 * separately through the two setters and are expected to read that tag.
 */
package com.allavio.bone.home.view.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.tip.HomeTipBean;
import com.allavio.bone.home.bean.tip.HomeTipBoneBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class HomeTipBoneView extends FrameLayout {
    /**
     * Each field below belongs to the gold or the silver entry and is passed to the shared helper
     * in the same argument order.
     */
    private View goldGroupView;
    private EpetImageView goldIconView;
    private EpetTextView goldTextView, goldNewView;
    private EpetImageView goldRightIconView;

    private View silverGroupView;
    private EpetImageView silverIconView;
    private EpetTextView silverTextView, silverNewView;
    private EpetImageView silverRightIconView;

    public HomeTipBoneView(Context context) {
        super(context);
        init(context);
    }

    public HomeTipBoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTipBoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.home_head_tip_item_bone_layout, this, true);
        goldGroupView = findViewById(R.id.home_tip_bone_gold_group);
        goldIconView = (EpetImageView) findViewById(R.id.home_tip_bone_gold_icon);
        goldTextView = (EpetTextView) findViewById(R.id.home_tip_bone_gold_text);
        goldNewView = (EpetTextView) findViewById(R.id.home_tip_bone_gold_new);
        goldRightIconView = (EpetImageView) findViewById(R.id.home_tip_bone_gold_right_icon);

        silverGroupView = findViewById(R.id.home_tip_bone_silver_group);
        silverIconView = (EpetImageView) findViewById(R.id.home_tip_bone_silver_icon);
        silverTextView = (EpetTextView) findViewById(R.id.home_tip_bone_silver_text);
        silverNewView = (EpetTextView) findViewById(R.id.home_tip_bone_silver_new);
        silverRightIconView = (EpetImageView) findViewById(R.id.home_tip_bone_silver_right_icon);
    }

    /**
     * The listener is attached to the whole group view, so the view it receives carries the tag
     * set by bindData.
     */
    public void setOnClickGoldListener(View.OnClickListener listener){
        this.goldGroupView.setOnClickListener(listener);
    }

    public void setOnClickSilverListener(View.OnClickListener listener){
        this.silverGroupView.setOnClickListener(listener);
    }

    /**
     * boneBean must not be null, but either of its bones can be null; a missing bone resets only
     * its own entry.
     */
    public void bindData(HomeTipBoneBean boneBean){
        bindData(boneBean.getGoldBone(), goldGroupView, goldIconView, goldTextView, goldNewView, goldRightIconView);
        bindData(boneBean.getSilverBone(), silverGroupView, silverIconView, silverTextView, silverNewView, silverRightIconView);
    }


    /**
     * Each call updates one entry's views, so gold and silver cannot affect each other.
     */
    private void bindData(HomeTipBean dataBean, View groupView, EpetImageView iconView, EpetTextView textView, EpetTextView newView, EpetImageView rightIconView) {
        // A null bean resets every view of the entry, so a rebound view shows no leftover count,
        // icon or target.
        if(dataBean == null){
            // With a null tag, a click handler that checks the tag's type does nothing for this
            // entry.
            groupView.setTag(null);
            iconView.setDefaultImage();
            rightIconView.setDefaultImage();
            textView.setText("");
            newView.setText("");
            return;
        }
        // The tag carries the click destination. HomeTipLayout.onClickTargetView acts on it only
        // when it is an EpetTargetBean that is not empty.
        groupView.setTag(dataBean.getTarget());
        iconView.setImageUrl(dataBean.getIconUrl());
        textView.setText(dataBean.getNum());
        newView.setText(dataBean.getNewNum());
        rightIconView.setImageBean(dataBean.getRightIcon());
    }
}
