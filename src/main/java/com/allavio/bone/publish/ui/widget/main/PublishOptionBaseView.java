/*
 * Image view base for one publish option icon. Every constructor calls init, which runs setStyle:
 * it centres the image inside the view, adds 12dp of left and right padding, and loads the
 * drawable from the subclass's getOptionRes. This runs inside the superclass constructor, before
 * any subclass field is assigned. So getOptionRes must return a value that needs no instance
 * state.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.allavio.bone.publish.ui.interfase.IOptionView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;

/**
 * 功能描述: 功能选项内容ImageView的基类 <br>
 */
public abstract class PublishOptionBaseView extends EpetImageView implements IOptionView {
    public PublishOptionBaseView(Context context) {
        super(context);
        init();
    }

    public PublishOptionBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PublishOptionBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        // 样式变化
        setStyle();
    }

    @Override
    public void setStyle() {
        final Context context = getContext();
        // 居中
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 设置边距
        final int padding = ScreenUtils.dip2px(context, 12f);
        setPadding(padding, 0, padding, 0);
        // 设置内容
        setDrawable(ContextCompat.getDrawable(context, getOptionRes()));
    }
}
