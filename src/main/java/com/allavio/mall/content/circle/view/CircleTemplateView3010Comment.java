/*
 * Shows one comment in a vertical layout: an optional icon above a MixTextView. setBean takes the
 * inner Circle3010CommentBean from the wrapper, writes its mixed content, tags the text with the
 * comment's cid, and shows or hides the icon. setLikeLayoutOnclickEvent puts one listener on both
 * the row and the text.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3010.Circle3010CommentBean;
import com.allavio.mall.content.circle.bean.template.CT3010.CircleTemplate3010Comment;

public class CircleTemplateView3010Comment extends LinearLayout {
    private EpetImageView iconImage;
    private MixTextView contentText;

    public CircleTemplateView3010Comment(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3010Comment(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3010Comment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        super.setOrientation(VERTICAL);
        // Padding is reset to zero before inflating, so the row adds no inset of its own around
        // the inflated children.
        super.setPadding(0, 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3010_comment_layout,this,true);
        iconImage = findViewById(R.id.content_circle_3010_reply_item_icon);
        contentText = findViewById(R.id.content_circle_3010_reply_item_content);
    }

    public void setBean(CircleTemplate3010Comment commentBean){
        // commentBean and the bean it wraps must both be non-null, because neither is checked
        // before use.
        Circle3010CommentBean circleTemplate3010Comment = commentBean.getCommentBean();
        //处理文本
        contentText.setText(circleTemplate3010Comment.getMixContent(),480);
        String ownerUid= circleTemplate3010Comment.getCid();
        // The cid is kept as the text view's tag, so a click listener given the view can read
        // which comment was tapped.
        contentText.setTag(ownerUid);
        //加载头像
        ImageBean head = circleTemplate3010Comment.getIcon();
        // With no icon bean, the icon is GONE and takes no space. Otherwise it is shown and
        // loaded, which also undoes a GONE left from an earlier bind.
        if(head==null){
            iconImage.setVisibility(GONE);
        }else {
            iconImage.setVisibility(VISIBLE);
            iconImage.setImageBean(head);
        }
    }

    /**
     * The same listener goes on the root and on the content text, so taps on the text reach the
     * handler even when the text view handles its own clicks.
     */
    public void setLikeLayoutOnclickEvent(OnClickListener onClickListener){
        setOnClickListener(onClickListener);
        contentText.setOnClickListener(onClickListener);
    }
}
