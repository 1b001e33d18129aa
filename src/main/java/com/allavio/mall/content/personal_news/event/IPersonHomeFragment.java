/*
 * Operations a personal home page fragment offers: scroll to top, reload by pid, find the first
 * visible cell.
 */
package com.allavio.mall.content.personal_news.event;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface IPersonHomeFragment {

    void onKeyScrollToTop();

    void loadDataByPid(String mPid);

    BaseCell<?> findFirstVisibleCell();
}
