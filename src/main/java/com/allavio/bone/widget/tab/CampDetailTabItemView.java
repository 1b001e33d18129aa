/*
 * Draws one icon tab with a red badge for the camp detail tab strip. bindData sets the icon and
 * shows the badge only for a non-empty message count other than "0". Selecting the tab hides the
 * badge. Deselecting shows it again only when the bean has a red dot, so bindData must run before
 * the tab is deselected.
 */
package com.allavio.bone.widget.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.camp.bean.detail.CampDetailTopTabItemBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.allavio.util.util.ScreenUtils;

public class CampDetailTabItemView extends FrameLayout implements IMeasurablePagerTitleView {
    /**
     * Badge dot; its visibility follows the message count, then the selection state.
     */
    private EpetImageView mTabBadgeView;
    private EpetImageView mTabIconView;
    /**
     * Bound bean, read again in onDeselected for its red-dot flag.
     */
    private CampDetailTopTabItemBean mItemBean;

    public CampDetailTabItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CampDetailTabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampDetailTabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_camp_detail_top_tab_layout, this, true);
        mTabBadgeView = findViewById(R.id.tab_item_badge);
        mTabIconView = findViewById(R.id.tab_item_icon);
    }

    public void bindData(CampDetailTopTabItemBean tabItemBean) {
        this.mItemBean = tabItemBean;
        mTabIconView.setDrawable(tabItemBean.getIconDrawable());
        final String messageNum = tabItemBean.getMessageNum();
        // Both an empty count and the string "0" hide the badge; any other text, such as "5",
        // shows it.
        if (TextUtils.isEmpty(messageNum) || "0".equals(messageNum)) {
            mTabBadgeView.setVisibility(GONE);
        } else {
            mTabBadgeView.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getContentLeft() {
        // Returns a fixed 6.5dp in pixels, not a coordinate from the tab's position;
        // getContentRight returns the same value.
        return ScreenUtils.dip2px(getContext(), 6.5F);
    }

    @Override
    public int getContentTop() {
        // Top and bottom content bounds are this view's own top and bottom.
        return getTop();
    }

    @Override
    public int getContentRight() {
        return ScreenUtils.dip2px(getContext(), 6.5F);
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The icon gets the same state, so a selector drawable can switch its image.
        mTabIconView.setSelected(selected);
        // Only hides the badge; deselecting never restores it through this method.
        if (selected && mTabBadgeView.getVisibility() == VISIBLE) {
            mTabBadgeView.setVisibility(GONE);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        // The badge comes back from the red-dot flag, not from the message count used in bindData.
        if (mItemBean.isHasRedDot()) {
            mTabBadgeView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
}
