/*
 * Rank view contract for the recycle module, adding nothing to the shared rank view.
 */
package com.allavio.recycle.in.mvp.contract;

import com.allavio.mall.common.android.rank.mvp.IBaseRankView;

public interface IRecycleInRankContract extends IBaseRankView {
}
