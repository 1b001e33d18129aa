/*
 * Callback that asks its implementer to load data for the given pid string.
 */
package com.allavio.mall.content.personal_news.event;

public interface LoadDataListener {
    void loadDataByPid(String pid);
}
