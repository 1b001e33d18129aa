/*
 * Defines the view callbacks the circle home page needs: showing the top menu, refreshing or
 * switching pages, and showing the top bar and bottom menu.
 */
package com.allavio.mall.content.circle.mvp.contract;

import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.content.circle.bean.BottomMenuBean;
import com.allavio.mall.content.circle.bean.CircleTopWalkBarBean;
import com.allavio.mvp.MvpView;

import java.util.List;

/**
 * 描述:圈子首页的契约类，主要包含了 首页多界面的契约类
 */
public interface ICircleGroupContract {

    interface IPetCircleView extends MvpView {

        void handledTopMenuView(List<MenuBean> menuBeanList);

        /**
         * Called by CircleAutoRefreshEvent when the tab of the already current page is tapped
         * again.
         */
        void autoRefreshFragment(int index);

        /**
         * 设置切换顶部换规合圈子列表
         * @param index 要切换到哪个索引界面
         */
        void pageSelected(int index);

        /**
         * 处理顶部和底部的 视图显示
         */
        void handleTopBarBottomMenu(CircleTopWalkBarBean circleTopBarBean, BottomMenuBean bottomMenuBean);
    }
}
