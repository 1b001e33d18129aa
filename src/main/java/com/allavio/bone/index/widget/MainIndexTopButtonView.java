/*
 * A horizontally scrolling strip of MainIndexTopButtonItemView buttons built from a list of beans.
 * bindBean rebuilds the buttons, runs an alpha animation and scrolls to the right end 300 ms
 * later. replaceBean refreshes only the small icon and tip state of buttons already built, matched
 * by position. hideImage moves the whole strip between two vertical offsets and switches every
 * button's compact mode.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.base.resources.ZLTransition;
import com.allavio.bone.index.mvp.bean.MainTopActivityBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MainIndexTopButtonView extends LinearLayout {

    private HorizontalScrollView scrollView = null;
    private LinearLayout buttonLayout = null;
    private final List<MainIndexTopButtonItemView> itemViews = new ArrayList<>();
    /**
     * Field initializers run after the superclass constructor, so getContext() is already set
     * here; the value is -5dp in pixels, e.g. -10 at density 2.
     */
    float translationOffset = ScreenUtils.dip2px(getContext(), -5);

    public MainIndexTopButtonView(Context context) {
        super(context);
        initView(context);
    }

    public MainIndexTopButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainIndexTopButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        setClipChildren(false);
        LayoutInflater.from(context).inflate(com.allavio.bone.index.R.layout.index_top_button_view_layout, this, true);
        scrollView = findViewById(com.allavio.bone.index.R.id.scrollView);
        buttonLayout = findViewById(com.allavio.bone.index.R.id.buttonLayout);
    }

    public void bindBean(@NonNull List<MainTopActivityBean> beans){
        buttonLayout.removeAllViews();
        for (MainTopActivityBean bean : beans){
            MainIndexTopButtonItemView itemView = new MainIndexTopButtonItemView(getContext());
            itemView.setData(bean);
            itemViews.add(itemView);
            buttonLayout.addView(itemView);
        }
        EpetAnimator.alpha(buttonLayout, false);
        scrollView.postDelayed(() -> {
            // Scrolls to the rightmost button.
            scrollView.fullScroll(View.FOCUS_RIGHT);
        }, 300);
    }

    public void replaceBean(@NonNull List<MainTopActivityBean> beans){
        int size = beans.size();
        for (int i = 0; i < size; i++){
            MainTopActivityBean bean = beans.get(i);
            // Beans past the number of built buttons are ignored, and buttons past the end of
            // beans keep their state.
            if (i < itemViews.size()){
                itemViews.get(i).replaceData(bean);
            }
        }
    }

    public void hideImage(boolean isImage){
        // Pivots at the bottom-right corner of the strip.
        setPivotX(getWidth());
        setPivotY(getHeight());
        // Hiding animates from 0 to the -5dp offset, and showing animates back from the offset to
        // 0.
        EpetAnimator.translationUp2Down(this, isImage ? 0 : translationOffset, isImage ? translationOffset : 0);
        ZLTransition.getInstance().changeBoundsAndFade(this);
        for (MainIndexTopButtonItemView itemView : itemViews){
            itemView.hideImage(isImage);
        }
    }
}
