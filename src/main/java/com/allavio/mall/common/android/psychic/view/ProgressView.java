/*
 * A horizontal row with a progress bar and three labels that renders one CharmProgressBean.
 * bindData turns the fractional progress into an integer percentage, fills the bar, and writes the
 * level range, the current value and the added-value text. The other two setters only restyle the
 * bar drawable and the range text colour, and they can be called before or after binding.
 */
package com.allavio.mall.common.android.psychic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.psychic.bean.CharmProgressBean;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 首页成长值进度
 * {"next_level_process":0.15,"add_level_text":"升到2级","add_value_text":"+5","current_value":"15",
 * "current_level_value":"1-20","new_level_value":"40","current_level":"1","next_level":"2"}
 */
public class ProgressView extends LinearLayout {
    private EpetTextView soulProgressScore;
    private EpetTextView soulProgressAddNum;
    private EpetTextView soulProgressValue;
    private ProgressBar soulProgressBar;

    public ProgressView(Context context) {
        super(context);
        initView(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Vertically centred so the bar and the labels line up, and every constructor runs this before
     * any setter touches the views.
     */
    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_psychic_view_progress_layout, this, true);
        soulProgressBar = findViewById(R.id.common_home_pet_power_progress);
        soulProgressValue = findViewById(R.id.common_home_pet_power_progress_value);
        soulProgressScore = findViewById(R.id.common_home_pet_power_progress_score);
        soulProgressAddNum = findViewById(R.id.common_home_pet_power_progress_add_num);
    }

    /**
     * Takes a drawable resource id, resolved against this view's own context.
     */
    public void setProgressDrawable(int minls_soul_progress) {
        soulProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), minls_soul_progress));
    }

    public void setTextColorPercent(String percentColor) {
        soulProgressValue.setTextColor(percentColor);
    }

    public void bindData(CharmProgressBean data) {
        // A null bean keeps whatever was shown before.
        if (data == null) {
            return;
        }
        // The cast truncates toward zero: 0.15 gives 15, and 0.157 gives 15.7 and then 15.
        int progress = (int) (data.getNextLevelProcess() * 100);
        soulProgressBar.setProgress(progress);
        // Secondary progress is set to the same value, so any secondary layer in the drawable ends
        // at the same point as the primary.
        soulProgressBar.setSecondaryProgress(progress);
        // For example, "1-20" and "40" give "(1-20 / 40)". A null value prints as the word null.
        soulProgressValue.setText(String.format("(%s / %s)", data.getCurrentLevelValue(), data.getNewLevelValue()));
        soulProgressScore.setText(data.getCurrentValue());
        soulProgressAddNum.setText(data.getAddValueText());
    }
}
