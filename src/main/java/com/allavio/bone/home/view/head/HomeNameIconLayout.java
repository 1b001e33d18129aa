/*
 * Horizontal, centered row of small icons, one per member type. bindData clears the old icons and
 * then adds one new EpetImageView per entry, loaded from that entry's small icon URL.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.allavio.bone.home.bean.MemberTypeBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class HomeNameIconLayout extends LinearLayout {
    /**
     * A single 12dp by 12dp params object with a 1dp left margin, reused for every icon that is
     * added.
     */
    private LinearLayout.LayoutParams layoutParams;

    public HomeNameIconLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HomeNameIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeNameIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        layoutParams = new LayoutParams(ScreenUtils.dip2px(context, 12), ScreenUtils.dip2px(context, 12));
        layoutParams.leftMargin = ScreenUtils.dip2px(context, 1);
    }

    /**
     * Always removes the existing icons first, so a null or empty list leaves the row empty
     * instead of showing stale icons.
     */
    public void bindData(List<MemberTypeBean> data) {
        removeAllViews();
        int count = data == null ? 0 : data.size();
        if (count == 0) {
            return;
        }
        for (int index = 0; index < count; index++) {
            EpetImageView imageView = new EpetImageView(getContext());
            imageView.setImageUrl(data.get(index).getSmallIconUrl());
            super.addView(imageView, layoutParams);
        }
    }
}
