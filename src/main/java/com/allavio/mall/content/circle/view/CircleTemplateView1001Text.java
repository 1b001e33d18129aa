/*
 * Shows a rich-text body with a separate "more" view, which appears only when the measured text
 * runs past mMaxLineDefault lines and forever-open mode is off. initView inflates the layout and
 * wires a long-press copy menu and a line-count listener. setBean stores the trimmed text for
 * copying and renders it, and taps on highlighted spans come back through textOnclickEvent. That
 * method parses the span payload as JSON into a target and navigates to it. setOnClickListener
 * forwards one listener to the container, the text and the more view.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.rich.listener.HighTextOnclickListener;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Text;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;

public class CircleTemplateView1001Text extends FrameLayout implements HighTextOnclickListener{
    private LinearLayout layoutView;
    private EpetTextView textView;
    private EpetTextView textMoreView;
    private String mCopyText;

    public CircleTemplateView1001Text(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Text(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Text(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //设置当前View 文字默认最少显示的行数
    public final int mMaxLineDefault = 5;
    //设置长文字 - 是否支持一直展开 不再进行收缩
    private boolean isForeverOpen = false;

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_text_layout,this,true);
        layoutView = findViewById(R.id.content_circle_template_1001_layout);
        textMoreView = findViewById(R.id.content_circle_template_1001_text_more);
        textView = findViewById(R.id.content_circle_template_1001_text);
        // Long press opens the copy menu; returning false reports the long press as not consumed.
        textView.setOnLongClickListener((view) -> {
            showMenuListDialog(view);
            //你没看错
            return false;
        });
        // Runs each time the text view reports a measured line count, so the more view's
        // visibility follows every new text rather than being set once.
        textView.setOnTextMeasuredLineListener((view,lineCount ) -> {
            if(isForeverOpen){
                textMoreView.setVisibility(GONE);
            }else{
                textMoreView.setVisibility(lineCount > mMaxLineDefault ? VISIBLE :GONE);
            }
        });
    }

    /**
     * 这个方法决定 长TEXT 是否支持一直展开 不再收缩
     * **/
    public void setForeverOpen(boolean forever){
        // Takes effect at the next line measurement; the more view's current visibility is not
        // changed here.
        isForeverOpen=forever;
    }

    public void setMaxLine(int line){
        //目前是直接设置了View的行 我们测量了默认行 会自动计算 是否数量超过mMaxLineDefault 行 如果超过 会显示"全文"
        if(textView!=null){
            textView.setMaxLines(line);
        }
    }

    public void setBean(CircleTemplate1001Text templateBean, ArrayList<AtUserBean> textBeanList){
        // getText must be non-null; the trimmed string is what is both displayed and copied.
        String text =templateBean.getText().trim() ;
        mCopyText=text;
        // This view is registered as the highlight click handler, so tapped spans land in
        // textOnclickEvent.
        textView.setRichText(text, 420, textBeanList, this);
    }

    public void setPaddingTop(int paddingValue){
        if(layoutView!=null){
            // Replaces all four paddings, so any left, right or bottom padding on layoutView is
            // reset to zero.
            layoutView.setPadding(0, paddingValue, 0, 0);
        }
    }

    @Override
    public void textOnclickEvent(String text) {
        // The span text must be a JSON object string; it is parsed with fastjson and the target
        // then navigates from this view's context.
        EpetTargetBean target = new EpetTargetBean();
        target.parse(JSON.parseObject(text));
        target.go(getContext());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Also set on both child views, so taps on the text or the more view reach the same
        // listener as taps elsewhere on this view.
        super.setOnClickListener(l);
        textView.setOnClickListener(l);
        textMoreView.setOnClickListener(l);
    }

    /**
     * 调用系统自带dialog布局示例
     */
    public void showMenuListDialog(View view) {
        // The menu has one item, so any selection means copy.
        final String[] items = {"复制"};
        //创建一个builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        //设置builder
        builder.setItems(items, (dialog, which) -> {
            dialog.dismiss();
            // Copies mCopyText, the trimmed text from the last setBean, which is still null if
            // setBean was never called.
            StringUtils.copyText(getContext(),mCopyText);
            showToast("复制成功");
        });
        //展示Dialog
        builder.create().show();
    }

    private void showToast(String message){
        Toast.makeText(getContext()  , message, Toast.LENGTH_SHORT).show();
    }




}
