/*
 * Builds a tab strip of CampDetailTabItemView icons over a ViewPager. init creates one navigator
 * that bindData reuses. bindData gives the navigator a new adapter and attaches it. bindViewPager
 * links the strip to the pager both ways. Tab clicks call setViewPagerIndex, so bindViewPager must
 * be called before any tab can be tapped.
 */
package com.allavio.bone.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.allavio.bone.camp.bean.detail.CampDetailTopTabItemBean;
import com.allavio.tablayout.MagicIndicator;
import com.allavio.tablayout.ViewPagerHelper;
import com.allavio.tablayout.buildins.commonnavigator.CommonNavigator;
import com.allavio.tablayout.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;

public class CampDetailTabLayout extends MagicIndicator {
    /**
     * Set only by bindViewPager; setViewPagerIndex uses it without a null check.
     */
    private ViewPager mViewPager;
    private CommonNavigatorAdapter mNavigatorAdapter;
    private CommonNavigator mCommonNavigator;

    public CampDetailTabLayout(Context context) {
        super(context);
        init(context);
    }

    public CampDetailTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampDetailTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mCommonNavigator = new CommonNavigator(context);
    }

    @Override
    protected boolean allowClipChildren() {
        // Both clip hooks return false, so children may draw outside the tab bounds and padding.
        return false;
    }

    @Override
    protected boolean allowClipToPadding() {
        return false;
    }

    public void bindData(ArrayList<CampDetailTopTabItemBean> topTabItemBeans) {
        // Null or empty input leaves the previous navigator and tabs in place.
        if (topTabItemBeans == null || topTabItemBeans.isEmpty()) {
            return;
        }
        mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The adapter keeps the caller's list, so later changes to it affect the count and
                // the views.
                return topTabItemBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final CampDetailTabItemView itemView = new CampDetailTabItemView(context);
                itemView.bindData(topTabItemBeans.get(index));
                // A tap jumps to the page without a slide animation.
                itemView.setOnClickListener(view -> setViewPagerIndex(index, false));
                return itemView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the selected tab.
                return null;
            }
        };

        mCommonNavigator.setAdapter(mNavigatorAdapter);

        // Adjust mode is set before the navigator is attached through setNavigator.
        mCommonNavigator.setAdjustMode(true);
        super.setNavigator(mCommonNavigator);
    }

    public void bindViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        // The helper keeps page scrolls and tab selection in step.
        ViewPagerHelper.bind(this, viewPager);
    }

    public void setViewPagerIndex(int index, boolean anim) {
        mViewPager.setCurrentItem(index, anim);
    }
}
