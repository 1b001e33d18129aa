/*
 * Callback for deleting an entry, identified by its URL string.
 */
package com.allavio.mall.content.publish.listener;

/**
 * 通知删除条目事件
 */
public interface DataDeleteListener {
    void deleteData(String url );
}
