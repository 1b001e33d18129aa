/*
 * Shows text that contains emoticon codes as spannable text, and hides itself when given no text.
 * Every setter funnels into the three-argument setTextValueByDensity. For non-empty input it makes
 * the view visible and sets the result of SmileUtils.getSmiledText as a SPANNABLE buffer; for null
 * or empty input it hides the view as GONE or INVISIBLE. onMeasure reads the static StaticLayout
 * held by DynamicLayout through reflection, writes getMaxLines() into its maximum-visible-line
 * field, runs the normal measure, then sets that field back to Integer.MAX_VALUE.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.text.DynamicLayout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.network.utils.Applications;

import java.lang.reflect.Field;

public class SmileTextView extends EpetTextView {
    public SmileTextView(Context context) {
        super(context);
    }

    public SmileTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmileTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextValue(String m_content){
        // Density 0 and GONE for empty input are the defaults passed down the chain.
        setTextValueByDensity(m_content,0);
    }

    public void setTextValueByDensity(String m_content, int density){
        setTextValueByDensity(m_content,density,true);
    }

    /**
     *
     * @param m_content 内容
     * @param density 表情密度
     * @param isGone 是否设置为Gone，true的时候为GONE    false的时候，为INVISIBLE
     */
    public void setTextValueByDensity(String m_content, int density,boolean isGone) {
        // isEmpty is true for both null and zero-length input, so either hides the view instead of
        // calling SmileUtils.
        if(!TextUtils.isEmpty(m_content)){
            super.setVisibility(View.VISIBLE);
            CharSequence text = SmileUtils.getInstance(Applications.context())
                    .getSmiledText(Applications.context(),m_content,density);
            this.setText(text, TextView.BufferType.SPANNABLE);
        }else{
            super.setVisibility(isGone?View.GONE:View.INVISIBLE);
        }
    }


    public void setTextValueSmall(String m_content) {
        int  density= 320;
        setTextValueByDensity(m_content,density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StaticLayout staticLayout = null;
        Field field = null;
        try {
            // sStaticLayout is a static field, so the object passed to get below is ignored by
            // reflection.
            field = DynamicLayout.class.getDeclaredField("sStaticLayout");
            field.setAccessible(true);
            staticLayout = (StaticLayout) field.get(DynamicLayout.class);
        }  catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Cleared so the restore after measuring runs only when the lookup on StaticLayout
        // succeeded.
        field = null;
        if (staticLayout != null) {
            try {
                field = StaticLayout.class.getDeclaredField("mMaximumVisibleLineCount");
                field.setAccessible(true);
                field.setInt(staticLayout,getMaxLines());

            }  catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The max-lines value written above is in place only for the duration of this measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (staticLayout != null && field != null) {
            try {
                // Resets the field after measuring, so the value written before super.onMeasure
                // does not stay on the static object once this view's measure ends.
                field.setInt(staticLayout,Integer.MAX_VALUE);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
