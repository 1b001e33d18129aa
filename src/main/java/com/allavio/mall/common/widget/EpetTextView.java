/*
 * Text view helpers for showing prices, struck-through text, and rich text with emoji and @
 * mentions. Prices are built as spans so that the ¥ sign and the decimals can take their own size.
 * Rich text goes through a chain of parsers, each wrapping the previous one, and the result is set
 * as clickable spannable text. Measured-line callbacks are adapted onto the base class's listener.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.widget.rich.AtFriendRichText;
import com.allavio.mall.common.widget.rich.ConcretRichText;
import com.allavio.mall.common.widget.rich.SmileRichText;
import com.allavio.mall.common.widget.rich.listener.HighTextOnclickListener;
import com.allavio.widget.textview.BaseTextView;

import java.util.ArrayList;

public class EpetTextView extends BaseTextView {

    public EpetTextView(Context context) {
        super(context);
        initViews(context);
    }

    public EpetTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EpetTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

    }

    /**
     * 设置价格，内容为空时隐藏控件
     *
     * @param price 价格的字符串
     * @param size 字体大小
     */
    public void setPriceTextGone(String price, int size){
        // An empty price hides the view, and a non-empty one shows it again, so a reused view is
        // not left hidden.
        if(TextUtils.isEmpty(price)){
            super.setVisibility(View.GONE);
        }else {
            super.setVisibility(View.VISIBLE);
            setPriceText(price, size);
        }
    }

    /**
     * 设置价格
     *
     * @param price 价格的字符串
     * @param size 字体大小
     */
    public void setPriceText(String price, int size) {
        if (TextUtils.isEmpty(price)) {
            super.setText("");
            return;
        }
        // For example, 12.5 becomes ¥12.5, and the ¥ and the size are then handed to
        // setTextAssSize.
        price = String.format("¥%s", price);
        setTextAssSize(price, "¥", size);
    }

    /**
     * 设置价格，¥符号和小数部分使用指定字号
     * @param price 需要设置的值
     * @param bold  整数部分是否需要加粗
     * @param size ¥符号和小数部分的字体大小
     */
    public void setPrice(String price, boolean bold, int size){
        // Normalises the text first: null or empty gives ¥0.00, and 12 becomes ¥12 and then
        // ¥12.00, so there is always a ¥ at index 0 and at least one dot.
        if (TextUtils.isEmpty(price)) {
            price = "¥0.00";
        }
        if(!price.startsWith("¥")){
            price = "¥" + price;
        }
        if(!price.contains(".")){
            price = price + ".00";
        }
        // For ¥12.00 the dot is at index 3: index 0 takes the size, 1 to 3 is bolded when asked,
        // and 3 to 6 (.00) takes the size, with true meaning the size is in dp.
        final int point = price.indexOf(".");
        SpannableStringBuilder span = new SpannableStringBuilder(price);
        span.setSpan(new AbsoluteSizeSpan(size, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (bold){
            span.setSpan(new StyleSpan(Typeface.BOLD), 1, point, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        span.setSpan(new AbsoluteSizeSpan(size, true), point, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        super.setText(span);
    }

    public void setDelete(boolean isDelete) {
        if (isDelete) {
            // setFlags replaces every paint flag at once, so anti-aliasing has to be turned back
            // on afterwards.
            getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            getPaint().setFlags(0);
        }
        getPaint().setAntiAlias(true);//去锯齿
    }

    /**
     * 文字测量出行数后回调行数
     */
    public interface OnTextMeasuredLineListener {
        void onTextMeasuredLine(int lines);
    }

    public void setOnTextMeasuredLineListener(OnTextMeasuredLineListener listener) {
        // Adapts the lines-only listener to the base listener, which also receives the view.
        setOnTextMeasuredListener((textView, lines) -> listener.onTextMeasuredLine(lines));
    }

    public void setOnTextMeasuredLineListener(OnTextMeasuredListener listener) {
        setOnTextMeasuredListener(listener);
    }

    /**
     * 显示source，其中的needle加删除线
     */
    public void setTextAssDelete(String source, String needle) {
        SpannableStringBuilder span = new SpannableStringBuilder(source);
        // Only the first match is struck through; if there is no match, the source is shown plain.
        int index = source.indexOf(needle);
        if (index >= 0) {
            span.setSpan(new StrikethroughSpan(), index, index + needle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        super.setText(span);
    }

    /**
     * 设置富文本信息
     *
     * @param endText 需要处理的值
     */
    public void setRichText(String endText) {
        setRichText(endText, 0);
    }

    /**
     * 设置富文本信息，主要是将表情处理掉
     *
     * @param endText 内容
     * @param emojiSize 表情大小
     */
    public void setRichText(String endText, int emojiSize) {
        setRichText(endText, emojiSize, null, null);
    }

    /**
     * 设置有@功能的文字
     *
     * @param endText 内容
     * @param atUsers @人物信息
     */
    public void setRichText(String endText, ArrayList<AtUserBean> atUsers) {
        setRichText(endText, 0, atUsers, null);
    }

    /**
     * 设置富文本信息
     *
     * @param endText   内容
     * @param emojiSize 表情大小
     * @param atUsers   @人物信息
     * @param listener  监听
     */
    public void setRichText(String endText, int emojiSize, ArrayList<AtUserBean> atUsers, HighTextOnclickListener listener) {
        // Empty text clears the view without changing the movement method.
        if (TextUtils.isEmpty(endText)) {
            setText("");
            return;
        }
        // Decorator chain: ConcretRichText is the base, SmileRichText wraps it with emojiSize, and
        // AtFriendRichText wraps both with the @ users and the click listener and is the one
        // analysed.
        ConcretRichText concretRichText = new ConcretRichText();
        SmileRichText smileRichText = new SmileRichText(concretRichText, emojiSize);
        AtFriendRichText atFriendRichText = new AtFriendRichText(smileRichText, atUsers, listener);
        final Spanned controlSpan = atFriendRichText.analysis(getContext(), endText);
        setText(controlSpan, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes clickable spans respond to taps, and a transparent highlight
        // hides the colour shown while a span is pressed.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }
}
