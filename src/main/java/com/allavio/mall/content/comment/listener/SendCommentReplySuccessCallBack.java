/*
 * Argument-free callback: implementers receive only the call, with no result data.
 */
package com.allavio.mall.content.comment.listener;

/**
 * 评论回复发表成功回调
 */
public interface SendCommentReplySuccessCallBack {
	void sendCommentReplyResult();
}
