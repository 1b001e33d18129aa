/*
 * Shows a full-screen pager over the image list that ImageBrowserHelper put in the launching
 * intent, starting at the intent's position and keeping an "n/total" label in step with the page.
 * initViews builds everything. Each page is an ImageBrowserItemFragment whose single tap comes
 * back to onClickImageView, which runs the same exit as the back key. Enter and exit both animate
 * mViewPager and mRootView through AnimationUtil, from and back to the thumbnail's place when the
 * current bean isAnim(). The page is finished only after the exit animation ends.
 */
package com.allavio.mall.common.imagebrowser.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.imagebrowser.interfase.OnImageClickListener;
import com.allavio.mall.common.imagebrowser.utils.AnimationUtil;
import com.allavio.mall.common.imagebrowser.utils.BitmapUtils;

import java.util.ArrayList;

/**
 * 图片浏览页：左右滑动查看ImageBrowserHelper传入的图片列表，显示"当前/总数"，
 * 可保存当前图片到相册，单击图片退出。
 */
public class ImageBrowserActivity extends BaseMallActivity implements OnImageClickListener {
    /**
     * Read once from the intent in initViews; the adapter, the save button, the index label and
     * the exit animation all index into it by pager position.
     */
    private ArrayList<ImageBrowserBean> mImageList;
    /**
     * Animated together with the pager on enter and exit.
     */
    private View mRootView;
    private ViewPager mViewPager;
    private TextView mIndexView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_image_browser_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mImageList = ImageBrowserHelper.getImageList(getIntent());
        // 没有图片时不显示
        if (mImageList == null || mImageList.isEmpty()) {
            // Returning here leaves mViewPager null, which onBackPressed checks before trying to
            // animate.
            super.finish();
            return;
        }
        // Defaults to 0 when the extra is absent. It is passed to setCurrentItem and also used
        // directly as an index into mImageList for the enter animation, so it must lie within the
        // list.
        int position = getIntent().getIntExtra(ImageBrowserHelper.KEY_BEAN_LIST_POSI, 0);
        mRootView = findViewById(R.id.common_image_browser_root);
        mIndexView = findViewById(R.id.common_image_browser_index);
        // The selection box shares this layout with ImageBrowserDialog, which can show it; here it
        // is always hidden.
        findViewById(R.id.common_image_browser_check).setVisibility(View.GONE);
        // mViewPager is assigned just below; the lambda reads the field when clicked, not now, so
        // it sees the pager.
        findViewById(R.id.common_image_browser_save).setOnClickListener(v ->
                BitmapUtils.saveImageToGallery(getContext(), mImageList.get(mViewPager.getCurrentItem())));
        mViewPager = findViewById(R.id.common_image_browser_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; neighbouring pages
        // stay started but not resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                ImageBrowserItemFragment fragment = ImageBrowserItemFragment.newInstance(mImageList.get(position), position);
                // A single tap on any page ends in onClickImageView, which closes the browser.
                fragment.setOnImageClickListener(ImageBrowserActivity.this);
                return fragment;
            }

            @Override
            public int getCount() {
                return mImageList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Passing false jumps straight to the page instead of scrolling through the pages before
        // it.
        mViewPager.setCurrentItem(position, false);
        // onPageSelected is not always called by the jump above, for example when position is 0
        // and the pager is already there, so the label is set directly.
        showIndex(position);
        // 带有缩略图位置的图片从缩略图处放大，否则默认放大
        ImageBrowserBean bean = mImageList.get(position);
        if (bean.isAnim()) {
            AnimationUtil.startEnterAnim(getContext(), mViewPager, mRootView,
                    BitmapUtils.getOriginalScale(getContext(), bean), bean, null);
        } else {
            AnimationUtil.startEnterDefaultAnim(getContext(), mViewPager, mRootView);
        }
    }

    private void showIndex(int position) {
        // Example: position 2 in a list of 5 shows "3/5".
        mIndexView.setText(String.format("%s/%s", position + 1, mImageList.size()));
    }

    @Override
    public void onClickImageView(View view, int position) {
        // A single tap exits the same way as the back key, with the exit animation.
        onBackPressed();
    }

    @Override
    public void onDoubleClickImageView(View view, int position) {

    }

    @Override
    public void onBackPressed() {
        // The list was empty and initViews returned before building the pager, so there is nothing
        // to animate.
        if (mViewPager == null) {
            super.onBackPressed();
            return;
        }
        // 退出时回到缩略图的位置，动画结束后关闭页面
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity is finished only when the animation ends, and
                // overridePendingTransition(0, 0) stops a system transition from running on top of
                // it.
                ImageBrowserActivity.super.finish();
                overridePendingTransition(0, 0);
            }
        };
        // The exit target follows the page shown now, not the one the browser opened on.
        ImageBrowserBean bean = mImageList.get(mViewPager.getCurrentItem());
        if (bean.isAnim()) {
            AnimationUtil.startExitAnim(getContext(), mViewPager, mRootView,
                    BitmapUtils.getOriginalScale(getContext(), bean), bean, listener);
        } else {
            AnimationUtil.startExitDefaultAnim(getContext(), mViewPager, mRootView, listener);
        }
    }
}
