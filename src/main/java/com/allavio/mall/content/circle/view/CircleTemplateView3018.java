/*
 * Empty container for circle template 3018. Each of the three constructors inflates the same
 * layout into this frame, with attachToRoot true. It has no state, setters or data binding of its
 * own; the pairing cell only calls the base `bindView`, so whatever shows comes from the inflated
 * XML.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.R;

public class CircleTemplateView3018 extends FrameLayout {


    public CircleTemplateView3018(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3018(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3018(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    private void initView(Context context){

        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3018_layout, this,true);
    }



}
