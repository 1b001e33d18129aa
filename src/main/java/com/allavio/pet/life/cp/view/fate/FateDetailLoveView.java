/*
 * A vertical compound view that shows a CP detail bean's fate value twice, as a thermometer fill
 * and as a linear progress bar, with the raw value as text beside them. Each constructor runs
 * init, which inflates the layout into this view and caches the three children that bindData later
 * fills.
 */
package com.allavio.pet.life.cp.view.fate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ThermometerProgressBarView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.detail.CPTheFateDetailBean;

public class FateDetailLoveView extends LinearLayout {

    private EpetTextView mNextValue1View;
    private ThermometerProgressBarView mBarView;
    private ProgressBar progressBar;

    public FateDetailLoveView(Context context) {
        super(context);
        init(context);
    }

    public FateDetailLoveView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FateDetailLoveView(Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);

        // The layout is attached to this view, so its ids can be looked up on this view directly.
        LayoutInflater.from(context).inflate(R.layout.pet_life_fate_detail_love_view, this, true);
        mBarView = (ThermometerProgressBarView) findViewById(R.id.pl_the_fate_bar_view);
        progressBar = (ProgressBar) findViewById(R.id.pl_the_fate_progress);
        mNextValue1View = (EpetTextView) findViewById(R.id.pl_the_fate_next_value1);
    }

    public void bindData(CPTheFateDetailBean bean){
        // A null bean changes nothing, so the previous values stay visible.
        if(bean == null){
            return;
        }
        // One rate drives both widgets. The thermometer gets the raw fraction, and the bar gets it
        // scaled to a truncated percentage, so 0.73 fills the thermometer by 0.73 and sets the bar
        // to 73.
        mBarView.setWaterHeightPercent(bean.getFateValueRate());
        progressBar.setProgress((int) (bean.getFateValueRate() * 100));
        mNextValue1View.setText(bean.getFateValue());
    }
}
