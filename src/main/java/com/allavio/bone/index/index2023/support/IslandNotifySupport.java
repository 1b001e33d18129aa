/*
 * Rotates a list of notification beans through a fixed set of item views, one bean at a time. Each
 * bean goes to the view chosen by its type. The first non-empty bindData shows a bean at once, and
 * after that a once-per-second global tick advances the rotation every seventh tick. Clicking an
 * item view opens the target of the bean it last showed.
 */
package com.allavio.bone.index.index2023.support;

import android.view.View;

import com.allavio.bone.index.index2023.bean.IslandNotifyBean;
import com.allavio.bone.index.index2023.view.NotifyItemView;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class IslandNotifySupport implements OnGlobalSecondListener, View.OnClickListener {

    /**
     * The position in this array is the index into mTipGroupView that getIndex returns. An unknown
     * or null type falls back to view 0.
     */
    private final String[] mTypeName = new String[]{
            "foster",
            "trade",
            "jmd_shop",
            "attack_beast",
    };
    private final NotifyItemView[] mTipGroupView;
    private final List<IslandNotifyBean> mData;
    private int mCurrentIndex = -1;
    private int mTimeSecond = 0;

    private boolean isFirstBindData = true;

    /**
     * views needs at least as many entries as mTipGroupView, because each item view gets the arrow
     * view at the same index.
     */
    public IslandNotifySupport(NotifyItemView[] mTipGroupView, View[] views) {
        this.mTipGroupView = mTipGroupView;
        mData = new ArrayList<>();
        for (int i = 0; i < mTipGroupView.length; i++) {
            this.mTipGroupView[i].bindArrowView(views[i]);
            this.mTipGroupView[i].setOnClickListener(this);
        }

    }

    public void bindData(List<IslandNotifyBean> data) {
        mData.clear();
        mData.addAll(data);

        // Only the first non-empty list resets the tick count and shows a bean immediately. Later
        // calls just replace the data, and the rotation carries on from mCurrentIndex.
        if (isFirstBindData) {
            if (!mData.isEmpty()) {
                mTimeSecond = 0;
                isFirstBindData = false;
                //绑定数据后立即显示一条消息
                next();
            }
        }
    }

    @Override
    public void globalSecondChanged() {
        //每隔7s执行数据更新
        mTimeSecond++;
        // After the reset on first bind, next runs at ticks 7, 14, 21 and so on.
        if (mTimeSecond % 7 == 0) {
            next();
        }
    }

    public void next() {
        if (mData.isEmpty()) {
            return;
        }
        mCurrentIndex++;
        final int size = mData.size();
        // Wraps to the start. This also covers a list that shrank, e.g. index 5 with 3 items
        // becomes 6 and restarts at 0.
        if (mCurrentIndex >= size) {
            mCurrentIndex = 0;
        }

        MLog.d(String.format("正在播报第 [%s/%s] 条新闻 ~", mCurrentIndex, size));
        final IslandNotifyBean bean = mData.get(mCurrentIndex);
        final int index = getIndex(bean.getNotifyType());
        // Handing the bean to its view restarts that view's fade-in and delayed fade-out.
        mTipGroupView[index].bindData(bean);
    }

    private int getIndex(String notifyType) {
        if (mTypeName[0].equals(notifyType)) {
            return 0;
        }
        if (mTypeName[1].equals(notifyType)) {
            return 1;
        }
        if (mTypeName[2].equals(notifyType)) {
            return 2;
        }
        if (mTypeName[3].equals(notifyType)) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof NotifyItemView) {
            ViewClickUtils.goTarget(((NotifyItemView) v).getTarget(), v.getContext());
        }
    }
}
