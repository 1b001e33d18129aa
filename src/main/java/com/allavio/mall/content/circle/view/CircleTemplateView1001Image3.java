/*
 * Shows the image part of a post either as one scaled picture or as a swipeable pager with a dot
 * indicator. Construction inflates the layout, binds the indicator to the pager and fixes the
 * rounded group's height at half the screen height. Callers then call bindData. It picks the
 * single-image or pager branch from picSize, and for the pager it sizes the indicator strip
 * through setIndicatorWidth, which reads the dot radius computed during construction.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.CT1001PictureVPAdapter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;
import com.allavio.widget.viewpager.ViewPagerIndicator;

import java.util.List;

/**
 * 晒一晒 模板内容 图片
 * 支持单张和多张
 */
public class CircleTemplateView1001Image3 extends FrameLayout {
    private EpetImageView imageView;
    private ViewPager2 viewPager2;
    private ViewPagerIndicator viewPagerIndicator;// 指示器
    private FrameLayout mIndicatorGroup;// 指示器布局
    /**
     * Dot radius in pixels; the 10 here is replaced in initViews by the 2.6 dp conversion before
     * setIndicatorWidth ever reads it.
     */
    private int mIndicatorRadius = 10;// 指示器半径

    public CircleTemplateView1001Image3(Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView1001Image3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView1001Image3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews( Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_pic_3_layout, this, true);

        RoundFrameLayout groupLayout = findViewById(R.id.content_circle_template_1001_images_3_group);
        viewPager2 = findViewById(R.id.content_circle_template_1001_images_3_vp);
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // rebuilt on every swipe.
        viewPager2.setOffscreenPageLimit(3);
        imageView = findViewById(R.id.content_circle_template_1001_images_3_icon);
        viewPagerIndicator = findViewById(R.id.content_circle_template_1001_images_3_indicator);
        mIndicatorGroup = findViewById(R.id.content_circle_template_1001_images_3_indicator_group);

        // 指示器半径
        mIndicatorRadius = ScreenUtils.dip2px(context, 2.6f);

        viewPagerIndicator.setViewPager2(viewPager2);
        viewPagerIndicator.setOrientation(ViewPagerIndicator.Orientation.HORIZONTAL);
        // The focused dot is opaque white and the others a translucent white; the zero stroke
        // width and color that follow draw no outline.
        viewPagerIndicator.setFocusColor(Color.parseColor("#FFFFFFFF"));
        viewPagerIndicator.setNormalColor(Color.parseColor("#4DFFFFFF"));
        viewPagerIndicator.setRadius(mIndicatorRadius);
        viewPagerIndicator.setStrokeWidth(0);
        viewPagerIndicator.setStrokeColor(0);
        // This 5 dp gap has to match the gap used in setIndicatorWidth, or the strip will not fit
        // the dots.
        viewPagerIndicator.setIndicatorPadding(ScreenUtils.dip2px(getContext(), 5));
        viewPagerIndicator.setGravity(Gravity.CENTER);


        // 宽度占满，高度为屏幕高度的1/2
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = DeviceServiceImpl.newInstance().getScreenHeight() / 2;
        ViewUtils.setViewSize(groupLayout, width, height);

    }

    /**
     * 设置图片点击监听
     * */
    public void setOnClickPictureListener(OnClickListener onClickListener){
        imageView.setOnClickListener(onClickListener);
    }

    /**
     * 设置指示器宽度
     * */
    private void setIndicatorWidth(int size){
        // 设置指示器宽度
        // 圆形宽度
        float cWidth = mIndicatorRadius * 2 * size;
        // 分割宽度 指示器本身设置了分割的宽度 所以这里要加一个
        float sWidth = ScreenUtils.dip2px(getContext(), 5) * (size + 1);
        // 总宽度
        int width = (int) (cWidth + sWidth);
        // The strip width is two radii per dot plus one 5 dp gap more than the dot count. With an
        // 8 px radius, a 15 px gap and 3 images, that is 48 + 60 = 108 px, at a fixed 10 dp
        // height. Because the radius is an int, the dot part is integer math.
        ViewUtils.setViewSize(mIndicatorGroup, width, ScreenUtils.dip2px(getContext(), 10));
    }
    public void bindData(List<ImageBean> mImages, int picSize, CT1001PictureVPAdapter mVPAdapter) {
        // 如果只有一张图就只显示一张
        if (picSize == 1) {
            // The adapter is set even for a single image, while the pager stays hidden.
            viewPager2.setAdapter(mVPAdapter);
            viewPager2.setVisibility(View.GONE);
            viewPagerIndicator.setVisibility(View.GONE);
            // 隐藏指示器布局
            mIndicatorGroup.setVisibility(View.GONE);
            // 显示单张图
            imageView.setVisibility(View.VISIBLE);
            // 根据图片大小模式 设置缩放
            ImageBean imgInfo = mImages.get(0);
            // Size modes 1 and 3 show the whole picture letterboxed; every other mode crops to
            // fill.
            if (imgInfo.getSizeMode() == 3 || imgInfo.getSizeMode() == 1) {
                // 完整显示图片
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // picSize is not checked against the list, so with picSize 1 an empty list makes get
            // throw.
            imageView.setImageBean(mImages.get(0));
        } else {
            // Clearing the drawable keeps a picture from an earlier single-image bind from
            // lingering in the hidden view.
            imageView.setImageDrawable(null);
            // 隐藏单张图
            imageView.setVisibility(View.GONE);
            // 显示指示器布局
            mIndicatorGroup.setVisibility(View.VISIBLE);
            // 显示指示器
            viewPagerIndicator.setVisibility(View.VISIBLE);
            // 显示ViewPager2
            viewPager2.setVisibility(View.VISIBLE);
            // Any picSize other than 1, including 0, lands here; with 0 the strip width is a
            // single gap.
            viewPager2.setAdapter(mVPAdapter);
            // 设置指示器宽度
            setIndicatorWidth(picSize);
        }
    }
}
