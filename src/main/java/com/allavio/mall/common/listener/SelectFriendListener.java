/*
 * Callback that receives a selected friend's name.
 */
package com.allavio.mall.common.listener;

public interface SelectFriendListener {
    public void selectFriendEvent(String friendName);
}
