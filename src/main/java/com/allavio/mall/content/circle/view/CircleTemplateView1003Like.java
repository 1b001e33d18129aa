/*
 * Shows a vertical block of text with an optional divider below it, used to list the users who
 * liked an item. Callers either pass prebuilt styled text through setText or a user list through
 * setBean, which joins the nicknames. setShowDivider toggles the divider on its own. Every
 * constructor runs initView before any setter can be called, and each setter relies on the views
 * that initView looks up.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleUserBean;

import java.util.List;

public class CircleTemplateView1003Like extends LinearLayout {
    private EpetTextView contentView;

    public CircleTemplateView1003Like(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1003Like(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1003Like(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.START|Gravity.TOP);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1003_like_layout,this,true);
        contentView = findViewById(R.id.content_circle_1003_like_content);
        dividerView = findViewById(R.id.content_circle_1003_like_divider);
        // LinkMovementMethod makes clickable spans in text passed to setText respond to taps.
        // Without it, those spans still render but ignore touches.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Assigned in initView, which every constructor calls, so setShowDivider can use it right
     * after construction.
     */
    private View dividerView;

    public void setShowDivider(boolean showDivider) {
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
    }
    public void setText(SpannableStringBuilder content){
        if(content == null){
            this.contentView.setText("");
        }else{
            this.contentView.setText(content);
        }
    }

    public void setBean(List<CircleUserBean> praateInfo) {
        // A null or empty list returns early and leaves whatever text was shown before untouched.
        if(praateInfo == null || praateInfo.isEmpty()){
            return;
        }
        StringBuilder contentBuilder = new StringBuilder();
        for(CircleUserBean bean : praateInfo){
            // Each nickname is followed by a comma, so users named a and b produce "a,b,".
            contentBuilder.append(bean.getNickname()).append(",");
        }
        contentView.setText(contentBuilder);
    }
}
