/*
 * Renders a remind item's content list as one span-styled string. Images become inline image
 * spans, and text runs get color, size, an optional underline, an optional arrow icon and a click
 * handler. setText(List) builds a SpannableStringBuilder, keeps it in a field and passes it to
 * TextView. Network images load asynchronously through HtmlImageGetter, and loadBitmapSucceed sets
 * the same builder again so the loaded drawables are laid out. Pieces are joined with single
 * spaces, and a space also follows the last piece.
 */
package com.allavio.bone.remind.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.chat.R;
import com.allavio.bone.remind.bean.RemindContentItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.widget.html.HtmlImageGetter;
import com.allavio.widget.html.core.HtmlImageSpan;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

/**
 * 显示提醒内容的文本区域
 */
public class RemindTextView extends TextView implements HtmlImageGetter.OnNetBitmapLoadListener {
    /**
     * The text last built by setText(List). It is null after an empty list, so an image callback
     * that arrives late does nothing.
     */
    private SpannableStringBuilder builder;
    private final int resArrow = R.drawable.chat_icon_arrow_yellow;

    public RemindTextView(Context context) {
        super(context);
        init(context);
    }

    public RemindTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RemindTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Installed for every constructor, because without a LinkMovementMethod the
        // TargetClickableSpan ranges would not receive taps.
        super.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setText(final List<RemindContentItemBean> elements){
        // A null or empty list clears the text and drops the old builder.
        if(null == elements || elements.isEmpty()){
            builder = null;
            super.setText("");
            return;
        }
        final int size = elements.size();
        // A new builder is made on each call, and image callbacks from earlier lists then refresh
        // this one.
        builder = new SpannableStringBuilder();
        RemindContentItemBean element;
        for(int i = 0; i < size; i++){
            element = elements.get(i);
            if(element.isImage()){
                // 网络图片按1.2倍尺寸加载
                final ImageBean imageBean = element.getImage();
                // Sizes are scaled and then truncated. A 50x40 image is requested at 60x48.
                final HtmlImageGetter imageGetter = new HtmlImageGetter(this,
                        (int)(imageBean.getWidth()*1.2), (int)(imageBean.getHeight()*1.2));
                // 对图片进行裁剪和设置圆形角
                imageGetter.configTransformations(new CenterCrop(), new CircleTransformation());
                // When a network bitmap arrives, loadBitmapSucceed runs and redraws the text.
                imageGetter.setOnNetBitmapLoadListener(this);
                loadImage(builder, imageGetter, imageBean);
                builder.append(" ");
            }else if(element.isText() && !element.isEmptyText()){
                final int start = builder.length();
                builder.append(element.getContent());
                // 判断是否需要添加箭头
                if(element.showArrow()){
                    // 使用箭头文字代替
                    final int arrowStart = builder.length();
                    // The five placeholder characters are drawn as the arrow icon by the span set
                    // on just this range.
                    builder.append("arrow");
                    final int arrowEnd = builder.length();
                    builder.setSpan(new HtmlImageSpan(getContext(), resArrow),
                            arrowStart, arrowEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The range taken here includes the arrow, so the click, color, size and underline
                // spans below cover the icon as well as the text.
                final int end = builder.length();
                // 绑定单击事件
                if(null != element.getTarget()){
                    builder.setSpan(new TargetClickableSpan(element.getTarget()),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 设置字体颜色
                builder.setSpan(new ForegroundColorSpan(element.getTextColor()), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置字体大小
                builder.setSpan(new AbsoluteSizeSpan(element.getTextFont(), true), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 判断是否添加下划线
                if(element.showLine()){
                    builder.setSpan(new UnderlineSpan(), start, end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The space is added after the styled range has been measured, so it gets none of
                // this piece's spans.
                builder.append(" ");
            }
        }
        super.setText(builder);
    }

    /**
     * 加载图片
     */
    private void loadImage(final Editable text, final Html.ImageGetter imageGetter, final ImageBean bean){
        // When the getter returns no drawable, a bundled logo is shown instead. It is sized to the
        // image's own width and height, without the 1.2 scale.
        Drawable drawable = imageGetter.getDrawable(bean.getUrl());
        if(null == drawable){
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.chat_icon_logo_small);
            drawable.setBounds(0,0, bean.getWidth(), bean.getHeight());
        }
        int start = text.length();
        // 插入对象替换字符作为图片占位
        text.append(String.valueOf((char)0xFFFC));
        // 设置图片Span
        text.setSpan(new HtmlImageSpan(drawable, bean.getUrl()),
                start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 绑定单击事件
        if(null != bean.getTarget()){
            // The image is clickable only through the target held in its ImageBean, not the
            // piece's own target field.
            text.setSpan(new TargetClickableSpan(bean.getTarget()),
                    start, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    @Override
    public void loadBitmapSucceed() {
        // Setting the same builder again makes TextView lay out the newly loaded drawables.
        if(null != builder){
            // 重新设置文字以刷新图片
            super.setText(builder);
        }
    }
}
