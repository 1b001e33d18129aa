/*
 * Single-method callback; the reply count arrives as a plain int.
 */
package com.allavio.mall.content.comment.listener;

/**
 * 评论回复总数回调
 */
public interface CommentReplyNumListener {
	void showCommentReplyCallBack(int replyNumber);
}
