/*
 * Shows a link entry in a frame with a circular image, a title and a time line, all inflated from
 * one layout. initView runs from every constructor and looks up the three children. setImageBean,
 * setTitle and setTime then push values into them independently.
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

public class Template1001LinkView extends FrameLayout {
    private CircleSingleImageView imageView;
    private EpetTextView textView,mTime;

    public Template1001LinkView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public Template1001LinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Template1001LinkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_template_1001_link_view, this, true);
        imageView = findViewById(R.id.content_template_1001_link_image);
        textView = findViewById(R.id.content_template_1001_link_title);
        mTime = findViewById(R.id.content_template_1001_link_time);
    }

    public void setImageBean(ImageBean imageBean){
        imageView.setImageBean(imageBean);
    }

    /**
     * A tap on the title opens the given target. When target is null, only the text changes and no
     * new listener is attached, so a listener from an earlier call would stay in place.
     */
    public void setTitle(String title, EpetTargetBean target){
        textView.setText(title);
        if(target != null){
            textView.setOnClickListener(new TargetOnclickListener(target,true));
        }
    }

    /**
     * Unlike the title, the time text is passed to setTextGone rather than setText.
     */
    public void setTime(String time){
        mTime.setTextGone(time);
    }
}
