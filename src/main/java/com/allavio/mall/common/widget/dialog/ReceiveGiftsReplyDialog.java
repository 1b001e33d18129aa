/*
 * Dialog that shows a received-gift message made of an optional title, an image, top and bottom
 * rich text, and a reply area with buttons. show(data) fills every part from one ReceiveGiftsBean
 * and then displays the dialog. The close button and any reply-area button dismiss it.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.receivegiftsreply.ReceiveGiftsBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.reply.InteractiveReplyView;

public class ReceiveGiftsReplyDialog extends Dialog {
    /**
     * 最顶部的标题
     */
    private final EpetTextView mTitle;
    /**
     * 关闭按钮
     */
    private final EpetImageView mCloseBtn;
    /**
     * 最顶部的文本提示内容
     */
    private final MixTextView mTopText;
    /**
     * 中间的图标控件
     */
    private final EpetImageView mImage;
    /**
     * 底部的文本提示内容
     */
    private final MixTextView mBottomText;
    /**
     * 与标题之间的分割线
     */
    private FrameLayout mLineLayout;
    /**
     * 底部的评论的容器
     */
    private final InteractiveReplyView mInteractiveReplyView;

    public ReceiveGiftsReplyDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_receive_gifts_reply_layout);
        mCloseBtn = findViewById(R.id.close_btn);
        mTitle = findViewById(R.id.title);
        mTopText = findViewById(R.id.top_text);
        mImage = findViewById(R.id.image);
        mBottomText = findViewById(R.id.bottom_text);
        mLineLayout = findViewById(R.id.line_layout);
        mInteractiveReplyView = findViewById(R.id.interactive_reply);
        initEvent();
    }

    private void initEvent(){
        mCloseBtn.setOnClickListener(view -> dismiss());
        mInteractiveReplyView.setButtonClickListener((v) -> dismiss());
    }
    
    /**
     * Returns without showing anything when data is null. The image, divider and both text blocks
     * are set to VISIBLE or GONE on every call, so reusing one dialog for another bean does not
     * leave an earlier bean's views showing.
     */
    public void show(ReceiveGiftsBean data){
        if(data == null){
            return;
        }
        mTitle.setTextGone(data.getTitle());
        // The divider follows the image: both are shown when an image exists, and both are gone
        // otherwise.
        ImageBean image = data.getImg();
        if(image != null){
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageBean(image);
            mLineLayout.setVisibility(View.VISIBLE);
        }else{
            mImage.setVisibility(View.GONE);
            mLineLayout.setVisibility(View.GONE);
        }
        JSONArray topContent = data.getTopContent();
        // Only null hides the block; a non-null but empty array still makes the view visible.
        if(topContent != null){
            mTopText.setVisibility(View.VISIBLE);
            mTopText.setText(topContent);
        }else{
            mTopText.setVisibility(View.GONE);
        }
        JSONArray content = data.getContent();
        if(content != null){
            mBottomText.setVisibility(View.VISIBLE);
            mBottomText.setText(content);
        }else{
            mBottomText.setVisibility(View.GONE);
        }
        mInteractiveReplyView.bindData(data.getReplayList(), data.getButtons());
        // Display comes last, so the dialog first appears with its content already bound.
        show();
    }

}
