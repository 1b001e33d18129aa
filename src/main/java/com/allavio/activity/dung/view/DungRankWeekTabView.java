/*
 * Renders up to five equal-width rank tabs with a sliding indicator under the selected one.
 * initView collects the title, tip and container views from parallel id arrays, so index i in
 * titleViews, tipViews and layouts refers to the same tab, and then selects tab 0. setTab fills
 * the texts from beans, hides unused slots and sizes the slider from the view width divided by the
 * bean count. setCheck moves the slider and the bold title, and taps also notify the listener with
 * the new position.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allavio.activity.R;
import com.allavio.base.resources.ZLTransition;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DungRankWeekTabView extends FrameLayout {
    private  int currentSelectPosition = 0;
    private View sliderView;
    /**
     * The three id arrays must stay the same length and order, because a position is used as an
     * index into all three lists.
     */
    private final int[] titleIds = new int[]{R.id.titleView_1, R.id.titleView_2, R.id.titleView_3, R.id.titleView_4, R.id.titleView_all};
    private final int[] tipIds = new int[]{R.id.tipView_1, R.id.tipView_2, R.id.tipView_3, R.id.tipView_4, R.id.tipView_all};
    private final int[] layoutIds = new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.allLayout};
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<TextView> tipViews = new ArrayList<>();
    private final List<View> layouts = new ArrayList<>();
    private onSelectedListener onSelectedListener;
    private int sliderMargin = 0;
    public DungRankWeekTabView(Context context) {
        super(context);
        initView(context);
    }

    public DungRankWeekTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DungRankWeekTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_dung_rank_week_tab_view_layout, this, true);
        sliderMargin = ScreenUtils.dip2px(context,2);
        sliderView = this.findViewById(R.id.sliderView);
        titleViews.clear();
        for (int id : titleIds) {
            titleViews.add(findViewById(id));
        }
        tipViews.clear();
        for (int id : tipIds) {
            tipViews.add(findViewById(id));
        }
        layouts.clear();
        for (int id : layoutIds) {
            View view = findViewById(id);
            layouts.add(findViewById(id));
            view.setOnClickListener(v -> {
                // The tapped container's index in layouts is the tab position; the listener fires
                // only for taps, not for programmatic setCheck calls.
                setCheck(layouts.indexOf(v));
                if (null != onSelectedListener) {
                    onSelectedListener.tabSelected(getCurrent());
                }
            });
        }
        setCheck(0);
    }

    public int getCurrent() {
        return currentSelectPosition;
    }

    public void setTab(List<DungRankWeekTabBean> beans) {
        if (null == beans || beans.size() <= 0) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }
        // 设置文案
        for (int i = 0; i < layouts.size(); i++) {
            View view = layouts.get(i);
            // Beans beyond the fifth are ignored because only five containers exist.
            if (i < beans.size()) {
                view.setVisibility(VISIBLE);
                DungRankWeekTabBean bean = beans.get(i);
                titleViews.get(i).setText(bean.getTitle());
                tipViews.get(i).setText(bean.getTip());
            } else {
                view.setVisibility(GONE);
            }
        }
        // Example: a 400 px wide view, four beans and a 4 px margin give a slider width of 400/4 −
        // 8 = 92 px; getWidth() returns the width from the last layout pass.
        sliderView.getLayoutParams().width = getWidth()/beans.size()-sliderMargin*2;
    }

    public void setOnSelectedListener(DungRankWeekTabView.onSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setCheck(int position) {
        // The previous tab is un-bolded before currentSelectPosition changes, so this line must
        // stay ahead of the assignment; position must lie in 0..4 or the list lookup in
        // notifyStatus throws IndexOutOfBoundsException.
        titleViews.get(getCurrent()).setTypeface(Typeface.DEFAULT);
        currentSelectPosition = position;
        notifyStatus();
    }

    private void notifyStatus() {
        ZLTransition.getInstance().changeBoundsAndTransform(this, 100);
        FrameLayout.LayoutParams sliderParams = (FrameLayout.LayoutParams) sliderView.getLayoutParams();
        // Each slot is the slider width plus both margins wide; with the numbers above, tab 2 gets
        // (92 + 8) × 2 + 4 = 204 px.
        sliderParams.leftMargin = (sliderParams.width + sliderMargin*2) *getCurrent() + sliderMargin;
        sliderView.setLayoutParams(sliderParams);
        titleViews.get(getCurrent()).setTypeface(Typeface.DEFAULT_BOLD);
    }

    public interface onSelectedListener {
        public void tabSelected(int position);
    }

    /**
     * 排行榜tab配置
     */
    public interface DungRankWeekTabBean{
        public String getTitle();
        public String getTip();
    }
}
