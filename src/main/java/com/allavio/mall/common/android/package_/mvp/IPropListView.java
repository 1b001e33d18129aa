/*
 * Callbacks that PropListPresenter drives. handledDataMe gets paged groups when the response marks
 * the list as the user's own, and handledDataTA gets a flat list otherwise. Make data and the
 * selected page come only for one's own list. handledListComplete runs after every list request.
 */
package com.allavio.mall.common.android.package_.mvp;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.bean.PropGroupBean;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.android.package_.bean.PropMakeBean;
import com.allavio.mall.common.android.package_.bean.bone.PropBoneBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IPropListView extends MvpView {
    void handledDataMe(List<PropGroupBean> groupBeans, PaginationBean pagination);
    void handledDataTA(List<PropListBean> beans, PaginationBean PaginationBean);
    void handledMakeData(List<PropMakeBean> mBeans);
    void handledListComplete();
    /**
     * The flat list's first page came back empty.
     */
    default void handledEmptyStatus() {}
    /**
     * Receives the first page holding a new-tip item, or -1 when none was found.
     */
    void handledViewPagerSelected(int position);

    /**
     * Called only when the response's lock_locker field is a non-empty object.
     */
    void handlerLockLocker(ImageBean imageBean);
    void handlerSilverBone(boolean isSelf, PropBoneBean propBoneBean);
}
