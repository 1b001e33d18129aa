/*
 * Receives the presenter's parsed top menu, with its item count and checked index, and the parsed
 * ranking template list.
 */
package com.allavio.bone.index.leaderboard.mvp;

import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface LBChildFragmentView extends MvpView {

    void handledTableData(List<BaseTabItemBean> data, int count, int selected);

    void handledTemplateData(List<BaseRTBean> data);
}
