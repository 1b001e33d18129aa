/*
 * Renders the header row of one task group: a title that shows the group's progress, an expand or
 * collapse arrow and a badge. initViews inflates the layout once, looks up the child views and
 * loads both arrow drawables. After that, bindData only rewrites text, swaps the arrow and toggles
 * the badge, so it can be called again on the same view to rebind it.
 */
package com.allavio.bone.home.view.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.novice.NoviceManualBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class HomeTaskGroupView extends FrameLayout {
    private EpetTextView mTitleView;
    private View mBadgeView;
    private EpetImageView mArrowView;

    /**
     * Holds two drawables: index 0 is shown while the group is open and index 1 while it is
     * closed.
     */
    private final Drawable[] mArrowDrawable = new Drawable[2];

    public HomeTaskGroupView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeTaskGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeTaskGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.home_novice_manual_item_header_layout_, this, true);
        mTitleView = findViewById(R.id.home_novice_manual_item_header_title);
        mBadgeView = findViewById(R.id.home_novice_manual_item_header_badge);
        mArrowView = findViewById(R.id.home_novice_manual_item_header_arrow);

        // Both arrows are loaded once here, so each bindData call only picks one of them instead
        // of reloading a resource.
        this.mArrowDrawable[0] = ContextCompat.getDrawable(context, R.drawable.home_novice_manual_icon_3);
        this.mArrowDrawable[1] = ContextCompat.getDrawable(context, R.drawable.home_novice_manual_icon_4);
    }

    /**
     * dataBean must not be null, because its getters are called without a check.
     */
    public void bindData(NoviceManualBean dataBean){
        // Uses full-width parentheses; for example name "Daily", finishNum 2 and taskNum 5 give
        // "Daily（2/5）". A null field is printed as "null" by String.format.
        this.mTitleView.setText(String.format("%s（%s/%s）", dataBean.getName(), dataBean.getFinishNum(), dataBean.getTaskNum()));
        this.mArrowView.setImageDrawable(dataBean.isOpen() ? mArrowDrawable[0] : mArrowDrawable[1]);
        // GONE rather than INVISIBLE, so a hidden badge takes up no space in the row.
        this.mBadgeView.setVisibility(dataBean.isRedDot() ? View.VISIBLE : View.GONE);
    }
}
