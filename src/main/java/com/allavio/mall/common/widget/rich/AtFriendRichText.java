/*
 * Decorator that first lets the wrapped IRichText build the Spannable, then finds every "@name"
 * run and colours it. The n-th match takes its click data from the n-th AtUserBean in the list.
 * When a HighTextOnclickListener is set, each match also gets a click span that routes taps back
 * through textOnClickEvent to the listener. The highlight colour is read as each span is created,
 * so setTextColor only affects later analysis calls.
 */
package com.allavio.mall.common.widget.rich;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.widget.rich.listener.HighTextOnclickListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析文本中的 @ 内容并高亮
 */
public class AtFriendRichText extends TextHighDecoratorRichText {

    private static final Pattern AT_PATTERN = Pattern.compile("@(\\S+)");
    private ArrayList<AtUserBean> mAtUserBeans;

    /**
     * @param richText 构造装饰者
     */
    public AtFriendRichText(IRichText richText) {
        super(richText);
    }

    /**
     * 含有@风格内容
     * @param richText 构造装饰者
     * @param list 按 @ 在内容中出现的顺序排列的@人员集合
     */
    public AtFriendRichText(IRichText richText, ArrayList<AtUserBean> list) {
        super(richText);
        // A null list becomes empty; the one-argument constructor leaves the list null, which
        // parseAt also tolerates.
        this.mAtUserBeans = list == null ? new ArrayList<AtUserBean>() : list;
    }

    /**
     * 存在点击回调时使用
     * @param richText 构造装饰者
     * @param list 按 @ 在内容中出现的顺序排列的@人员集合
     * @param mHighTextOnclickListener 点击监听事件回调
     */
    public AtFriendRichText(IRichText richText, ArrayList<AtUserBean> list, HighTextOnclickListener mHighTextOnclickListener) {
        this(richText, list);
        this.mHighTextOnclickListener = mHighTextOnclickListener;
    }

    @Override
    public void describe() {
        super.describe();
    }

    /**
     * 先由被装饰对象解析文本，再解析其中的 @ 内容
     * @param text 聊天内容
     */
    @Override
    public Spannable analysis(Context context, String text) {
        describe();
        // Any spans added by the wrapped object, such as smiley images, are copied into the
        // builder and kept alongside the @ spans.
        return parseAt(super.analysis(context, text));
    }

    /**
     * 点击 @ 内容后的回调
     */
    @Override
    public void textOnClickEvent(String content) {
        // parseAt creates click spans only when the listener is non-null, so that is the only
        // route that reaches this call safely.
        mHighTextOnclickListener.textOnclickEvent(content);
    }

    /**
     * 解析 @ 内容
     * @param spannable 待解析的内容
     */
    public Spannable parseAt(Spannable spannable) {
        SpannableStringBuilder msp = new SpannableStringBuilder(spannable);

        // The replacement inserts the matched text in place of itself, so len stays 0 and
        // start/end equal the matcher offsets; for "hi @Tom" the span covers 3 to 7.
        int len = 0;
        int index = 0;
        Matcher matcher = AT_PATTERN.matcher(spannable);
        while (matcher.find()) {
            String matchS = matcher.group();
            int start = matcher.start() - len;
            int end = start + matchS.length();
            msp.replace(matcher.start() - len, matcher.end() - len, matchS);
            len += matcher.end() - matcher.start() - matchS.length();
            // 设置@样式
            AtUserForegroundColorSpan colorSpan = new AtUserForegroundColorSpan(mTextColor);
            colorSpan.name = matchS;
            // Matches beyond the list size keep a null clickContent, so their click spans do
            // nothing when tapped.
            if(mAtUserBeans != null && !mAtUserBeans.isEmpty() && (index < mAtUserBeans.size())){
                colorSpan.clickContent = mAtUserBeans.get(index).getOnClickData();
            }
            msp.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //存在点击监听时，设置点击对象
            if(mHighTextOnclickListener != null){
                MyClickSpan clickSpan = new MyClickSpan(mTextColor, colorSpan.clickContent) {
                    @Override
                    public void spanOnClick(String relationString) {
                        //点击后回调当前对象
                        textOnClickEvent(relationString);
                    }
                };
                msp.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //获取下一下角标
            index++;
        }
        return msp;
    }

    /**
     * Default highlight colour, read when each span is created in parseAt.
     */
    private int mTextColor = Color.parseColor("#f8a300");
    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }
}
