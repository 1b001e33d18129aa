/*
 * Lays out one reply row: an icon beside a text view, with 12dp of padding on the left and right.
 * setIconView and setText fill the two parts independently. setOnLongClickTextListener attaches a
 * long-press handler to the text view only, so long presses on the icon or the padding do not
 * reach it.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

public class CircleTemplateView1003Reply extends LinearLayout {
    private EpetImageView iconView;
    private EpetTextView textView;

    public CircleTemplateView1003Reply(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1003Reply(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1003Reply(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        // dip2px converts 12dp to pixels for the current screen density, and the result is used
        // for both side paddings.
        int padding = ScreenUtils.dip2px(context, 12.0f);
        super.setPadding(padding, 0, padding, 0);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1003_reply_layout, this, true);
        iconView = findViewById(R.id.content_circle_1003_reply_icon);
        textView = findViewById(R.id.content_circle_1003_reply_content);
        // Lets clickable spans inside the reply text passed to setText react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setIconView(ImageBean icon) {
        iconView.setImageBean(icon);
    }

    public void setText(SpannableStringBuilder content) {
        // A null argument sets the text to an empty string, so the previous reply never stays on
        // screen.
        if (content == null) {
            textView.setText("");
        } else {
            textView.setText(content);
        }
    }

    public void setOnLongClickTextListener(View.OnLongClickListener listener) {
        if (textView != null) {
            textView.setOnLongClickListener(listener);
        }
    }

}
