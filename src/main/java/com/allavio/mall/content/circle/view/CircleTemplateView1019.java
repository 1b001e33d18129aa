/*
 * Shows a single topic text line. The constructors inflate a layout and keep its text view, and
 * setText writes the string into it. setBackgroundColor is overridden to color that text view
 * rather than this frame.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

public class CircleTemplateView1019 extends FrameLayout {

    private EpetTextView textView;

    public CircleTemplateView1019(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1019(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1019(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1019_layout,this,true);
        textView = findViewById(R.id.content_circle_template_1019_content);
    }

    /**
     *
     * @param text 参与话题文字
     */
    public void setText(String text){
        // textView is assigned in every constructor, so this works on any instance.
        textView.setText(text);
    }

    /**
     * 设置文字控件的背景色
     */
    @Override
    public void setBackgroundColor(int colorText) {
        // Because of this override, calling setBackgroundColor on this view never changes the
        // frame's own background; only the inner text view is colored.
        textView.setBackgroundColor(colorText);
    }
}
