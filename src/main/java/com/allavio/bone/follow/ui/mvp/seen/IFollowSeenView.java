/*
 * Callbacks driven by the visitor presenter after each visit-list request: the counts come first,
 * then either the empty state or the accumulated list, and the refresh indicator is closed on
 * completion.
 */
package com.allavio.bone.follow.ui.mvp.seen;

import com.allavio.bone.follow.ui.bean.FollowSeenItemBean;
import com.allavio.bone.follow.ui.bean.FollowSeenVisitNumBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IFollowSeenView extends MvpView {
    /**
     * 完成访问数据的请求需要关闭下拉刷新
     */
    void handledLoadComplete();

    /**
     * 显示访问数据列表
     * @param followBeanList    访问的数据列表
     * @param paginationBean    用来判断当前数据是否结束
     */
    void initVisitData(List<FollowSeenItemBean> followBeanList, PaginationBean paginationBean);

    /**
     * 显示最近有访问我的数量
     * @param visitNumBean 访问数量数据
     */
    void showVisitNumber(FollowSeenVisitNumBean visitNumBean);

    /**
     * 当数据为空的时候提示相应的提示
     */
    void showEmptyStatus(PaginationBean paginationBean);
}
