/*
 * Holds whether the chat screen may reply and the text tied to that state, set through the
 * two-argument constructor or the setters; the no-argument form leaves canReply false and
 * canReplyText null.
 */
package com.allavio.bone.chat.app.message.mvp.bean;

/**
 * Description : 聊天界面 应该能否回复
 */
public class CanReplyBean {
    private boolean canReply;
    private String canReplyText;

    public CanReplyBean() {
    }

    public CanReplyBean(boolean canReply, String canReplyText) {
        this.canReply = canReply;
        this.canReplyText = canReplyText;
    }

    public boolean isCanReply() {
        return canReply;
    }

    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
    }

    public String getCanReplyText() {
        return canReplyText;
    }

    public void setCanReplyText(String canReplyText) {
        this.canReplyText = canReplyText;
    }
}
