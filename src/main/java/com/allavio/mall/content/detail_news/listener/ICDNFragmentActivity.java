package com.allavio.mall.content.detail_news.listener;

import com.allavio.mall.content.detail_news.bean.CNDUserBean;

/**
 * Lets a fragment pass user data and scroll offsets up to its host activity.
 */
public interface ICDNFragmentActivity {

    /***
     * 处理TollBar
     * @param userBean
     */
    void bindToolBarBean(CNDUserBean userBean);

    /**
     * 滑动处理 参照与activity
     * @param y
     */
    void appBarScrolled(int y);
}
