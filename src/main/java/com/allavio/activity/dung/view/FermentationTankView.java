/*
 * Draws the liquid in a fermentation tank as a WaveView with small image resources floating on it.
 * Each added resource gets a random horizontal and vertical fraction, kept in waveBeanList, plus
 * an ImageView kept at the same index in viewList. On every wave animation callback, the views are
 * repositioned from those fractions and the values the wave reports. setFermentResource and clear
 * reset both lists and the container together, which keeps the two lists index-aligned.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allavio.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发酵桶中的发酵液体
 */
public class FermentationTankView extends FrameLayout{
    private WaveView waveView;
    private FrameLayout fermentViewLayout;
    /**
     * Parallel to viewList: entry i holds the position fractions for view i, so the two lists must
     * always be added to and cleared together.
     */
    private List<WaveBean> waveBeanList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();

    public FermentationTankView(Context context) {
        super(context);
        initView(context);
    }

    public FermentationTankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FermentationTankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        View bagShopView = LayoutInflater.from(context).inflate(R.layout.activity_fermentation_tank_view_layout, this, true);
        waveView = bagShopView.findViewById(R.id.wave_view);
        fermentViewLayout = bagShopView.findViewById(R.id.fermentViewLayout);
        fermentViewLayout.removeAllViews();
        waveView.setOnWaveAnimationListener((waveHeight, currentAnimatValue, originHeight) -> {
            for(int i = 0; i < viewList.size(); i++){
                View view = viewList.get(i);
                double y = waveBeanList.get(i).getY();
                double x = waveBeanList.get(i).getX();
                int left = (int)(waveView.getWidth() * x);
                // Clamps the view so it never extends past the right edge. With a 400 px wave, x
                // of 0.9 and an 80 px view, left is 360, and 360 + 80 exceeds 400, so left becomes
                // 320.
                if(left + view.getWidth() > waveView.getWidth()){
                    left = waveView.getWidth() - view.getWidth();
                }
                //根据水波的位置判断是否需要更新该资源
                float topInWave = waveHeight - left;
                //水波位置处于锯齿范围内时才更新资源位置
                if(topInWave < waveView.getJagged() && topInWave > 0){
                    // Bottom margin is the animated value plus y times the origin height, less
                    // half the view height: 50 + 0.5 × 200 - 40 = 110. A negative result is
                    // clamped to 0.
                    int bottom = (int)((int) currentAnimatValue + originHeight * y - view.getHeight()/2);
                    if(bottom < 0){
                        bottom = 0;
                    }
                    FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    // The views use bottom gravity, so the bottom margin raises them and the left
                    // margin shifts them right.
                    layoutParams.setMargins(left,0, 0, bottom);
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 添加发酵资源，每个资源随机生成X、Y的位置比例
     */
    public void addFermentResource(int ... fermentResource){
        for(int i : fermentResource){
            WaveBean waveBean = new WaveBean(Math.random(), Math.random(), i);
            waveBeanList.add(waveBean);
            ImageView view = new ImageView(getContext());
            // Each image is a square one fifth of the container's current width, e.g. 100 px in a
            // 500 px container. The width is read at call time, so it is 0 before the container
            // has been laid out.
            LayoutParams layoutParams = new LayoutParams(fermentViewLayout.getWidth()/5, fermentViewLayout.getWidth()/5);
            layoutParams.gravity = Gravity.BOTTOM;
            view.setImageResource(waveBean.getResourceId());
            view.setLayoutParams(layoutParams);
            viewList.add(view);
            fermentViewLayout.addView(view);
        }
    }

    /**
     * 设置发酵资源, 资源每次都刷新一遍
     */
    public void setFermentResource(int ... fermentResource){
        waveBeanList.clear();
        viewList.clear();
        fermentViewLayout.removeAllViews();
        // Null or empty input simply leaves the tank empty.
        if(null == fermentResource || fermentResource.length <= 0){
            return;
        }
        addFermentResource(fermentResource);
    }

    public void clear(){
        waveBeanList.clear();
        viewList.clear();
        fermentViewLayout.removeAllViews();
    }

    public void setWaveVieAnim(boolean isAnim){
        waveView.setWaveVieAnim(isAnim);
    }

    public void setProgress(int progress){
        // The value is inverted before it reaches the wave, so a progress of 30 is passed on as
        // 70.
        waveView.setProgress(100 - progress);
    }

    /**
     * Position fractions and drawable id for one resource. Both fractions come from Math.random,
     * so each lies in [0, 1).
     */
    private static class WaveBean{
        private double y = 0;//最上面的位置为0，最底部的位置为1

        public WaveBean() {
        }

        public WaveBean(double y, double x, int resourceId) {
            this.y = y;
            this.x = x;
            this.resourceId = resourceId;
        }

        private double x = 0; //最左边的位置为0，最右边的位置为1
        private int resourceId = 0; //显示的资源id

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }
    }
}
