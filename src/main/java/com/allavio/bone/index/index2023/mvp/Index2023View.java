/*
 * Callbacks the presenter invokes with each parsed part of the island page reply. Each callback is
 * optional for a given reply, except handledIslandInfo and handledNotifyList, which run on every
 * non-empty reply.
 */
package com.allavio.bone.index.index2023.mvp;

import com.allavio.bone.index.index2023.bean.IslandInfoBean;
import com.allavio.bone.index.index2023.bean.IslandNotifyBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface Index2023View extends MvpView {
    void handledIslandInfo(IslandInfoBean infoBean);
    /**
     * num comes from notify_obj.num and is 0 when that field is absent.
     */
    void handledMessage(int num, ImageBean icon);
    void handledSignData(ImageBean image);
    void handledNotifyList(List<IslandNotifyBean> list);
    void handledCpTarget(EpetTargetBean target);
}
