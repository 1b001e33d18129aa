/*
 * Inflates an order bar with a text line and a button and fills both from a ChatOrderRemindBean
 * when bindData receives one. The bar becomes visible only through a non-null bind.
 */
package com.allavio.bone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.base.mvp.bean.ChatOrderRemindBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetTextView;

public class ChatOrderBarView extends ConstraintLayout {

    private EpetTextView mInfoText;

    private ButtonView mButton;

    public ChatOrderBarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChatOrderBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatOrderBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context){
        // The children are attached to this layout, so the two lookups below depend on this
        // inflation running first.
        LayoutInflater.from(context).inflate(R.layout.chat_view_order_bar_layout,this,true);
        mInfoText = findViewById(R.id.info_text);
        mButton = findViewById(R.id.order_btn);
    }

    /***
     * 绑定数据
     * */
    public void bindData(ChatOrderRemindBean bean){
        // A null bean changes nothing: the bar keeps its current visibility and any text and
        // button style from an earlier bind.
        if(bean == null){
            return;
        }
        // Visibility is set explicitly so the bar appears even if it had been hidden before data
        // arrived.
        setVisibility(VISIBLE);
        mInfoText.setText(bean.getText());
        mButton.applyStyle(bean.getButton(),true);
    }
}
