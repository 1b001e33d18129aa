/*
 * Callback contract that delivers a single integer count to its implementer.
 */
package com.allavio.bone.listener;

/**
 * 用于回传未读信息数量
 */
public interface MessageListLoadCompleteListener {
    void callBackUnReadNum(int num);
}
