/*
 * View callback that delivers the reward ranking list loaded for a given keyId.
 */
package com.allavio.mall.content.reward.mvp.view;

import com.allavio.mall.content.reward.bean.RewardRankBean;
import com.allavio.mvp.MvpView;

import java.util.ArrayList;

public interface IRewardRankView extends MvpView {
    void handlerRewardRank(String keyId , ArrayList<RewardRankBean> beans);
}
