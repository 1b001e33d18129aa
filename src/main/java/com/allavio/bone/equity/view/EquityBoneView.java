/*
 * Image view that loads the gold and silver bone drawables once per view and then switches between
 * them by a string type code.
 */
package com.allavio.bone.equity.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.bone.equity.R;

public class EquityBoneView extends AppCompatImageView {
    private Drawable boneGoldRes;
    private Drawable boneSliverRes;
    public EquityBoneView(Context context) {
        super(context);
        initView(context);
    }

    public EquityBoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EquityBoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        boneGoldRes = ContextCompat.getDrawable(context, R.drawable.common_gold_bone_icon);
        boneSliverRes = ContextCompat.getDrawable(context, R.drawable.common_silver_bone_icon);
    }

    /**
     * "2" selects the silver drawable, while "1", null and any other value fall back to gold. Both
     * drawables come from the fields filled in initView, so no resource lookup happens on each
     * call.
     */
    public void setBoneType(String boneType){
        if("1".equals(boneType)){
            super.setImageDrawable(boneGoldRes);
        }else if("2".equals(boneType)){
            super.setImageDrawable(boneSliverRes);
        }else{
            super.setImageDrawable(boneGoldRes);
        }
    }
}
