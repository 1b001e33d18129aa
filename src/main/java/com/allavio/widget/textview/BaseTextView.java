/*
 * An AppCompatTextView whose background comes from the BaseTextView styled attributes, applied
 * through BackGroundHelper. Most of its text setters build a SpannableString that styles every
 * non-overlapping occurrence of a substring with a colour, a Typeface style, a dp size or bold.
 * Other setters add strikethrough, HTML rendering, truncation with "..." and hiding when the text
 * is empty. Null or empty text becomes "" instead of throwing. After each measure pass the line
 * count goes to an optional listener, and setNeedCallBackMeasure(false) skips exactly one such
 * report.
 */
package com.allavio.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.widget.R;
import com.allavio.widget.bg.BackGroundHelper;
import com.allavio.widget.html.HHtml;
import com.allavio.widget.html.HtmlImageGetter;

public class BaseTextView extends AppCompatTextView {
    public interface OnTextMeasuredListener{
        void onMeasureTexted(TextView textView,int lines);
    }

    /**
     * Created in the three-argument constructor before initAttrs runs, because initAttrs uses it;
     * the other two constructors delegate there.
     */
    private final BackGroundHelper mBackGroundHelper;
    private OnTextMeasuredListener onTextMeasuredListener;
    /**
     * One-shot suppression flag: when false, the next onMeasure that has a listener skips the
     * callback and sets this back to true.
     */
    private boolean mNeedCallBackMeasure = true;

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackGroundHelper = new BackGroundHelper();
        initAttrs(context,attrs);
    }

    public BaseTextView(Context context) {
        this(context,null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public void initAttrs(Context context,AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTextView);
        mBackGroundHelper.initTextAttribute(context,typedArray);
        // The background is applied only after the helper has read the styled attributes, so it
        // reflects the XML values.
        mBackGroundHelper.setBackground(this);
    }

    public void setNeedCallBackMeasure(boolean mNeedCallBackMeasure) {
        this.mNeedCallBackMeasure = mNeedCallBackMeasure;
    }

    public void setOnTextMeasuredListener(OnTextMeasuredListener onTextMeasuredListener) {
        this.onTextMeasuredListener = onTextMeasuredListener;
    }

    public void setBackground(int normal,int pressed,int width,float radius){
        mBackGroundHelper.setBackground(this, normal, pressed, width, radius);
    }

    /**
     * Same as the single-radius overload, but passes a float array of radii to the helper.
     */
    public void setBackground(int normal,int pressed,int width,float[] radius){
        mBackGroundHelper.setBackground(this, normal, pressed, width, radius);
    }

    /**
     * 设置一段文案为显示删除效果
     * @param text
     */
    public void setTextDelete(String text) {
        if (TextUtils.isEmpty(text)) {
            super.setText("");
        } else {
            SpannableString sp = new SpannableString(text);
            // The strikethrough span covers the whole string, from 0 to text.length().
            sp.setSpan(new StrikethroughSpan(), 0, text.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            super.setText(sp);
        }

    }

    /**
     * 将一些固定文字设置上颜色
     * @param source
     * @param needle
     * @param color
     */
    public void setTextAssColor(String source, String needle,@ColorInt int color) {
        // An empty needle must be refused here: with length 0 the scan below would never advance
        // index and would loop forever.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(needle)) {
            super.setText(TextUtils.isEmpty(source) ? "" : source);
        } else {
            int length = needle.length();
            int index = 0;
            SpannableString sp = new SpannableString(source);
            // The scan is non-overlapping because the search resumes at index + length. For
            // example, source "aaaa" with needle "aa" gets spans [0,2) and [2,4), while "aaa" gets
            // only [0,2).
            for (; (index = source.indexOf(needle, index)) >= 0; ) {
                sp.setSpan(new ForegroundColorSpan(color), index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index += length;
            }
            super.setText(sp);
        }

    }

    /**
     * Each needle[i] is coloured with color[i], so color needs an entry at every index where
     * needle holds a non-empty string, or color[i] throws.
     */
    public void setTextAssColor(String source,String[] needle,int[] color) {
        if (TextUtils.isEmpty(source) || needle == null || needle.length ==0 ||
                color == null || color.length == 0) {
            super.setText(TextUtils.isEmpty(source) ? "" : source);
        } else {
            int size = needle.length;
            // index is shared across needles, but each scan ends by storing -1. indexOf treats a
            // negative start as 0, so every needle is searched from the start of source.
            int index = 0;
            SpannableString sp = new SpannableString(source);
            for(int i = 0;i < size;i++) {
                String tmp = needle[i];
                // Empty entries are skipped for the same reason as in the single-needle version: a
                // zero-length match would never advance index.
                if(!TextUtils.isEmpty(tmp)) {
                    int length = tmp.length();
                    for (; (index = source.indexOf(tmp, index)) >= 0; ) {
                        sp.setSpan(new ForegroundColorSpan(color[i]), index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        index += length;
                    }
                }
            }
            super.setText(sp);
        }

    }
    /**
     * style is a Typeface style constant handed to StyleSpan, such as Typeface.BOLD.
     */
    public void setTextAssStyle(String source, String needle,int style) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(needle)) {
            super.setText(TextUtils.isEmpty(source) ? "" : source);
        } else {
            int length = needle.length();
            int index = 0;
            SpannableString sp = new SpannableString(source);
            for (; (index = source.indexOf(needle, index)) >= 0; ) {
                sp.setSpan(new StyleSpan(style), index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index += length;
            }
            super.setText(sp);
        }

    }

    /**
     * When onlyFirst is true, only the first occurrence is coloured; when false, the call is
     * delegated to the all-occurrences overload.
     */
    public void setTextAssColor(String source, String needle, @ColorInt int color,boolean onlyFirst) {
        if (onlyFirst) {
            if (TextUtils.isEmpty(source) || TextUtils.isEmpty(needle)) {
                super.setText(TextUtils.isEmpty(source) ? "" : source);
            } else {
                SpannableString sp = new SpannableString(source);
                int index = source.indexOf(needle);
                if (index >= 0) {
                    sp.setSpan(new ForegroundColorSpan(color), index, index + needle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                super.setText(sp);
            }
        } else {
            setTextAssColor(source, needle, color);
        }
    }

    public void setTextAssSize(String source, String needle,int size) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(needle)) {
            super.setText(TextUtils.isEmpty(source) ? "" : source);
        } else {
            int length = needle.length();
            int index = 0;
            SpannableString sp = new SpannableString(source);
            for (; (index = source.indexOf(needle, index)) >= 0; ) {
                // The true flag makes AbsoluteSizeSpan read size as dp, not pixels.
                sp.setSpan(new AbsoluteSizeSpan(size,true), index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index += length;
            }
            super.setText(sp);
        }

    }


    public void setTextAssSizeAndBold(String source, String needle,int size) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(needle)) {
            super.setText(TextUtils.isEmpty(source) ? "" : source);
        } else {
            int length = needle.length();
            int index = 0;
            SpannableString sp = new SpannableString(source);
            for (; (index = source.indexOf(needle, index)) >= 0; ) {
                // Each match gets two spans over the same range, a dp size and bold.
                sp.setSpan(new AbsoluteSizeSpan(size,true), index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StyleSpan(Typeface.BOLD), index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index += length;
            }
            super.setText(sp);
        }

    }

    /**
     * 显示在正常位置，但是内容为空时隐藏
     * @param text
     */
    public void setTextGone(String text){
        // GONE removes the view from layout, while setTextInVisible uses INVISIBLE and keeps its
        // space.
        if(TextUtils.isEmpty(text)){
            super.setText("");
            super.setVisibility(View.GONE);
        }else{
            super.setVisibility(View.VISIBLE);
            super.setText(text);
        }
    }

    /**
     * 显示在正常位置,但是内容为空时不可见
     * @param text
     */
    public void setTextInVisible(String text) {
        if (TextUtils.isEmpty(text)) {
            super.setText("");
            super.setVisibility(View.INVISIBLE);
        }else{
            super.setVisibility(View.VISIBLE);
            super.setText(text);
        }
    }

    public void setTextColor(String textColor){
        // Only strings beginning with '#' reach Color.parseColor; any other form is ignored, and a
        // malformed '#' string makes parseColor throw IllegalArgumentException.
        if(textColor == null || TextUtils.isEmpty(textColor) || !textColor.startsWith("#")){
            return;
        }

        super.setTextColor(Color.parseColor(textColor));
    }

    public void setImageText(String text,int w,int h){
        // Unlike the other setters, this calls this.setText, so any setText override applies. The
        // HtmlImageGetter is built from this view together with w and h.
        Spanned spanned = HHtml.fromHtml(text, new HtmlImageGetter(this, w, h), null);
        setText(spanned);
    }

    public void setHtmlText(String text){
        if (TextUtils.isEmpty(text)){
            super.setText("");
        }else{
            super.setText(Html.fromHtml(text));
        }
    }

    /**
     * length is the number of characters kept before "...", so "abcdef" with length 4 shows
     * "abcd...". A negative length with non-empty text makes substring throw.
     */
    public void setText(String text,int length){
        if (TextUtils.isEmpty(text)){
            super.setText("");
        }else if (text.length() <= length){
            super.setText(text);
        }else{
            super.setText(String.format("%s...", text.substring(0, length)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so getLineCount reflects the new layout. A count of 0 skips
        // the callback and leaves the suppression flag untouched.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineNumber = super.getLineCount();
        if(lineNumber == 0){
            return;
        }
        if(null != onTextMeasuredListener) {
            if (mNeedCallBackMeasure) {
                onTextMeasuredListener.onMeasureTexted(this, lineNumber);
            }else{
                // The flag is re-armed only when a listener is set; without one, a false flag
                // stays false.
                mNeedCallBackMeasure = true;
            }
        }
    }
}
