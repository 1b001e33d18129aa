/*
 * Shows an always-empty header page: the constructors add no children, and bindBean only removes
 * every child view without reading the bean or the size argument.
 */
package com.allavio.mall.personal.personal.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;

public class PHHeadVPTemplateView2 extends FrameLayout {
    public PHHeadVPTemplateView2(@NonNull Context context) {
        super(context);
    }

    public PHHeadVPTemplateView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PHHeadVPTemplateView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindBean(PersonMainHeadItemBean bean, int size) {
        super.removeAllViews();
    }
}
