/*
 * Builds styled text in steps. setOriginText stores the plain text and starts a fresh
 * SpannableString and style list. The chained change methods add size, colour, strikethrough, bold
 * or italic spans to the first occurrence of a given substring. doChange then hands the spans to
 * the view with setText. The change methods use the span string and the list that setOriginText
 * creates, so they must come after it, and nothing shows until doChange runs.
 */
package com.allavio.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.widget.R;
import com.allavio.widget.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class StyleTextView extends AppCompatTextView {

    private CharSequence originText;

    /**
     * Span target built from originText; each setOriginText replaces it, which drops all earlier
     * styling.
     */
    private SpannableString spannableString;

    /**
     * Styles applied since the last setOriginText, one per distinct changeText, searched by
     * setChange.
     */
    private List<ChangeStyle> changeStyleList;

    /**
     * Colour laid over struck-through text; init lets the widget_delete_line_color attribute
     * override this grey default.
     */
    private int deleteLineColor = Color.parseColor("#999999");

    public StyleTextView(Context context) {
        super(context);
        init(context,null,0);
    }

    public StyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public StyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StyleTextView, defStyleAttr, 0);
        deleteLineColor = typedArray.getColor(R.styleable.StyleTextView_widget_delete_line_color,deleteLineColor);
        typedArray.recycle();
    }

    /**
     * Size and color take -1 to mean no change, and each boolean flag adds its span only when
     * true.
     */
    private void setChange(String changeText, int size, int color, boolean deleteLine, boolean isBold, boolean isItalic) {
        boolean isSetted = false;
        int listLen = changeStyleList.size();
        for (int i = 0; i < listLen; i++) {
            ChangeStyle changeStyle = changeStyleList.get(i);
            // Text already in the list gets its stored style laid on again over its stored range,
            // and the arguments of this call are not used.
            if (changeText.equals(changeStyle.changeText)) {
                changeStyle(changeStyle.start, changeStyle.end, changeStyle.textSize, changeStyle.textColor,
                        changeStyle.deleteLine, changeStyle.bold, changeStyle.italic);
                isSetted = true;
                break;
            }
        }
        if (!isSetted){
            // Only the first occurrence is styled, and a missing substring gives start -1, which
            // the check below rejects, so nothing is applied or recorded. For originText Price 99
            // and changeText 99, start is 6 and end is 8.
            int start = originText.toString().indexOf(changeText);
            int end = start + changeText.length();
            if (start >= 0 && end >= 0 && start <= end) {
                changeStyle(start, end, size, color, deleteLine, isBold, isItalic);
                ChangeStyle changeStyle = new ChangeStyle(changeText, start, end, size, color, deleteLine, isBold, isItalic);
                changeStyleList.add(changeStyle);
            }
        }
    }


    private void changeStyle(int start, int end, int size, int color, boolean deleteLine, boolean isBold, boolean isItalic) {
        if (size != -1) {
            // The size is given in sp and converted to pixels before it becomes an absolute size.
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(getContext(), size)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (color != -1) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (deleteLine) {
            spannableString.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Strikethrough also recolours the range with deleteLineColor, in addition to any
            // colour passed in.
            spannableString.setSpan(new ForegroundColorSpan(deleteLineColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (isBold) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (isItalic) {
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns this so the change calls can chain; each call starts the styling over from plain
     * text.
     */
    public StyleTextView setOriginText(String originText) {
        this.originText = originText;
        spannableString = new SpannableString(this.originText);
        changeStyleList = new ArrayList<>();
        return this;
    }

    /**
     * Italic is always false here; the five-argument changeSizeAndColor is the one that sets
     * italic.
     */
    public StyleTextView changeAll(String changeText, int size, int color, boolean deleteLine, boolean isBold) {
        setChange(changeText, size, color, deleteLine, isBold, false);
        return this;
    }

    public StyleTextView changeSize(String changeText, int size) {
        setChange(changeText, size, -1, false, false, false);
        return this;
    }

    public StyleTextView changeColor(String changeText, int color) {
        setChange(changeText, -1, color, false, false, false);
        return this;
    }

    public StyleTextView changeLine(String changeText, boolean deleteLine) {
        setChange(changeText, -1, -1, deleteLine, false, false);
        return this;
    }

    public StyleTextView changeBold(String changeText, boolean isBold) {
        setChange(changeText, -1, -1, false, isBold, false);
        return this;
    }

    public StyleTextView changeSizeAndColor(String changeText, int size, int color) {
        setChange(changeText, size, color, false, false, false);
        return this;
    }

    public StyleTextView changeSizeAndColor(String changeText, int size, int color, boolean isBold) {
        setChange(changeText, size, color, false, isBold, false);
        return this;
    }

    public StyleTextView changeSizeAndColor(String changeText, int size, int color, boolean isBold, boolean isItalic) {
        setChange(changeText, size, color, false, isBold, isItalic);
        return this;
    }

    /**
     * Passes the whole original text as the substring, so it matches at index 0 and strikes
     * through all of it, and it is recorded like any other change.
     */
    public StyleTextView setDeleteLine() {
        changeLine(String.valueOf(originText), true);
        return this;
    }


    /**
     * Shows the text with every span set since setOriginText.
     */
    public void doChange() {
        setText(spannableString);
    }

    /**
     * Record of one applied style with its range, so a repeated changeText can be styled again
     * without searching the text.
     */
    private class ChangeStyle {
        private String changeText;
        private int start;
        private int end;
        private int textSize;
        private int textColor;
        private boolean deleteLine;
        private boolean bold;
        private boolean italic;

        private ChangeStyle(String changeText, int start, int end, int textSize, int textColor, boolean deleteLine, boolean isBold,boolean isItalic) {
            this.changeText = changeText;
            this.start = start;
            this.end = end;
            this.textSize = textSize;
            this.textColor = textColor;
            this.deleteLine = deleteLine;
            this.bold = isBold;
            this.italic = isItalic;
        }

    }
}
