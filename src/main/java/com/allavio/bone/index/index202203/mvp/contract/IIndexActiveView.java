/*
 * View callbacks for the index active tab: the topic menu, a page of topic items with its
 * pagination, a page of active data with its pagination, and a signal that loading has ended.
 */
package com.allavio.bone.index.index202203.mvp.contract;

import com.allavio.bone.index.index202203.bean.active.BaseActiveBean;
import com.allavio.bone.index.index202203.bean.topic.TopicItemBean;
import com.allavio.bone.index.index202203.bean.topic.TopicMenuBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IIndexActiveView extends MvpView {
    void handledTopicMenu(List<TopicMenuBean> topic_menu);

    void handledTopicData(List<TopicItemBean> topic_data, PaginationBean topic_page);

    void handledActiveData(PaginationBean active_page, List<BaseActiveBean> active_data);

    void handledLoadComplete();
}
