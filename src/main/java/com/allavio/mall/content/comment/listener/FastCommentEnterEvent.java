/*
 * Single-method callback that passes a group id and a nickname together.
 */
package com.allavio.mall.content.comment.listener;

public interface FastCommentEnterEvent {
	void enterFastComment(String groupId,String nickname);
}
