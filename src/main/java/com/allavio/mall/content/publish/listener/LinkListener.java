/*
 * Callbacks for adding a link and for refreshing the link state.
 */
package com.allavio.mall.content.publish.listener;

/**
 * 更新链接监听
 */
public interface LinkListener {
    void addLinkEvent(String t);
    void onRefreshLink(boolean isRefresh);
}
