/*
 * Extends the shared rank presenter by keeping the top-menu list it receives, so a later tab
 * switch can request the rank list for the menu entry at that position. Nothing is requested until
 * menu data has arrived and is non-empty.
 */
package com.allavio.recycle.in.mvp;

import com.allavio.mall.common.android.rank.bean.RTTopMenuBean;
import com.allavio.mall.common.android.rank.mvp.BaseRankPresenter;
import com.allavio.recycle.in.mvp.contract.IRecycleInRankContract;

import java.util.List;

public class RecycleInRankPresenter extends BaseRankPresenter<IRecycleInRankContract> {

    private List<RTTopMenuBean> mTopMenuData;

    @Override
    protected void handledTopMenuData(List<RTTopMenuBean> mTopMenuData, int currentSelected) {
        super.handledTopMenuData(mTopMenuData, currentSelected);
        this.mTopMenuData = mTopMenuData;
    }

    public void httpRequestRankData(int currentPosition) {
        if (null != this.mTopMenuData && !this.mTopMenuData.isEmpty()) {
            // currentPosition must be a valid index into the stored menu list.
            super.httpRequestRankList(mTopMenuData.get(currentPosition).getParam());
        }
    }

    @Override
    public void destroy() {

    }
}
