/*
 * Displays the images from the "images" extra in a horizontally paging list, with a "page/total"
 * indicator, starting at the "image_position" extra. Each path is first turned into a source image
 * URI. The enter transition stays postponed until an image load ends. On leaving, if the user
 * paged away from the entry image, the shared element is remapped to the current page's image. The
 * caller receives img_current_position with RESULT_OK, or -1 when the page is unchanged. A tap on
 * an image, or a single tap, exits like back.
 */
package com.allavio.mall.common.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.OrientationHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.image.ImagePathUtils;
import com.allavio.mall.common.widget.EpetImagePhotoView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.recycler.ViewPagerLayoutManager;
import com.allavio.widget.recyclerview.PreviewRecyclerView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareImageActivity extends BaseMallActivity implements ImageViewTouch.OnImageViewTouchSingleTapListener {

    protected PreviewRecyclerView mViewPager;
    private EpetTextView indicator;
    /**
     * Count of converted image URLs, used as the indicator's denominator.
     */
    private int mAllSize;
    private ImgAdapter mImageAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_share_image_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mViewPager = findViewById(R.id.share_image_list);
        indicator = findViewById(R.id.share_image_indicator);
        // Pages one item at a time horizontally. onPageSelected keeps currentPosition and the
        // indicator in step; for example, position 2 of 5 shows "3/5".
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        mViewPager.setLayoutManager(mViewPagerLayoutManager);
        mViewPagerLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                currentPosition = position;
                indicator.setText(String.format("%d/%d", position + 1, mAllSize));
            }
        });
        mImageAdapter = new ImgAdapter(this);
        // iv_img is registered as a child click view in ImgAdapter, so tapping an image exits like
        // back.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onBackPressed();
        });
        initData();
    }

    /**
     * Fixed at the Intent's image_position, while currentPosition follows paging. The two are
     * compared on back and on finish.
     */
    private int enterPosition;
    private int currentPosition;


    private void initData() {
        // The enter transition stays postponed until an image finishes or fails loading in
        // ImgAdapter.convert, or is started here when there are no images.
        postponeEnterTransition();
        Intent intent = getIntent();
        List<String> images = getImageSourceUrl(intent);
        mAllSize = images.size();
        ArrayList<ItemBean> epetList = new ArrayList<>();
        for (String img : images) {
            ItemBean itemBean = new ItemBean();
            itemBean.setImage(img);
            epetList.add(itemBean);
        }
        // Defaults to 0 when the extra is absent.
        enterPosition = intent.getIntExtra("image_position", 0);
        currentPosition = enterPosition;
        indicator.setText(String.format("%d/%d", enterPosition + 1, mAllSize));
        // The adapter is attached before the data arrives. scrollToPosition then jumps to the
        // entry page without animating.
        mViewPager.setAdapter(mImageAdapter);
        mImageAdapter.setNewData(epetList);
        mViewPager.scrollToPosition(enterPosition);
        // With no images, no Glide request exists to resume the postponed transition, so it is
        // started here.
        if (epetList.isEmpty()) {
            startPostponedEnterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        if (enterPosition != currentPosition) {
            // The image view of the page currently shown becomes the target of the return
            // transition.
            View exitView = mImageAdapter.getViewByPosition(currentPosition, R.id.iv_img);
            ActivityCompat.setEnterSharedElementCallback(this, new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Replaces the default mapping, so the caller's transition animates back to
                    // the current image instead of the entry one.
                    names.clear();
                    sharedElements.clear();
                    names.add(ViewCompat.getTransitionName(exitView));
                    sharedElements.put(ViewCompat.getTransitionName(exitView), exitView);
                }
            });
        }
        super.onBackPressed();


    }

    @Override
    public void finishAfterTransition() {
        Intent intent = new Intent();
        // For example, entering at 2 and leaving at 4 returns 4, while entering and leaving at 2
        // returns -1.
        if (enterPosition == currentPosition) {
            intent.putExtra("img_current_position", -1);
        } else {
            intent.putExtra("img_current_position", currentPosition);
        }
        // The result is set before super.finishAfterTransition, so the caller receives it when the
        // transition ends.
        setResult(Activity.RESULT_OK, intent);
        super.finishAfterTransition();
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * Single taps on the zoomable image exit like back.
     */
    @Override
    public void onSingleTapConfirmed() {
        onBackPressed();
    }

    private ArrayList<String> getImageSourceUrl(Intent intent) {
        List<String> images = intent.getStringArrayListExtra("images");
        ArrayList<String> imageSourceUrls = new ArrayList<>();
        // A null or empty extra gives an empty list, which leads to the indicator "1/0" and an
        // immediate enter transition.
        if (images == null || images.isEmpty()) {
            return imageSourceUrls;
        }
        for (String item : images) {
            imageSourceUrls.add(ImagePathUtils.getSourceImageUri(item));
        }
        return imageSourceUrls;
    }

    class ImgAdapter extends BaseMultiItemQuickAdapter<ItemBean, BaseViewHolder> {
        private Context mContext;

        public ImgAdapter(Context context) {
            mContext = context;
            // Only view type 0 exists, so every item uses the single-image layout.
            addItemType(0, R.layout.common_item_share_image_layout);
            addChildClickViewIds(R.id.iv_img);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ItemBean item) {
            EpetImagePhotoView phtotView = holder.getView(R.id.iv_img);

            // Both listener methods return false, so Glide still applies the result or the error
            // handling to the photo view itself.
            Glide.with(mContext)
                    .load(item.getImage())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load must also resume the transition, or the screen would
                            // stay postponed.
                            startPostponedEnterTransition();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Resumes the postponed enter transition, as onLoadFailed does.
                            startPostponedEnterTransition();
                            return false;
                        }
                    })
                    .into(phtotView);
        }
    }

    /**
     * Wraps one image URL for the multi-item adapter.
     */
    private class ItemBean extends BaseBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
