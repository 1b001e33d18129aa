/*
 * MixTextView variant that makes the line limit take effect during measurement. Before
 * super.onMeasure, it uses reflection to read DynamicLayout's static sStaticLayout and sets that
 * shared StaticLayout's mMaximumVisibleLineCount to this view's getMaxLines(). Once measuring is
 * done, it puts the previous value back. If a field lookup or access fails, the exception is
 * printed and measuring goes on without the change.
 */
package com.allavio.mall.common.widget.mixtxt;

import android.content.Context;
import android.text.DynamicLayout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class MixEllipsizeTextView extends MixTextView {
    public MixEllipsizeTextView(Context context) {
        super(context);
    }

    public MixEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StaticLayout staticLayout = null;
        Field maxLinesField = null;
        int originalMaxLines = 0;
        try {
            Field declaredField = DynamicLayout.class.getDeclaredField("sStaticLayout");
            declaredField.setAccessible(true);
            // sStaticLayout is static, so the argument passed to get is not used as an instance,
            // and one object serves the whole DynamicLayout class.
            staticLayout = (StaticLayout) declaredField.get(DynamicLayout.class);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (staticLayout != null) {
            try {
                maxLinesField = StaticLayout.class.getDeclaredField("mMaximumVisibleLineCount");
                maxLinesField.setAccessible(true);
                originalMaxLines = maxLinesField.getInt(staticLayout);
                maxLinesField.setInt(staticLayout, getMaxLines());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Restores the shared layout's previous limit so that views measured later do not get this
        // view's limit.
        if (staticLayout != null && maxLinesField != null) {
            try {
                maxLinesField.setInt(staticLayout, originalMaxLines);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
