/*
 * Draws a three-tab bottom bar and keeps the selected tab, a listener and an optional ViewPager in
 * step. A tab tap, setDefaultSelected or a page swipe all lead into clickTabItem. That method
 * moves the selected state between icon views, records the index, notifies the listener, moves the
 * pager and plays a short bounce on the chosen icon. Each constructor fills both id arrays before
 * calling initViews, because initViews looks the views up through them.
 */
package com.sytera.gallery.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sytera.gallery.R;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 底部导航栏
 */
public class GalleryMainTabLayout extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Tab container ids, indexed by tab position; each entry must line up with the same position
     * in mIconId.
     */
    private final int[] mViewId;

    private final int[] mIconId;

    /**
     * Tab count; it sizes both view arrays and bounds every index check.
     */
    private final int mSizeofButton = 3;

    private final LinearLayout[] mViewGroups = new LinearLayout[mSizeofButton];

    private final EpetImageView[] mIconViews = new EpetImageView[mSizeofButton];

    /**
     * -1 means no tab is selected yet, so the first selection has nothing to clear.
     */
    private int mCurrentSelected = -1;


    private OnTabItemClickListener mTabChooseListener;

    private ViewPager mViewPager;

    public GalleryMainTabLayout(Context context) {
        super(context);

        mViewId = new int[]{R.id.photo_gallery_main_tab_group_1, R.id.photo_gallery_main_tab_group_2, R.id.photo_gallery_main_tab_group_3};
        mIconId = new int[]{R.id.photo_gallery_main_tab_icon_1, R.id.photo_gallery_main_tab_icon_2, R.id.photo_gallery_main_tab_icon_3};

        initViews(context);

    }

    public GalleryMainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mViewId = new int[]{R.id.photo_gallery_main_tab_group_1, R.id.photo_gallery_main_tab_group_2, R.id.photo_gallery_main_tab_group_3};
        mIconId = new int[]{R.id.photo_gallery_main_tab_icon_1, R.id.photo_gallery_main_tab_icon_2, R.id.photo_gallery_main_tab_icon_3};

        initViews(context);

    }

    public GalleryMainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mViewId = new int[]{R.id.photo_gallery_main_tab_group_1, R.id.photo_gallery_main_tab_group_2, R.id.photo_gallery_main_tab_group_3};
        mIconId = new int[]{R.id.photo_gallery_main_tab_icon_1, R.id.photo_gallery_main_tab_icon_2, R.id.photo_gallery_main_tab_icon_3};

        initViews(context);

    }

    private void initViews(Context context){


        super.setGravity(Gravity.CENTER);
        super.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.photo_gallery_main_fragment_tab_layout, this, true);

        for(int i = 0; i < mSizeofButton; i++){
            mViewGroups[i] = findViewById(mViewId[i]);
            mIconViews[i] = findViewById(mIconId[i]);

            mViewGroups[i].setOnClickListener(this);

        }
    }

    /**
     * 设置默认选中项
     * @param selectedIndex 选中项下标
     */
    public void setDefaultSelected(int selectedIndex){
        // Takes the same path as a tap, so the listener is notified and the pager moves for the
        // default tab too.
        clickTabItem(selectedIndex);
    }

    public void setTabChooseListener(OnTabItemClickListener tabChooseListener) {
        mTabChooseListener = tabChooseListener;
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked container id to its tab position; any id other than the second or third
        // container maps to 0.
        int index = 0;
        if(view.getId() != mViewId[0]){
            if(view.getId() == mViewId[1]){
                index = 1;
            }else if(view.getId() == mViewId[2]){
                index = 2;
            }
        }
        clickTabItem(index);
    }

    private void clickTabItem(int selectedIndex){
        // An out-of-range index is ignored completely and the current selection stays.
        if(selectedIndex < 0 || selectedIndex >= mSizeofButton) return;
        setCheckItem(false, mCurrentSelected);
        setCheckItem(true, selectedIndex);
        // mCurrentSelected is updated before the pager moves. The onPageSelected callback then
        // sees the same index and does not re-enter.
        mCurrentSelected = selectedIndex;

        // Fires on every selection, including a repeat tap on the current tab and selections that
        // come from page swipes.
        if(null != mTabChooseListener){
            mTabChooseListener.onTabClick(selectedIndex);
        }

        if(null != mViewPager){
            mViewPager.setCurrentItem(mCurrentSelected, true);
        }

        // Example: tapping tab 2 while tab 0 is selected clears icon 0, selects icon 2, sets
        // mCurrentSelected to 2, scrolls the pager to page 2 and then animates icon 2.
        startAnim(mCurrentSelected);
    }

    private void setCheckItem(boolean selected, int index){
        if(index >= 0 && index < mSizeofButton){
            // 更新按钮状态
            mIconViews[index].setSelected(selected);
        }
    }

    private void startAnim(int index){
        AnimatorSet animation = new AnimatorSet();
        // The icon shrinks to 0.8, overshoots to 1.2 and settles at 1.0 while fading in from 0.3
        // alpha, all within 350 ms.
        animation.play(ObjectAnimator.ofFloat(mIconViews[index], "scaleX", 1.0F, 0.8F, 1.2F, 1.0f))
                .with(ObjectAnimator.ofFloat(mIconViews[index], "scaleY", 1.0F, 0.8F, 1.2F, 1.0f))
                .with(ObjectAnimator.ofFloat(mIconViews[index], "alpha", 0.3f, 1.0f));
        animation.setDuration(350L);
        animation.start();
    }

    /**
     * Registers this bar as a page listener so swipes update it. It does not move the pager to the
     * currently selected tab.
     */
    public void bindViewPager(ViewPager pager){
        mViewPager = pager;
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe to a different page reuses clickTabItem, so the listener is notified just as for
        // a tap.
        if(position == mCurrentSelected) return;
        clickTabItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnTabItemClickListener{
        void onTabClick(int index);
    }
}
