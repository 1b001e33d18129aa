/*
 * Bucket drawing made of a wave view that shows the fill level and a layer of small image items
 * that bob on the wave. setFermentResource replaces the items, each with a random horizontal and
 * vertical factor. The wave view calls waveAnimation as it moves, and each item is repositioned as
 * the wave passes its x position. Item size is a fifth of the layer's width and is recomputed when
 * that width changes.
 */
package com.allavio.activity.widget.bucket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 木桶
 */
public class BucketView extends FrameLayout implements BucketWaveView.OnWaveAnimationListener{
    /**
     * Index-aligned with viewList: entry i holds the random factors for the view at i, so both
     * lists are filled and cleared together.
     */
    private final List<DungBean>  waveBeanList = new ArrayList<>();
    private final List<View>  viewList = new ArrayList<>();
    private FrameLayout fermentViewLayout;
    private BucketWaveView bucketWaveView;
    @LayoutRes
    protected int getLayoutRes(){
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

    private void initView(Context context){
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        fermentViewLayout = findViewById(R.id.activity_bucket_fermentViewLayout);
        fermentViewLayout.removeAllViews();
        fermentViewLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only width changes trigger a resize, and it is posted so the new layout params are
            // applied outside the current layout pass.
            if (right - left != oldRight - oldLeft) v.post(this::resizeFerments);
        });
        bucketWaveView = findViewById(R.id.activity_bucket_wave_view);
        bucketWaveView.setOnWaveAnimationListener(this);
    }

    public void setWaveVieAnim(boolean isOpen) {
        bucketWaveView.setWaveVieAnim(isOpen);
    }

    public void setProgress(int fermentProcess /** 0- 100 */) {
       // The wave view takes the inverse value; for example, a fill of 30 is passed as 70.
       bucketWaveView.setProgress(100 - fermentProcess);
    }

    public void clear(){
        viewList.clear();
        waveBeanList.clear();
        fermentViewLayout.removeAllViews();
    }

    public void onDestroy(){
        setWaveVieAnim(false);
        clear();
    }

    public void setFermentResource(@DrawableRes int... idS) {
        clear();
        // Null or empty ids leave the bucket empty after the clear.
        if (null != idS && idS.length > 0) {
            addFermentResource(idS);
        }
    }

    public void addFermentResource(@DrawableRes int... idS){
        //view大小宽高式
        int size = fermentViewLayout.getWidth() / 5;
        for (int id : idS) {
            // The constructor takes y first, so the first random value is the vertical factor and
            // the second is the horizontal one.
            DungBean waveBean = new DungBean(Math.random(), Math.random(), id);
            waveBeanList.add(waveBean);
            AppCompatImageView imgView = new AppCompatImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.BOTTOM;
            imgView.setImageResource(waveBean.getResourceId());
            imgView.setLayoutParams(layoutParams);
            viewList.add(imgView);
            fermentViewLayout.addView(imgView);
        }
    }

    private void resizeFerments() {
        int size = fermentViewLayout.getWidth() / 5;
        for (View view : viewList) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void waveAnimation(float currentWaveX, double currentWaveY, int waveHeight) {
        final int fermentSize = viewList.size();
        // With no items there is nothing to move.
        if (fermentSize == 0) return;
        for (int i = 0; i < fermentSize; i ++)  {
            View view = viewList.get(i);
            double y = waveBeanList.get(i).getY();
            double x = waveBeanList.get(i).getX();
            //view的X位置
            int parentX = (int) (bucketWaveView.getWidth() * x);
            // Keeps the item inside the wave's width. With a width of 300, factor 0.9 gives 270,
            // and a 60px item is moved back to 240.
            if (view.getWidth() + parentX > (bucketWaveView.getWidth()))  parentX = bucketWaveView.getWidth() - view.getWidth();
            float diff = currentWaveX - parentX;
            // Only items that the wave's current x has passed by less than the jagged width are
            // moved, so each item follows the wave as that point goes by.
            if(diff < bucketWaveView.getJagged() && diff > 0f) {
                // Bottom margin is the wave y plus the item's share of the wave height, minus half
                // the item height, floored at 0. With gravity BOTTOM, this raises the item from
                // the layer's bottom.
                int parentY = (int) ((int) currentWaveY + (waveHeight * y) - view.getHeight() / 2);
                if (parentY < 0) parentY = 0;
                FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(parentX, 0, 0, parentY);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Random placement factors between 0 and 1, plus the drawable for one item.
     */
    private static class DungBean{
        private double y = 0;
        private double x = 0;
        @DrawableRes private int resourceId = 0;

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

    public void onPause() {
    }

    public void onResume() {
    }
}
