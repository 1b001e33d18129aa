package com.allavio.bone.follow.ui.mvp;

import com.allavio.bone.follow.ui.bean.FollowItemBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

/**
 * View for the follow, friend and fan lists and for follow or unfollow results. The presenter
 * calls it after each request.
 */
public interface IFollowFollowView extends MvpView {
    /**
     * 当上拉或者下拉数据加载完成之后，要隐藏相应的刷新进度
     */
    void handledLoadDataComplete();

    /**
     * 当数据为空的时候，显示相应的页面
     * @param model 用来加载布局的方法
     * @param paginationBean 用来解析提示信息
     */
    void handledEmptyStatus(FollowFollowModel model, PaginationBean paginationBean);

    /**
     * 加载完数据之后
     * @param list 数据集合
     * @param paginationBean 用来确认当前数据是否加载完毕
     */
    void handledDataResult(List<FollowItemBean> list, PaginationBean paginationBean);

    /**
     * 关注或取关之后的回调
     * @param position 当前点击的位置
     * @param followState 当前的关注状态
     */
    void handledFollowResult(int position, String followState);
}
