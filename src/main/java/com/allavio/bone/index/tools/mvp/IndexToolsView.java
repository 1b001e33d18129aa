/*
 * Receives results from the presenter: the flattened title-and-tool list, and a signal when each
 * request completes.
 */
package com.allavio.bone.index.tools.mvp;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IndexToolsView extends MvpView {
    void handledTools(List<BaseBean> resultList);
    void handledComplete();

}
