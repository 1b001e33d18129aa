/*
 * Builds an icon confirmation dialog whose main message can have chosen words colored, bolded or
 * underlined. Callers set the message and a list of TextStyleBuilder entries. When the content
 * view is built, setStyleText scans the message for every occurrence of each entry's text and
 * attaches spans there; with no entries it falls back to plain text. The secondary message, icon
 * and confirm action bar are plain settings read once at build time. TextStyleBuilder is a small
 * chainable holder for one word and its decorations.
 */
package com.allavio.android.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.BaseDialogBuilder;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.DisplayHelper;
import com.allavio.android.app.dialog.widget.DialogConfirmActionView;

import java.util.ArrayList;

/**
 * 可以为提示中的某个指定的词语设置样式
 */
public class ConfirmDialogStyleMessageIconBuilder extends BaseDialogBuilder<ConfirmDialogStyleMessageIconBuilder> {
    //提示消息内容
    private String message;
    //副标题
    private String subMessage;
    /**
     * Shared by the main and the secondary text.
     */
    private int textGravity = Gravity.CENTER;
    //主标题默认行距
    private int titleLineHeight = 3;
    //副标题默认行距
    private int subTitleLineHeight = 3;

    /**
     * Default colors; the setters accept any ARGB int in their place.
     */
    private int titleColor = Color.parseColor("#333333");
    private int subTitleColor = Color.parseColor("#666666");

    //图标
    private int tipIcon;

    //针对内容中的文本设置的样式
    private ArrayList<TextStyleBuilder> textStyles;

    /**
     * 实例
     */
    public static ConfirmDialogStyleMessageIconBuilder newInstance() {
        return new ConfirmDialogStyleMessageIconBuilder();
    }

    /**
     * Private, so instances come only from newInstance.
     */
    private ConfirmDialogStyleMessageIconBuilder() {
    }


    public ConfirmDialogStyleMessageIconBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogStyleMessageIconBuilder setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    public ConfirmDialogStyleMessageIconBuilder setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    /**
     * Values below 10 become 10, so the field default of 3 survives only if this setter is never
     * called. For example, setTitleLineHeight(3) stores 10.
     */
    public ConfirmDialogStyleMessageIconBuilder setTitleLineHeight(int titleLineHeight) {
        titleLineHeight = Math.max(titleLineHeight, 10);
        this.titleLineHeight = titleLineHeight;
        return this;
    }

    /**
     * The same floor of 10 applies to the secondary line height.
     */
    public ConfirmDialogStyleMessageIconBuilder setSubTitleLineHeight(int subTitleLineHeight) {
        subTitleLineHeight = Math.max(subTitleLineHeight, 10);
        this.subTitleLineHeight = subTitleLineHeight;
        return this;
    }

    public ConfirmDialogStyleMessageIconBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public ConfirmDialogStyleMessageIconBuilder setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
        return this;
    }

    public ConfirmDialogStyleMessageIconBuilder setTipIcon(int tipIcon) {
        this.tipIcon = tipIcon;
        return this;
    }

    /**
     * 设置主内容中的某些文本的的颜色，样式等
     */
    public ConfirmDialogStyleMessageIconBuilder setTextStyles(ArrayList<TextStyleBuilder> textStyles) {
        // The list is kept by reference, so entries added to it before the view is built still
        // affect the styling.
        this.textStyles = textStyles;
        return this;
    }


    @Override
    protected View onCreateContentView(Context context, ViewGroup parent, Dialog mDialog) {
        // Here parent only supplies layout params; the returned view is attached by the caller.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_imp_message_icon_layout, parent, false);
        TextView content = contentView.findViewById(R.id.dialog_message_icon_content);
        TextView subContent = contentView.findViewById(R.id.dialog_message_icon_sub_message);
        ImageView icon = contentView.findViewById(R.id.dialog_message_icon);
        //设置文本的显示风格
        content.setGravity(textGravity);
        //修改文本的颜色
        content.setTextColor(titleColor);
        //设置主标题文本行距
        content.setLineSpacing(DisplayHelper.dp2px(context, titleLineHeight), 1.0f);
        //设置主标题文本
        setStyleText(content);

        //设置文本的显示风格
        subContent.setGravity(textGravity);
        //修改文本的颜色
        subContent.setTextColor(subTitleColor);
        //设置副标题文案的行距
        //noinspection SuspiciousNameCombination
        subContent.setLineSpacing(DisplayHelper.dp2px(context, subTitleLineHeight), 0f);
        // A null or empty secondary message is hidden with GONE; otherwise the view is made
        // visible and filled.
        if (TextUtils.isEmpty(subMessage)) {
            subContent.setVisibility(View.GONE);
        } else {
            subContent.setVisibility(View.VISIBLE);
            subContent.setText(subMessage);
        }

        //设置图标
        if (tipIcon != 0) {
            // Only a nonzero resource id replaces the layout's icon.
            icon.setImageDrawable(ContextCompat.getDrawable(context, tipIcon));
        }
        return contentView;
    }

    @Override
    protected View createBottomBar(Context context, ViewGroup parent, Dialog mDialog) {
        // The action bar is bound to this builder and configured from the inherited buttonBuilder.
        DialogConfirmActionView bottomBar = new DialogConfirmActionView(context);
        bottomBar.bindDialog(this);
        bottomBar.apply(buttonBuilder);
        return bottomBar;
    }

    /**
     * With a null or empty style list, message is set unchanged. Otherwise every entry with
     * non-empty text is searched for across the whole message, and each match gets that entry's
     * spans. In that case message must be non-null, because indexOf is called on it.
     */
    private void setStyleText(TextView textView) {
        if (null == textStyles || textStyles.isEmpty()) {
            textView.setText(message);
        } else {
            int size = textStyles.size();
            SpannableString spannableString = new SpannableString(message);
            // index is not reset for each entry. Each search loop ends only when indexOf returns
            // -1, and indexOf treats a negative start as 0, so every entry scans from the
            // beginning.
            int index = 0;
            for (int I = 0; I < size; I++) {
                TextStyleBuilder stylebuilder = textStyles.get(I);
                String style = stylebuilder.getStyleText();
                // Empty text is skipped because indexOf("") matches at the current index, and a
                // step of length 0 would never advance, looping forever.
                if (TextUtils.isEmpty(style)) {
                    continue;
                }
                int len = style.length();
                //设置颜色
                while (true) {
                    // For example, with message "pay 10 now, 10 later" and style "10" (len 2), the
                    // search finds 4 and spans [4, 6), moves to 6, finds 12 and spans [12, 14),
                    // then moves to 14, gets -1 and stops.
                    index = message.indexOf(style, index);
                    if (index < 0) {
                        break;
                    }
                    // A color of 0 counts as not set, so no color span is added.
                    if (stylebuilder.getStyleTextColor() != 0) {
                        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of a match takes
                        // the span, while text inserted at its end does not.
                        spannableString.setSpan(new ForegroundColorSpan(stylebuilder.getStyleTextColor()), index, index + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    if (stylebuilder.isBold()) {
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    if (stylebuilder.isUnderscore()) {
                        spannableString.setSpan(new UnderlineSpan(), index, index + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Stepping by the full length gives non-overlapping matches: "aa" in "aaa" is
                    // styled only at index 0.
                    index += len;
                }
            }
            // Spans from different entries may cover the same characters and all apply, such as
            // one bold entry and one colored entry for the same word.
            textView.setText(spannableString);
        }
    }

    @Override
    public ConfirmDialogStyleMessageIconBuilder getBuilder() {
        return this;
    }


    /**
     * Describes one word to decorate: its text, a color (0 for none), and bold and underline
     * flags. Each setter returns this for chaining.
     */
    public static class TextStyleBuilder {
        private String styleText;
        private boolean isUnderscore;//下划线
        private boolean isBold;//是否加粗
        private int styleTextColor;

        public TextStyleBuilder() {
        }

        public String getStyleText() {
            return styleText;
        }

        public TextStyleBuilder setStyleText(String styleText) {
            this.styleText = styleText;
            return this;
        }

        public boolean isUnderscore() {
            return isUnderscore;
        }

        public TextStyleBuilder setUnderscore(boolean underscore) {
            isUnderscore = underscore;
            return this;
        }

        public boolean isBold() {
            return isBold;
        }

        public TextStyleBuilder setBold(boolean bold) {
            isBold = bold;
            return this;
        }

        public int getStyleTextColor() {
            return styleTextColor;
        }

        public TextStyleBuilder setStyleTextColor(int styleTextColor) {
            this.styleTextColor = styleTextColor;
            return this;
        }
    }


}
