/*
 * Shows an activity entry in a frame: a circular image, a title that opens a target when tapped,
 * and a time line, all inflated from one layout. Every constructor routes through initView, so the
 * child references exist before any setter runs. Callers then fill the view through setImageBean,
 * setTitle and setTime in any order.
 */
package com.allavio.mall.content.widget.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.image.CircleSingleImageView;
import com.allavio.mall.content.R;

public class Template1001ActiveView extends FrameLayout {
    private CircleSingleImageView imageView;
    private EpetTextView textView,mTime;
    public Template1001ActiveView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public Template1001ActiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Template1001ActiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this frame;
     * that is what lets the findViewById lookups below find them.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_template_1001_active_view, this, true);
        textView = findViewById(R.id.content_template_1001_active_title);
        imageView = findViewById(R.id.content_template_1001_active_image);
        mTime = findViewById(R.id.content_template_1001_active_time);
    }

    public void setImageBean(ImageBean imageBean){
        imageView.setImageBean(imageBean);
    }

    /**
     * The click listener goes on the title text only, not the whole view, and it replaces any
     * listener set by an earlier call.
     */
    public void setTitle(String title, EpetTargetBean target){
        textView.setText(title);
        textView.setOnClickListener(new TargetOnclickListener(target,true));
    }

    public void setTime(String time){
        mTime.setTextGone(time);
    }

}
