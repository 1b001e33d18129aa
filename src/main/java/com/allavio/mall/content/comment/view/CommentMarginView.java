/*
 * Empty View that spaces a comment apart from its replies; it draws nothing and takes its size
 * only from the layout attributes it is given.
 */
package com.allavio.mall.content.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用来占位，区分评论与回复的间隔
 */
public class CommentMarginView extends View {
    public CommentMarginView(Context context) {
        super(context);
    }

    public CommentMarginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentMarginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
