/*
 * Post text block that renders rich text with mentions and highlights, copies the text on long
 * press and opens a target page when a highlight is tapped. bindData stores the trimmed text that
 * the copy dialog later reads, so the dialog copies whatever was bound last. Click listeners set
 * on this view are also set on the inner text view.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

/**
 * 晒一晒 模板内容 文本
 */
public class CircleTemplateView1001Text1 extends FrameLayout implements HighTextOnclickListener {
    private EpetTextView textView;
    private FrameLayout layoutView;
    /**
     * Trimmed text from the last bindData; it is null until the first bind.
     */
    private String mCopyText;

    public CircleTemplateView1001Text1(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Text1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Text1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_text_1_layout, this, true);
        layoutView = findViewById(R.id.content_circle_template_1001_1_layout);
        textView = findViewById(R.id.content_circle_template_1001_text_1);
        textView.setOnLongClickListener(view -> {
            showMenuListDialog(view);
            // Returning false leaves the long press unconsumed after the dialog is shown.
            return false;
        });
    }

    /**
     * @param bean 文本
     */
    public void bindData(CircleTemplate1001Text bean, ArrayList<AtUserBean> mAtList) {
        // The bean's text must be non-null, since trim is called on it directly.
        mCopyText = bean.getText().trim();
        // The trimmed text goes to the rich renderer with the mention list, and this view serves
        // as the highlight click callback.
        textView.setRichText(mCopyText, 420, mAtList, this);
    }

    /**
     * 顶部内边距
     */
    public void setPaddingTop(int paddingTop) {
        if (layoutView != null) {
            // Only the top padding is applied; left, right and bottom are reset to 0.
            layoutView.setPadding(0, paddingTop, 0, 0);
        }
    }

    @Override
    public void textOnclickEvent(String targetStr) {
        EpetTargetBean bean = new EpetTargetBean();
        // The highlight payload is a JSON string, parsed with fastjson into a target bean that
        // then navigates from this view's context.
        bean.parse(JSON.parseObject(targetStr));
        bean.go(getContext());
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
        // Setting the listener on the text view as well makes a tap on the text run the same
        // listener as a tap on the frame.
        textView.setOnClickListener(l);
    }

    // 文本长按弹窗
    public void showMenuListDialog(View view) {
        String[] copyTitles = {"复制"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(getContext());
        // The dialog has one item, so any selection copies the stored text and shows a short
        // toast.
        listDialog.setItems(copyTitles, (dialog, which) -> {
            dialog.dismiss();
            StringUtils.copyText(getContext(), mCopyText);
            showToast("复制成功");
        });
        listDialog.create().show();
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
