/*
 * Inflates a fixed footer layout into a frame and requests full width at a 60dp height.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.util.util.ScreenUtils;

/**
 *  批量的列表尾部提示文字效果
 */
public class ListFooterView extends FrameLayout {
    public ListFooterView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ListFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.common_view_list_footer_layout, this, true);
        // These params are set on the view itself; a parent that adds it with its own params
        // replaces them, so the 60dp height holds only when it is added without params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 60)));
    }

    /**
     * 可以自行修改下面这2个方法显示到需要的功能上
     * @param url
     */
    public void setFooterIcon(String url){

    }
    public void setFooterHeight(int height) {

    }
}
