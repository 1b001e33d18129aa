/*
 * Shows one optional line of text in a full-width row whose height is derived from the screen
 * width. The constructors all end in initView, which inflates the layout, finds the text view and
 * fixes the row height. setBean then fills the text and hides the text view when there is nothing
 * to show.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

public class CircleTemplateView3002Text extends FrameLayout {
    private EpetTextView textView;
    public CircleTemplateView3002Text(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3002Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3002Text(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3002_text_layout,this,true);
        textView = findViewById(R.id.content_circle_template_3002_text);
        // The row height is a quarter of the screen width left after a 56 margin passed through
        // ScreenUtils.dip2px. If that margin gives 168 on a 1080-wide screen, width is 912 and the
        // height is 912 / 4 = 228. Integer division drops any remainder.
        int marginWidth = ScreenUtils.dip2px(context,56);
        int width = EpetService.getDeviceService().getScreenWidth()-marginWidth;
        int itemWidht = width/4;
        // These params are set inside the constructor, so a parent that adds the view with its own
        // params can replace them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,itemWidht));
    }

    public void setBean(String text){
        // A null or empty string hides the text view with GONE, so it takes no space. Null is
        // turned into "" before setText.
        textView.setVisibility(TextUtils.isEmpty(text)?GONE:VISIBLE);
        textView.setText(text==null?"":text);
    }
}
