/*
 * CPTimeHourglassPresenter calls these. It sends the detail bean, then either the whole list after
 * a full load or only the new items with direction and count after load-more. handledComplete
 * follows every request.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.shourglass.CPTimeHourglassBean;
import com.allavio.pet.life.cp.bean.shourglass.CPTimeHourglassItemBean;

import java.util.List;

public interface ICPTimeHourglassView extends MvpView {
    void handledDetailBean(CPTimeHourglassBean bean);
    void handledListBeans(List<CPTimeHourglassItemBean> list);
    void handledListBeans(List<CPTimeHourglassItemBean> list, boolean isLeftDirection, int addSize);
    void handledComplete();
}
