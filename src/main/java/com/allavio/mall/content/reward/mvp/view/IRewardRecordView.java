/*
 * View callback telling the reward record screen that its data changed.
 */
package com.allavio.mall.content.reward.mvp.view;

import com.allavio.mvp.MvpView;

public interface IRewardRecordView extends MvpView {
    void notifyDataSetChanged();
}
