/*
 * Vertical layout that inflates a fixed child layout and shows a charm value, psychic progress
 * with its attribute list, and a breed count, all taken from one PropPsyChicAttrInfoBean. Each of
 * the three constructors calls init, so the child views are found before bindData can use them.
 */
package com.allavio.mall.common.widget.prop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.prop.PropPsyChicAttrInfoBean;
import com.allavio.mall.common.android.psychic.view.CharmView;
import com.allavio.mall.common.android.psychic.view.PsychicInfoLayout;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 通灵属性视图：魅力值、灵力信息与繁殖次数
 **/
public class PsyChicAttrView extends LinearLayout {
    private CharmView mCharm;
    private PsychicInfoLayout mPsychicInfo;
    private EpetTextView mBreedCount;

    public PsyChicAttrView(Context context) {
        super(context);
        init(context);
    }

    public PsyChicAttrView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PsyChicAttrView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        // Because attachToRoot is true, the inflated children are added directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.common_view_psychic_attr_layout,this,true);
        mCharm = this.findViewById(R.id.psychic_attr_charm_value);
        mPsychicInfo = this.findViewById(R.id.psychic_attr_psychic_info);
        mBreedCount = this.findViewById(R.id.psychic_attr_breed_count);
    }

    public void bindData(PropPsyChicAttrInfoBean bean) {

        mCharm.bindData(bean.getCharmBean());
        // The false flag is passed straight through to PsychicInfoLayout.bindData, and its effect
        // is decided there.
        mPsychicInfo.bindData(bean.getProgressBean(),bean.getAttrLists(),false);
        // The count is placed before the 次 suffix, so a count of 3 is shown as "3次".
        mBreedCount.setText(String.format("%s次",bean.getBreedCount()));
    }
}
