/*
 * Callbacks the presenter uses to deliver results: initTable gets the tabs and the index of the
 * checked tab (0 if none), and initListData gets the row beans, including divider rows.
 */
package com.allavio.bone.index.leaderboard.view;

import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface LeaderboardUniversalView extends MvpView {
    void initListData(List<BaseBean> list);

    void initTable(List<BaseTabItemBean> tabItemList, int selectedIndex);
}
