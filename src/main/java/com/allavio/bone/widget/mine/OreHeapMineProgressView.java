/*
 * Draws a rounded, stacked progress bar. Each bindData call clears the children, re-adds a
 * full-size border view, then inserts one left-aligned FrameLayout segment per entry, sized as
 * percent times the view's declared width. Every segment goes in at child index 0, so later
 * entries are drawn beneath earlier ones and the border view ends up drawn over them all. Callers
 * pass fractions in 0..1, and the view must already have layout params with a pixel width.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.bone.camp.bean.detail.mine.IOreHeapMineProgress;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

import java.util.ArrayList;

public class OreHeapMineProgressView extends RoundFrameLayout {
    private int borderWidth;
    private int radius;
    private int progressMargin;
    public OreHeapMineProgressView(Context context) {
        super(context);
        init(context);
    }

    public OreHeapMineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OreHeapMineProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        borderWidth = ScreenUtils.dip2px(context, 1);
        radius = ScreenUtils.dip2px(context, 15);
        progressMargin = ScreenUtils.dip2px(context, 0.7f);

        super.setRadius(radius);
        addBorderView();
        super.setBackground(DrawableUtils.createDrawable("#000000", "#FFFFFF", progressMargin, ScreenUtils.dip2px(context, 20)));
    }
    private void addBorderView(){
        final Context context = getContext();
        final View view = new View(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackground(DrawableUtils.createDrawable("#00000000", "#FFFFFF", progressMargin, ScreenUtils.dip2px(context, 20)));
        addView(view);
    }

    public void bindData(ArrayList<IOreHeapMineProgress> progressList){
        // This also removes the border view added in init, so a null or empty list leaves only the
        // background.
        removeAllViews();
        if(progressList==null||progressList.isEmpty()){
            return;
        }
        addBorderView();
        final int all = progressList.size();
        for(int i = 0;i<all;i++){
            IOreHeapMineProgress progress = progressList.get(i);
            setMineProgress(progress.isSelf(), progress.getPercent());
        }
    }

    /**
     * 分配进度
     */
    public void setMineProgress(boolean isSelf, float percent){
        // An exact zero adds no segment. OreHeapView relies on this when the others' share (all -
        // self) is 0.
        if(percent == 0){
            return;
        }
        final Context context = getContext();
        final FrameLayout progressView = new FrameLayout(context);
        progressView.setBackground(DrawableUtils.createDrawable(isSelf ? "#FFE001" : "#FFFFFF", "#000000", borderWidth, radius));
        // This reads the declared width, not the measured one, so a MATCH_PARENT or WRAP_CONTENT
        // value would come out negative here.
        final int totalWidth = getLayoutParams().width;
        int measureWidth = (int) (totalWidth * percent);
        // A full bar is shrunk to stay inside the border. With totalWidth 300 and percent 1.0, the
        // width of 300 becomes 300 - (borderWidth + progressMargin).
        if(measureWidth>=totalWidth){
            measureWidth = totalWidth- (borderWidth + progressMargin);
        }

        final LayoutParams layoutParams = new LayoutParams(measureWidth, LayoutParams.MATCH_PARENT);
        progressView.setLayoutParams(layoutParams);
        // Margins set after setLayoutParams still apply, because the segment holds this same
        // params object.
        layoutParams.leftMargin = progressMargin;
        layoutParams.rightMargin = progressMargin;
        layoutParams.topMargin = progressMargin;
        layoutParams.bottomMargin = progressMargin;
        addView(progressView, 0);
    }
}
