/*
 * Shows a numeric level as a badge whose background and text colour depend on which ten-level band
 * the level falls in. setData either hides the view for level 0 or picks a band index, clamps it
 * to the last style, and shows the level number.
 */
package com.allavio.mall.common.widget.level;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 等级显示
 */
public class LevelView extends LinearLayout {
    /**
     * Text colours per band, where index 0 covers levels 1–10. setData clamps its index against
     * this array's own length, separately from LEVEL_BG.
     */
    private static final int[] LEVEL_TEXT_COLOR = {
            R.color.common_level_1_color,
            R.color.common_level_2_color,
            R.color.common_level_3_color,
            R.color.common_level_4_color,
            R.color.common_level_5_color,
            R.color.common_level_6_color,
            R.color.common_level_7_color
    };
    /**
     * Badge backgrounds per band, indexed the same way as LEVEL_TEXT_COLOR.
     */
    private static final int[] LEVEL_BG = {
            R.drawable.common_level_1_bg,
            R.drawable.common_level_2_bg,
            R.drawable.common_level_3_bg,
            R.drawable.common_level_4_bg,
            R.drawable.common_level_5_bg,
            R.drawable.common_level_6_bg,
            R.drawable.common_level_7_bg
    };
    private FrameLayout mLevelLayout;
    private EpetTextView mLevel;

    public LevelView(Context context) {
        super(context);
        init(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so the findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.common_view_level_layout, this, true);

        mLevelLayout = findViewById(R.id.level_layout);
        mLevel = findViewById(R.id.level_text);
    }

    public void setData(int level) {
        // Level 0 hides the view completely, so it takes no space.
        if (level == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            Context context = getContext();
            int currentLevel = getLevelBgByCurrentLevel(level);
            // Bands past the last style reuse it: for level 95 the band index is 9, which is
            // clamped to 6.
            mLevelLayout.setBackground(ContextCompat.getDrawable(
                    context,
                    LEVEL_BG[currentLevel >= LEVEL_BG.length ? LEVEL_BG.length - 1 : currentLevel]
            ));
            mLevel.setTextColor(ContextCompat.getColor(
                    context,
                    LEVEL_TEXT_COLOR[currentLevel >= LEVEL_TEXT_COLOR.length ? LEVEL_TEXT_COLOR.length - 1 : currentLevel]
            ));
            // The raw level is shown, not the band index.
            mLevel.setText(String.valueOf(level));
        }
    }

    /**
     * 获取当前等级下标（每10级一档）
     *
     * @param level 等级
     * @return 下标
     */
    private int getLevelBgByCurrentLevel(int level) {
        // Maps levels 1–10 to 0, 11–20 to 1, and so on. For level 25, ceil(2.5) is 3, and minus 1
        // gives band 2.
        return (int) Math.ceil(level * 1.0 / 10) - 1;
    }
}
