/*
 * Declares one no-argument callback, onDismissCallBack, for implementers.
 */
package com.allavio.bone.index.event;

public interface TabMenuDialogDismissEvent {
    public void onDismissCallBack();
}
