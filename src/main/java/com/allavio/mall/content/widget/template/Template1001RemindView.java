/*
 * Shows a reminder in a frame: an image with corners rounded by 10dp, plus title, time and day
 * texts. initView inflates the layout into this view, sets the rounding on the image once and
 * caches the four children. Each public setter then writes to exactly one of them, and this view
 * has no click handling.
 */
package com.allavio.mall.content.widget.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class Template1001RemindView extends FrameLayout {
    private EpetImageView imageView;
    private EpetTextView textView, mTimeView, mDayView;
    public Template1001RemindView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public Template1001RemindView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Template1001RemindView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_template_1001_remind_view, this, true);
        imageView = findViewById(R.id.content_template_1001_remind_image);
        // Rounding is configured at construction, before setImageBean can hand over any image, and
        // the 10dp radius is converted to pixels for the screen density.
        imageView.configTransformation(new RoundTransformation(ScreenUtils.dip2px(context, 10)));
        textView = findViewById(R.id.content_template_1001_remind_title);
        mTimeView = findViewById(R.id.content_template_1001_remind_time);
        mDayView = findViewById(R.id.content_template_1001_remind_day);
    }

    public void setImageBean(ImageBean imageBean){
        imageView.setImageBean(imageBean);
    }

    public void setTitle(String title){
        textView.setText(title);
    }

    /**
     * Time and day are kept in separate text fields. Each is set with plain setText, not the
     * setTextGone used by the link and activity views.
     */
    public void setTime(String time){
        mTimeView.setText(time);
    }

    public void setDay(String day){
        mDayView.setText(day);
    }
}
