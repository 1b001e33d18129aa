/*
 * A text view that appends a non-breaking space squeezed to half width after the text, giving the
 * last character a small right-side gap, while getText still returns the text as given.
 */
package com.allavio.mall.common.widget.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.allavio.mall.common.widget.EpetTextView;

/***
 * 最后一个字符右侧间隔缩放TextView
 */
public class LastSpacingTextView extends EpetTextView {

    private CharSequence text = "";
    private float SCALE_X = 0.5F;

    public LastSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 在代码中创建时被调用
    public LastSpacingTextView(Context context) {
        this(context, null);
    }

    // 在布局中使用TextView（Xml文件中加入TextView的节点）时，被调用
    public LastSpacingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every setText overload that reaches this one goes through bindData, so the trailing space is
     * added however the text is set; the buffer type argument is ignored.
     */
    public void setText(CharSequence text, BufferType type) {
        bindData(text);
    }

    public void setTextContent(CharSequence text){
        bindData(text);
    }

    private void bindData(CharSequence text){
        this.text = text;
        applyLastLetterSpacing();
    }


    public CharSequence getText() {
        return this.text;
    }

    // 在末尾追加一个横向缩放的不换行空格作为最后字符的间隔
    private void applyLastLetterSpacing() {
        if(text == null){
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Only the characters are copied, so any spans on the given text are not kept.
        for (int i = 0; i < text.length(); i++) {
            builder.append(""+text.charAt(i));
        }
        builder.append("\u00A0");
        SpannableString spannableString = new SpannableString(builder.toString());

        ScaleXSpan span = new ScaleXSpan(SCALE_X);
        // The scale span covers only the appended last character.
        spannableString.setSpan(span, builder.toString().length()-1,builder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        super.setText(spannableString,BufferType.SPANNABLE); // 调用父类的setText方法

    }
}
