/*
 * Draws a segmented progress bar inside a rounded frame. bindData clears the children and, for
 * each deduct bean, adds a bordered segment whose width is the bean's percent of this view's
 * current width: the single-fold colour for type 1 and the double colour for any other type. Each
 * segment is inserted at index 0, so each bean's segment ends up ahead of the segments already
 * added, and only the last bean's segment gets a halo image on its right. Widths come from
 * getWidth, so bindData has to run after layout. Before that every segment is 0 wide, and the 6%
 * floor gives 0 as well.
 */
package com.allavio.bone.mall.view.openbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.openbox.OpenBoxDeductBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

import java.util.ArrayList;

public class OpenBoxNumberProgressView extends RoundFrameLayout {
    private final String SINGLE_FOLD_BG_COLOR = "#FFD600";
    private final String BORDER_COLOR = "#FFFFFF";
    private final String DOUBLE_BG_COLOR = "#FF6C00";
    /**
     * Pixel values computed once in init and reused for the frame's rounding and for every
     * segment's drawable.
     */
    private int radius;
    private int borderWidth;
    public OpenBoxNumberProgressView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OpenBoxNumberProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OpenBoxNumberProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        borderWidth = ScreenUtils.dip2px(context, 1);
        radius  = ScreenUtils.dip2px(context, 20);
        setRadius(radius);
        // super.setBackground sets the frame's own background once; the segments added later are
        // children drawn inside it.
        super.setBackground(DrawableUtils.createDrawable("#FFFFFF","#FFA800",ScreenUtils.dip2px(context,1),ScreenUtils.dip2px(context,15)));
    }

    public void bindData(ArrayList<OpenBoxDeductBean> deductBeans){
        removeAllViews();
        if(deductBeans == null || deductBeans.isEmpty()){
            return;
        }
        int itemCount = deductBeans.size();
        for (int i = 0 ; i < itemCount; i++ ) {
            OpenBoxDeductBean deductBean = deductBeans.get(i);
            // Any type other than 1, including unknown values, gets the double colour.
            boolean singleFold = deductBean.getType() == 1;
            float percent = deductBean.getPercent();
            // True only for the final bean; it becomes the isLastItem argument that adds the halo.
            boolean hasHalo = i == itemCount - 1;
            setOpenBoxNumProgress(singleFold,percent,hasHalo,i);
        }
    }

    /**
     * percent is a fraction of the current width, so 0.5 means half. Each call adds one more child
     * and never removes any.
     */
    public void setOpenBoxNumProgress(boolean singleFold,float percent,boolean isLastItem,int itemIndex){
         if(itemIndex == 0){
             //注：第一段进度保底 6%
             float one_percent = 0.06f;
             // Example: a first percent of 0.02 becomes 0.06. Later segments have no floor, so a
             // percent of 0 gives a segment 0px wide.
             percent = Math.max(percent,one_percent);
         }
        Context context = getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackground(DrawableUtils.createDrawable(singleFold ? SINGLE_FOLD_BG_COLOR :DOUBLE_BG_COLOR,BORDER_COLOR,borderWidth,radius));
        int parentWidth = getWidth();
        // Example: parentWidth 300 and percent 0.5 give 150; a percent of 1.0 gives 300, which the
        // check below reduces.
        int width = (int)(parentWidth * percent);
        if(width >= parentWidth){
            //这里减去2dp,是因为设置了margin为1dp，如果不减去，最大就等于宽高
            width = parentWidth - ScreenUtils.dip2px(context,2);
        }
        // The margins are set on this same params object after setLayoutParams, and they still
        // apply because the object is read when the view is added.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);
        int margin = ScreenUtils.dip2px(context,1);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        if(isLastItem){
            addHaloView(context,frameLayout);
        }
        // Adding at index 0 moves the new segment ahead of existing children, so later beans'
        // segments are drawn beneath earlier ones.
        addView(frameLayout,0);
    }

    private void addHaloView(Context context, FrameLayout frameLayout) {
        EpetImageView imageView = new EpetImageView(context);
        imageView.setDrawable(ContextCompat.getDrawable(context,R.drawable.mall_box_open_box_end_point_halo_icon));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The halo spans the segment's height and is pinned to its right edge with a 0.3dp gap.
        params.rightMargin = ScreenUtils.dip2px(context,0.3f);
        imageView.setAdjustViewBounds(true);
        params.gravity = Gravity.RIGHT;
        imageView.setLayoutParams(params);
        frameLayout.addView(imageView);
    }

}
