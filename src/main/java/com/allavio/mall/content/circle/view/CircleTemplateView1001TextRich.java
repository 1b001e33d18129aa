/*
 * Shows a post's mixed rich content in a vertical, top-start container holding a MixTextView.
 * setBean passes the bean's jsonArray straight to the view's setText, and setOnClickListener puts
 * the same listener on both the container and the text view so a tap on either reaches it.
 * showMenuListDialog is public and opens a one-item dialog that dismisses itself and shows a
 * toast.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001TextRich;

public class CircleTemplateView1001TextRich extends LinearLayout {
    private final int layoutRes = R.layout.content_circle_template_1001_text_rich_layout;
    private MixTextView textView;

    public CircleTemplateView1001TextRich(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001TextRich(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001TextRich(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Orientation and gravity are set before inflating, so the inflated children stack
        // vertically from the top-start corner.
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.TOP | Gravity.START);
        LayoutInflater.from(context).inflate(layoutRes, this, true);
        textView = findViewById(R.id.content_circle_template_1001_text_rich);
    }

    public void setBean(CircleTemplate1001TextRich rich) {
        // The bean's field is read directly, so a null bean throws here.
        textView.setText(rich.jsonArray);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);
        textView.setOnClickListener(listener);
    }

    public void showMenuListDialog(View view) {
        String[] mutDefListString = {"复制"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // With one item in the list, which is always 0.
        builder.setItems(mutDefListString, (dialog, which) -> {
            dialog.dismiss();
            //如果点了第一个选项
            showToast("复制成功");
        });
        builder.create().show();
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
