/*
 * Cycles through topic cards in a ZLViewFlipper, one CT3020Item0View per item, using a 3000 flip
 * interval and the bottom-in and top-out animation resources. bindData rebuilds every page from
 * the given list on each call and then restarts flipping.
 */
package com.allavio.mall.content.circle.view.CT3020;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020ItemBean;
import com.allavio.widget.ZLViewFlipper;

import java.util.List;

public class CT3020Item2View extends FrameLayout {

    private ZLViewFlipper flipper;

    public CT3020Item2View(Context context) {
        super(context);
        initView(context);
    }

    public CT3020Item2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CT3020Item2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3020_view_news_topic, this, true);
        flipper = findViewById(R.id.circle_template_3020_item_news_flipper);
        flipper.setFlipInterval(3000);
        flipper.setAnimation(context,
                R.anim.resource_translate_in_from_bottom_duration_300,
                R.anim.resource_translate_out_to_top_duration_300);
    }

    public void bindData(List<CT3020ItemBean> datum){
        // Flipping is stopped and the old pages are removed first, so rebinding replaces the cards
        // rather than adding to them.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if(datum ==null || datum.isEmpty()){
            flipper.setVisibility(GONE);
        }else{
            flipper.setVisibility(VISIBLE);
            CT3020Item0View view;
            for(CT3020ItemBean bean : datum){
                // A fresh card is created for each item. A null item still gets a page, but its
                // bindData returns early and leaves that page unfilled.
                view = new CT3020Item0View(getContext());
                view.bindData(bean);
                flipper.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Flipping starts only when at least one page exists. The empty branch hides the
            // flipper and leaves it stopped.
            flipper.startFlipping();
        }
    }
}
