/*
 * Holds whether replying is allowed together with the text that goes with that state, as plain
 * fields set through constructors or setters.
 */
package com.allavio.bone.base.mvp.bean;

public class CanReplyBean {
    private boolean canReply;
    private String canReplyText;

    public CanReplyBean(){}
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
