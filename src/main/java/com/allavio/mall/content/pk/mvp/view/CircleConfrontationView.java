/*
 * Callbacks the confrontation presenter uses: initData receives the whole model after a first
 * load, and addData receives a further page tagged with its direction.
 */
package com.allavio.mall.content.pk.mvp.view;

import com.allavio.mall.content.pk.bean.ConfrontationItemData;
import com.allavio.mall.content.pk.mvp.model.CircleConfrontationModel;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface CircleConfrontationView extends MvpView {
    void initData(CircleConfrontationModel circleConfrontationModel);

    void voteSubmit(String aId,String roundId);
    void addData(List<ConfrontationItemData> dataList,String type);
}
