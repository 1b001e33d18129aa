/*
 * A horizontal row that shows an animated comfort value and a lucky-star addition; tapping either
 * opens a target. bindData sets the addition text, sets the comfort text's random range and
 * interval from the bean, and wires both click listeners. globalSecondChanged asks the comfort
 * text to produce a new value, so the displayed number changes only when the host calls it.
 */
package com.allavio.bone.widget.camp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.camp.bean.detail.CampComfortRandomBean;
import com.allavio.bone.camp.bean.detail.CampDetailComfortBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.CampRandomComfortText;

public class CampValueView extends LinearLayout {
    private View mComfortLayout;
    private CampRandomComfortText mComfort;
    private EpetTextView mLuckyStarAddition;
    private EpetImageView tipView;


    public CampValueView(Context context) {
        super(context);
        init(context);
    }

    public CampValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_view_camp_value_data_layout, this, true);
        mComfortLayout = findViewById(R.id.comfort_layout);
        mComfort = findViewById(R.id.comfort);
        mLuckyStarAddition = findViewById(R.id.lucky_star_addition);
        tipView = findViewById(R.id.tip_view);


        // The suffix shown after the comfort number is set once here.
        mComfort.setDescribe(" 舒适度");
    }

    public void bindData(CampDetailComfortBean value, String luckyStarValue, EpetTargetBean addition) {
        setData(luckyStarValue);
        // value and its random bean must not be null; only the target may be missing.
        CampComfortRandomBean random = value.getRandom();
        mComfort.setRandomMin(random.getMin());
        mComfort.setRandomMax(random.getMax());
        mComfort.setRandomDuration(random.getIntervalTime());

        // The target is read at click time from the bound bean. A null target makes the tap do
        // nothing.
        mComfortLayout.setOnClickListener(v -> {
            EpetTargetBean target = value.getTarget();
            if (target == null) {
                return;
            }
            target.go(v.getContext());
        });

        // addition is captured at bind time, and if it is null, taps do nothing.
        mLuckyStarAddition.setOnClickListener(v->{
            if(addition==null){
                return;
            }
            addition.go(v.getContext());
        });
    }

    /**
     * 设置福气值数据
     *
     * @param addition 福气值增加量
     */
    public void setData(String addition) {
        // For example, "12" becomes "+12 " with a trailing space, and a null string shows "+null
        // ".
        mLuckyStarAddition.setText(String.format("+%s ", addition));
    }

    /**
     * 全局一秒变化
     */
    public void globalSecondChanged(){
        mComfort.createComfortValue();
    }
}
