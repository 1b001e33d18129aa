/*
 * Renders a post's text as rich text capped to a line limit, shows a "more" row only when the
 * measured text runs past that limit, and offers a one-item copy dialog on long press. bindData
 * stores the trimmed text for copying and hands it, with the mentioned users, to the text view,
 * and taps on highlighted spans come back through textOnclickEvent. The line limit in
 * mMaxLineDefault is shared between setMaxLine and the measure callback.
 */
package com.allavio.mall.content.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.rich.listener.HighTextOnclickListener;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Text;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;

public class CircleTemplateView1001Text2 extends FrameLayout implements HighTextOnclickListener {
    private LinearLayoutCompat layoutView;
    private EpetTextView textView;
    private View moreGroupView;
    private EpetTextView textMoreView;
    private String mCopyText;
    /**
     * Current line limit, kept within 3 to 12 by setMaxLine; field initialisers run before the
     * constructor body, so initView already sees 3 here.
     */
    public int mMaxLineDefault = 3;

    public CircleTemplateView1001Text2(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Text2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Text2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_text_layout_, this, true);
        layoutView = findViewById(R.id.content_circle_template_1001_2_layout);
        textView = findViewById(R.id.content_circle_template_1001_2_text);
        moreGroupView = findViewById(R.id.content_circle_template_1001_text_2_more_group);
        textMoreView = findViewById(R.id.content_circle_template_1001_text_2_more);
        // Long press opens the copy dialog, which copies whatever the latest bindData stored in
        // mCopyText.
        textView.setOnLongClickListener((view)->{
           showMenuListDialog(view);
           return false;
        });

        setMaxLine(mMaxLineDefault);
        // Once the text view has measured its lines, the more row shows only when the count
        // exceeds the limit: with a limit of 3, three lines hide it and four lines show it.
        textView.setOnTextMeasuredListener((textViews, maxLines) -> {
            moreGroupView.setVisibility(maxLines <= mMaxLineDefault ? GONE : VISIBLE);
            textMoreView.setVisibility(maxLines > mMaxLineDefault ? VISIBLE : GONE);
        });
    }

    public void setMaxLine(int maxLine){
        // Clamps to 3..12, so setMaxLine(1) stores 3, setMaxLine(20) stores 12 and setMaxLine(5)
        // stores 5.
        mMaxLineDefault = Math.max(3,Math.min(maxLine, 12));
        if(textView != null)
            textView.setMaxLines(maxLine);
    }

    public void bindData(CircleTemplate1001Text bean, ArrayList<AtUserBean> atUserBeanArrayList){
        // Trimmed once so the shown text and the copied text are the same; if getText() returns
        // null, trim() throws a NullPointerException.
        mCopyText = bean.getText().trim();
        textView.setRichText(mCopyText, 420, atUserBeanArrayList, this);
    }

    public void setPaddingTop(int padding){
        if(layoutView != null)
            layoutView.setPadding(0, padding, 0, 0);
    }

    @Override
    public void textOnclickEvent(String target) {
        // Parses the span's target string as a JSON object, fills a target bean from it and lets
        // that bean open its destination with this view's context.
        EpetTargetBean bean = new EpetTargetBean();
        bean.parse(JSON.parseObject(target));
        bean.go(getContext());
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onLongClickListener) {
        super.setOnClickListener(onLongClickListener);
        textView.setOnClickListener(onLongClickListener);
        moreGroupView.setOnClickListener(onLongClickListener);
    }

    public void showMenuListDialog(View view) {
        String[] mutDefListString = {"复制"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog has a single item, so which is always 0 and is not checked.
        builder.setItems(mutDefListString, (dialog, which) -> {
            dialog.dismiss();
            //如果点了第一个选项
            StringUtils.copyText(getContext(), mCopyText);
            showToast("复制成功");
        });
        builder.create().show();
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
