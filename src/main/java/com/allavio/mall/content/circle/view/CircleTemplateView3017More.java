/*
 * Footer for a contributor list with two exclusive states: a link view that opens a target, or a
 * plain count of contributors. Each show method sets the visibility of both views, so calling
 * either one switches a reused view to that state whichever state it showed before.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

public class CircleTemplateView3017More extends FrameLayout {
    private EpetTextView moreValueView;
    private EpetTextView moreAllView;

    public CircleTemplateView3017More(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3017More(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3017More(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3017_more_layout, this, true);
        moreValueView = findViewById(R.id.content_circle_template_3017_more_value);
        moreAllView = findViewById(R.id.content_circle_template_3017_more_all);
    }

    public void showSelfBottom(EpetTargetBean targetBean) {
        moreValueView.setVisibility(View.GONE);
        moreAllView.setVisibility(View.VISIBLE);
        // Each call creates a new listener wrapping the given target, replacing the one from any
        // earlier call.
        moreAllView.setOnClickListener(new TargetOnclickListener(targetBean));
    }

    public void showTaBottom(String peopleNumber) {
        moreAllView.setVisibility(View.GONE);
        moreValueView.setVisibility(View.VISIBLE);
        // For a peopleNumber of 8 the text reads 共8人贡献. A null number appears as "null" inside the
        // same sentence.
        moreValueView.setText(String.format("共%s人贡献", peopleNumber));
    }
}
