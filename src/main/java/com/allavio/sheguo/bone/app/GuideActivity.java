/*
 * Shows a swipeable guide of four full-screen images and closes when the user taps the skip view
 * or the enter view. onBeforeCreate builds one image view per drawable id. initViews hands that
 * list to a pager adapter that adds and removes the same prebuilt views, and page changes show the
 * enter view only on the last page.
 */
package com.allavio.sheguo.bone.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.sheguo.bone.R;
import com.allavio.widget.viewpager.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseMallActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The page order; the last entry is the page on which the enter view appears.
     */
    private final int[] drawableIds = new int[]{
            R.drawable.app_guide_page_1,
            R.drawable.app_guide_page_2,
            R.drawable.app_guide_page_3,
            R.drawable.app_guide_page_4,
    };

    private List<View> mViewList;

    private EpetTextView mIntoMainView;

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);

        mViewList = new ArrayList<>();

        // An empty id array leaves nothing to show, so the activity finishes without building
        // pages.
        if (drawableIds.length == 0) {
            finish();
        } else {
            // This one LayoutParams instance is shared by every page.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            for (int drawableId : drawableIds) {
                EpetImageView epetImageView = new EpetImageView(this);
                // CENTER_CROP fills the whole page, cropping edges when the image aspect ratio
                // differs from the view's.
                epetImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                epetImageView.setLayoutParams(layoutParams);
                epetImageView.setImageResource(drawableId);

                mViewList.add(epetImageView);
            }
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        SlideViewPager slideViewPager = findViewById(R.id.app_guide_viewpager);
        slideViewPager.setScrollMode(-1);
        slideViewPager.addOnPageChangeListener(this);
        // The adapter holds this same list, not a copy, so its page count follows mViewList.
        slideViewPager.setAdapter(new GuidePagerAdapter(mViewList));

        findViewById(R.id.app_guide_viewpager_jump).setOnClickListener(this);

        mIntoMainView = findViewById(R.id.app_guide_viewpager_into);
        mIntoMainView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_guide_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableFullScreen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both the skip view and the enter view end the guide the same way.
        if (v.getId() == R.id.app_guide_viewpager_into || v.getId() == R.id.app_guide_viewpager_jump) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four pages only position 3 shows the enter view; any other page hides it again, for
        // example when the user swipes back.
        if (position == mViewList.size() - 1) {
            mIntoMainView.setVisibility(View.VISIBLE);
        } else {
            mIntoMainView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private static class GuidePagerAdapter extends PagerAdapter {

        /**
         * Holds one ready view per page; views are never recreated, only attached and detached.
         */
        private List<View> viewList;

        private GuidePagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return viewList == null ? 0 : viewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the view itself, so identity matches a
            // view to its page.
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the prebuilt view for this position and returns that same view as the page key.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the view but keeps it in the list, so it can be added again when the page
            // comes back.
            container.removeView(viewList.get(position));
        }
    }

}
