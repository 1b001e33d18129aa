/*
 * Builds a dialog body that shows a main message and an optional secondary message, both inflated
 * from a layout and styled from the builder's fields. BaseDialogBuilder.onCreate calls
 * onCreateContentView after the title has been decided. The method sizes a top spacer by whether a
 * title is shown, then fills or hides each text view. Empty or null text hides its view entirely,
 * so either message may be left out.
 */
package com.allavio.android.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavio.android.app.dialog.core.BaseDialogBuilder;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.DisplayHelper;

/**
 * 用于显示一个纯文本消息内容的Builder
 */
public class MessageDialogBuilder extends BaseDialogBuilder<MessageDialogBuilder> {

    /**
     * 用于显示基本消息内容
     */
    private CharSequence message;

    /**
     * 用于显示更多的子消息内容
     */
    private CharSequence subMessage;

    /**
     * 文本的位置摆放
     */
    private int textGravity = Gravity.CENTER;
    /**
     * 主文本的行间距
     */
    private int titleLineHeight = 10;
    /**
     * 副标题的行间距
     */
    private int subTitleLineHeight = 10;

    /**
     * 主文本的颜色
     */
    private int titleColor = Color.parseColor("#333333");
    /**
     * 副标题的颜色
     */
    private int subTitleColor = Color.parseColor("#666666");

    /**
     * Construction from outside the class goes through newInstance.
     */
    private MessageDialogBuilder(){}
    public static MessageDialogBuilder newInstance(){
        return new MessageDialogBuilder();
    }

    /**
     * 设置主内容，该内容为大文本内容
     * @param message
     * @return
     */
    public MessageDialogBuilder setMessage(CharSequence message){
        this.message = message;
        return this;
    }

    /**
     * 设置下方副标题信息
     * @param message
     * @return
     */
    public MessageDialogBuilder setSubMessage(CharSequence message){
        this.subMessage = message;
        return this;
    }

    /**
     * 设置文本位置,默认居中显示
     * @param gravity
     * @return
     */
    public MessageDialogBuilder setTextGravity(int gravity){
        this.textGravity = gravity;
        return this;
    }

    /**
     * 设置主标题的行高,默认是[10dp]的间距,最小为[10dp]
     * @param lineHeight
     * @return
     */
    public MessageDialogBuilder setTitleLineHeight(int lineHeight){
        // Values below 10 are raised to 10, so setTitleLineHeight(4) stores 10; the number is in
        // dp and is converted to pixels when the view is built.
        this.titleLineHeight = Math.max(lineHeight, 10);
        return this;
    }

    /**
     * 设置副标题的行高,默认是[10dp]的间距,最小为[10dp]
     * @param lineHeight
     * @return
     */
    public MessageDialogBuilder setSubTitleLineHeight(int lineHeight){
        this.subTitleLineHeight = Math.max(lineHeight, 10);
        return this;
    }

    /**
     * 设置主标题的颜色
     * @param color
     * @return
     */
    public MessageDialogBuilder setTitleColor(int color){
        this.titleColor = color;
        return this;
    }

    /**
     * 设置副标题颜色
     * @param color
     * @return
     */
    public MessageDialogBuilder setSubTitleColor(int color){
        this.subTitleColor = color;
        return this;
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parentView, Dialog dialog) {
        // attachToRoot is false because BaseDialogBuilder.onCreate adds the returned view to
        // parentView itself, with its own layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_imp_message_layout, parentView, false);
        //设置顶部的占位内控
        View topSpace = rootView.findViewById(R.id.dialog_message_content_top_space);
        TextView textContent = rootView.findViewById(R.id.dialog_message_content);
        TextView simpleMessageView = rootView.findViewById(R.id.dialog_message_sub_message);
        ViewGroup.LayoutParams params = topSpace.getLayoutParams();
        // The spacer is 30dp when a visible title sits above the text and 50dp when there is none;
        // at density 2, for example, that is 60px or 100px.
        final int titleSpaceHeight = DisplayHelper.dp2px(context, 30); //顶部到大标题之间的距离
        final int noTitleSpaceHeight = DisplayHelper.dp2px(context, 50);//顶部到内容之间的内容(无标题内容)
        // A title counts only when the head builder is set, visible and has non-empty text, which
        // matches the base class's decision to add the title view.
        if(hasTitle() && null != titleBuilder && titleBuilder.isVisibility()){
            // The layout may give the spacer no params, so in that case a new set is made instead
            // of writing to null.
            if(params == null){
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleSpaceHeight);
            }else{
                params.height = titleSpaceHeight;
            }
        }else{
            if(params == null){
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, noTitleSpaceHeight);
            }else{
                params.height = noTitleSpaceHeight;
            }
        }
        //设置顶部占位的高度
        topSpace.setLayoutParams(params);
        //设置文本内容
        if(TextUtils.isEmpty(message)){
            textContent.setText("");
            textContent.setVisibility(View.GONE);
        }else{
            textContent.setVisibility(View.VISIBLE);
            textContent.setGravity(textGravity);
            textContent.setTextColor(titleColor);
            // The stored dp spacing is converted here and added as extra space between lines, with
            // the multiplier left at 1.
            textContent.setLineSpacing(DisplayHelper.dp2px(context, titleLineHeight), 1.0f);
            textContent.setText(message);
        }
        if(TextUtils.isEmpty(subMessage)){
            simpleMessageView.setText("");
            simpleMessageView.setVisibility(View.GONE);
        }else {
            simpleMessageView.setVisibility(View.VISIBLE);
            // Both texts share one gravity setting, so the sub message is always aligned the same
            // way as the main message.
            simpleMessageView.setGravity(textGravity);
            simpleMessageView.setTextColor(subTitleColor);
            simpleMessageView.setLineSpacing(DisplayHelper.dp2px(context, subTitleLineHeight), 1.0f);
            simpleMessageView.setText(subMessage);
        }
        return rootView;
    }

    @Override
    public MessageDialogBuilder getBuilder() {
        return this;
    }
}
