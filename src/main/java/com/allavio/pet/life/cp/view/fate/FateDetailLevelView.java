/*
 * A vertical compound view that shows a CP detail bean's level: an icon, a "Lv." label, a progress
 * bar and a "current / next" value line. Each constructor funnels into init, so the child
 * references are set before any bindData call. bindData only writes to those children and keeps no
 * state of its own.
 */
package com.allavio.pet.life.cp.view.fate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.detail.CPTheFateDetailBean;

public class FateDetailLevelView extends LinearLayout {

    private EpetImageView mIconView;
    private EpetTextView mValueView;
    private ProgressBar progressBar;
    private EpetTextView mNextValue1View;
    private EpetTextView mNextValue2View;

    public FateDetailLevelView(Context context) {
        super(context);
        init(context);
    }

    public FateDetailLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FateDetailLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);

        // Inflating with attachToRoot true makes the layout's children children of this
        // LinearLayout, which is why the findViewById calls below work right away.
        LayoutInflater.from(context).inflate(R.layout.pet_life_fate_detail_level_view, this, true);
        mIconView = findViewById(R.id.pl_fate_level_icon);
        mValueView = findViewById(R.id.pl_fate_level_value);
        progressBar = findViewById(R.id.pl_fate_level_progress);
        mNextValue1View = findViewById(R.id.pl_fate_level_next_value1);
        mNextValue2View = findViewById(R.id.pl_fate_level_next_value2);
    }

    public void bindData(CPTheFateDetailBean bean){
        // A null bean leaves whatever was bound before on screen.
        if(bean == null){
            return;
        }

        mIconView.setImageUrl(bean.getCpIcon());
        mValueView.setText(String.format("Lv.%s ", bean.getCpLevel()));
        // The level progress is read as a fraction and scaled to a percentage; the int cast
        // truncates, so 0.456 becomes 45.
        progressBar.setProgress((int) (bean.getLevelProcess() * 100));
        mNextValue1View.setText(bean.getCurrentValue());
        // Together with the line above, this shows "current / next" followed by a fixed label: a
        // current value of 120 and a next value of 300 read as "120 / 300  " plus the label.
        mNextValue2View.setText(String.format(" / %s  亲密值", bean.getNextValue()));
    }
}
