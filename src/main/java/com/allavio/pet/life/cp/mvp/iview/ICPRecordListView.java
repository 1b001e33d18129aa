/*
 * Callbacks for a paged record list: each page of items with its pagination bean, a completion
 * signal, and a separate pet list.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.record.CPRecordBean;
import com.allavio.pet.life.cp.bean.record.CPRecordPetBean;

import java.util.List;

public interface ICPRecordListView extends MvpView {
    void handledListBeans(List<CPRecordBean> list, PaginationBean bean);
    void handledComplete();
    void handledPetList(List<CPRecordPetBean> list);
}
