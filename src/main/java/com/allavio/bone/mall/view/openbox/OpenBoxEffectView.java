/*
 * Builds the open-box result panel and starts its animation. bindData sets the series background,
 * rebuilds the root layout with one TigerTypeView per type bean, hands each the stored scrolling
 * listener and, with more than five types, fixes the scroll area's height. openBox then starts the
 * wheel animation of every row. Each row receives the listener during bindData, so
 * setWheelViewScrollingListener has to be called before bindData for that listener to reach the
 * rows.
 */
package com.allavio.bone.mall.view.openbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.mall.R;
import com.allavio.bone.mall.interfase.WheelViewScrollingListener;
import com.allavio.bone.mall.view.openbox.tiger.TigerTypeView;
import com.allavio.bone.mall.view.openbox.tiger.bean.TigerTypeBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class OpenBoxEffectView extends FrameLayout {

    private LinearLayout mLayout;
    private LinearLayout mRootLayout;
    private ScrollView mScrollView;
    /**
     * Read only inside bindData; a listener set after bindData does not reach rows that are
     * already built.
     */
    private WheelViewScrollingListener mWheelViewScrollingListener;
    public OpenBoxEffectView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OpenBoxEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OpenBoxEffectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this lets the findViewById calls below locate the inflated children.
        LayoutInflater.from(context).inflate(R.layout.mall_box_view_open_box_effect_layout, this, true);
        mLayout = findViewById(R.id.mall_box_open_box_effect_layout);
        mRootLayout = findViewById(R.id.mall_box_open_box_effect_root);
        mScrollView = findViewById(R.id.mall_box_open_box_effect_scroll);
    }

    public void bindData(ArrayList<TigerTypeBean> typeBeans,String series){
        setSeriesBg(series);
        // On null or empty input the background still changes, but the old rows stay in place
        // because removeAllViews comes after this check.
        if(typeBeans == null || typeBeans.isEmpty()){
            return;
        }
        int itemCount = typeBeans.size();
        mRootLayout.removeAllViews();
        Context context = getContext();
        int typeItemWidth = 0;
        for (TigerTypeBean bean :  typeBeans) {
            TigerTypeView typeView = new TigerTypeView(context);
            bean.setBoxSeries(series);
            int itemWidth = typeView.bindData(bean);
            // Only the first non-zero width is kept; a row with no items returns 0, so the next
            // row's width is taken instead.
            if(typeItemWidth == 0){
                typeItemWidth = itemWidth;
            }
            typeView.setWheelViewScrollingListener(mWheelViewScrollingListener);
            mRootLayout.addView(typeView);
        }
        // Example: at density 2 with rows 91px wide, 10dp is 20px and the height becomes (91 + 20)
        // * 5.5 = 610px. With five or fewer rows the height is left as it is.
        if(itemCount > 5){
            ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
            layoutParams.height = (int)((typeItemWidth + ScreenUtils.dip2px(getContext(),10)) * 5.5f);
            mScrollView.setLayoutParams(layoutParams);
        }

    }

    public void openBox(){
        int count = mRootLayout.getChildCount();
        for(int i = 0 ; i < count; i ++){
            // The cast holds because bindData is the only method here that adds children to the
            // root layout, and it adds only TigerTypeView rows.
            TigerTypeView typeView = (TigerTypeView) mRootLayout.getChildAt(i);
            typeView.executeTigerAnimation();
        }
    }

    public void setSeriesBg(String series){
        // Series "2" and "3" pick the b and c drawables; any other value, null included, keeps the
        // a drawable, because equals is called on the literal.
        int bg = R.drawable.mall_box_open_box_effect_a_bg;
        if("2".equals(series)){
            bg = R.drawable.mall_box_open_box_effect_b_bg;
        }else if("3".equals(series)){
            bg = R.drawable.mall_box_open_box_effect_c_bg;
        }
        mLayout.setBackground(ContextCompat.getDrawable(getContext(),bg));
    }

    public void setWheelViewScrollingListener(WheelViewScrollingListener wheelViewScrollingListener) {
        mWheelViewScrollingListener = wheelViewScrollingListener;
    }
}
