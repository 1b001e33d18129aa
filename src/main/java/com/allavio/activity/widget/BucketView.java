/*
 * Draws a barrel: a BucketWaveView paints the liquid, and image views stacked in an inner
 * FrameLayout float on its surface. setFermentResource or addFermentResource creates one image per
 * drawable and gives each random horizontal and vertical fractions. The wave view then calls
 * waveAnimation for every sample point on each frame, and that callback moves an image whenever
 * the sample falls inside it. onDestroy stops the wave loop and drops all images.
 */
package com.allavio.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 便桶View
 */
public class BucketView extends FrameLayout implements BucketWaveView.OnWaveAnimationListener {

    private FrameLayout fermentViewLayout;
    private BucketWaveView bucketWaveView;
    /**
     * This list and viewList stay index-aligned. Each add appends to both, and clear empties both,
     * so waveAnimation can pair the i-th view with the i-th bean.
     */
    private final List<DungBean> waveBeanList = new ArrayList<>();
    private final List<View> viewList = new ArrayList<>();

    protected int getLayoutRes() {
        return R.layout.activity_bucket_view_layout;
    }

    public BucketView(Context context) {
        super(context);
        initView(context);
    }

    public BucketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BucketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        fermentViewLayout = findViewById(R.id.activity_bucket_fermentViewLayout);
        // Any children placed in the XML are removed, so only added ferment images live here.
        fermentViewLayout.removeAllViews();
        bucketWaveView = findViewById(R.id.activity_bucket_wave_view);
        bucketWaveView.setOnWaveAnimationListener(this);
    }

    /**
     * 开启或关闭wave动画
     */
    public void setWaveVieAnim(boolean enable) {
        bucketWaveView.setWaveVieAnim(enable);
    }

    /**
     * 设置发酵液高度
     *
     * @param progress 0 - 100
     */
    public void setProgress(int progress) {
        //progress 表示发酵液百分比
        //wave表示是发酵液的顶部到上部的长度所占桶的百分比,所以这里需要将传过来的值反向一下
        bucketWaveView.setProgress(100 - progress);
    }

    /**
     * 清除数据
     */
    public void clear() {
        viewList.clear();
        waveBeanList.clear();
        fermentViewLayout.removeAllViews();
    }

    /**
     * 生命周期onDestroy()时调用清除数据
     */
    public void onDestroy() {
        // Stopping the animation first ends the frame callbacks before the lists they index are
        // emptied.
        setWaveVieAnim(false);
        clear();
    }

    /**
     * 先清除数据后添加视图
     *
     * @param resIds Drawable resource
     */
    public void setFermentResource(int... resIds) {
        // Replaces rather than appends. A null or empty array therefore leaves the barrel empty.
        clear();
        if (resIds == null || resIds.length <= 0) {
            return;
        }
        addFermentResource(resIds);
    }

    /**
     * 不清除已经添加的视图,在原视图后面添加新视图
     *
     * @param resIds Drawable resource
     */
    public void addFermentResource(int... resIds) {
        //通过View的大小设置不同的视图大小,也可以根据不同的资源(resIds)数量来设置视图宽高,这里就简单实现了
        int width = fermentViewLayout.getWidth();
        for (int resId : resIds) {
            // The random fractions are drawn once per image and kept, so its position on the wave
            // stays stable across frames. Both fall in [0, 1).
            DungBean bean = new DungBean(Math.random(), Math.random(), resId);
            waveBeanList.add(bean);
            AppCompatImageView imageView = new AppCompatImageView(getContext());
            //fermentViewLayout.addView(view)时,LayoutParams类型根据父布局来定,
            //父布局是FrameLayout当然LayoutParams就是FrameLayout.LayoutParams
            FrameLayout.LayoutParams layoutParams = new LayoutParams(
                    width / 5, width / 5);
            //gravity布局底部
            layoutParams.gravity = Gravity.BOTTOM;
            imageView.setImageResource(bean.getResourceId());
            // Each image is a square one fifth of the container's width at this moment. A 250 px
            // container gives 50 px, and later resizes do not update it.
            imageView.setLayoutParams(layoutParams);
            viewList.add(imageView);
            fermentViewLayout.addView(imageView);
        }
    }

    /**
     * waveView刷新回调这里处理动画
     *
     * @param topX   发酵液的顶部波浪x坐标
     * @param offset 发酵液顶部波浪的纵向偏移量
     * @param height 发酵液的顶部到外层布局底部距离
     */
    @Override
    public void waveAnimation(float topX, double offset, int height) {
        // No images means there is nothing to move, which is the usual state after clear or a
        // zero-capacity bind.
        int size = viewList.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            View view = viewList.get(i);
            //存放的随机百分比,避免每次刷新都获取随机值
            double yPercent = waveBeanList.get(i).getY();
            double xPercent = waveBeanList.get(i).getX();
            //根据百分比获取距离左边距离,才能得到view的x绝对坐标
            int marginLeft = (int) (bucketWaveView.getWidth() * xPercent);
            //view的x绝对坐标 加上 view的宽度,如果大于容器的宽度,就需要将view的marginLeft值重新赋值
            if (marginLeft + view.getWidth() > bucketWaveView.getWidth()) {
                //固定的,直接赋值
                marginLeft = bucketWaveView.getWidth() - view.getWidth();
            }
            //判断波浪点topX是否在view内,避免每次都执行setMargins()
            float left = topX - marginLeft;
            // Only an image whose left edge lies strictly within one sample step of topX moves, so
            // most callbacks skip it. Example: wave width 300 and x 0.25 give marginLeft 75, so
            // only sample 80 (left 5) moves it.
            if (!(left < bucketWaveView.getJagged() && left > 0)) {
                continue;
            }
            // The image centre is set to its fraction of the liquid height plus the wave offset.
            // Example: offset 3.7, height 200, y 0.5, image 40 px gives 3 + 100 - 20 = 83.
            // Negative results are held at 0.
            int marginBottom = (int) ((int) offset + height * yPercent - view.getHeight() / 2);
            if (marginBottom < 0) {
                marginBottom = 0;
            }
            // The cast works because addFermentResource attached FrameLayout.LayoutParams to every
            // image.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(marginLeft, 0, 0, marginBottom);
            view.setLayoutParams(layoutParams);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * 存放视图位置百分比和资源id
     */
    private static class DungBean {
        private double y;
        private double x;
        private int resourceId;

        public DungBean(double y, double x, int resourceId) {
            this.y = y;
            this.x = x;
            this.resourceId = resourceId;
        }

        public double getY() {
            return y;
        }

        public double getX() {
            return x;
        }

        public int getResourceId() {
            return resourceId;
        }
    }
}
