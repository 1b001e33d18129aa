/*
 * Horizontal strip of avatars with a sliding indicator that marks the checked one. setData builds
 * a fresh adapter and layout manager for the bean's list, records the initially checked index and
 * positions the indicator after a short delay. A tap on another avatar flips the check flags on
 * the old and new beans, updates both item views directly when they are on screen or has the
 * adapter rebind them when not, moves the indicator, and notifies the AvatarSwitchListener.
 * mSelectPosition is the shared index that ties these steps together.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.resources.ZLTransition;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.listener.AvatarSwitchListener;
import com.allavio.bone.publish.ui.widget.adapter.PublishMainSwitchAvatarAdapter;
import com.allavio.bone.publish.ui.widget.main.bean.AvatarBean;
import com.allavio.bone.publish.ui.widget.main.bean.PublishMainSwitchAvatarBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class PublishMainSwitchAvatarView extends LinearLayout {

    public PublishMainSwitchAvatarView(Context context) {
        super(context);
        init(context);
    }

    public PublishMainSwitchAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMainSwitchAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private EpetImageView mIndicatorView;
    private EpetRecyclerView mImageRecyclerview;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publish_view_publish_main_switch_avatar_layout, this, true);
        setOrientation(VERTICAL);
        // Fixed 56dp height across the full width, with 15dp left and 16dp right padding.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 56f)));
        setPadding(ScreenUtils.dip2px(context, 15), 0, ScreenUtils.dip2px(context, 16), 0);
        mIndicatorView = findViewById(R.id.indicator);
        mImageRecyclerview = findViewById(R.id.item_images);
        mImageRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    private PublishMainSwitchAvatarBean mSwitchAvatarBean;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Index of the checked avatar. handlerSelect reads it as the previous selection, so it is
     * updated only after that call returns.
     */
    private int mSelectPosition;

    public void setData(PublishMainSwitchAvatarBean switchAvatarBean) {
        mSwitchAvatarBean = switchAvatarBean;
        ArrayList<AvatarBean> imageBeans = switchAvatarBean.getImageBeans();
        // A null or empty list hides the strip with INVISIBLE, which keeps its 56dp of space, and
        // leaves any earlier adapter in place.
        if (imageBeans == null || imageBeans.isEmpty()) {
            setVisibility(INVISIBLE);
            return;
        }

        Context context = getContext();
        PublishMainSwitchAvatarAdapter adapter = new PublishMainSwitchAvatarAdapter(context);

        mLinearLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);

        mImageRecyclerview.setLayoutManager(mLinearLayoutManager);
        mImageRecyclerview.setAdapter(adapter);

        ArrayList<AvatarBean> beanArrayList = switchAvatarBean.getImageBeans();
        adapter.setNewData(beanArrayList);

        // Tapping the already-checked avatar does nothing. mSelectPosition is assigned after
        // handlerSelect because that method needs the old index to uncheck it; e.g. moving from 0
        // to 2 unchecks bean 0, checks bean 2, then stores 2.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == mSelectPosition) return;
            handlerSelect(adapter, view, beanArrayList, position);
            mSelectPosition = position;
        });

        // This must be a valid index into the list, since handlerSelect later reads it with get.
        mSelectPosition = switchAvatarBean.getCheckedPosition();

        // findViewByPosition returns null until the RecyclerView has laid out its items, so the
        // indicator move is posted 300ms later. If the view is still missing then, moveIndicator
        // does nothing.
        postDelayed(() -> moveIndicator(mLinearLayoutManager.findViewByPosition(mSelectPosition)), 300);
    }


    /**
     * Off-screen item views are not touched directly; notifyItemChanged has the adapter rebind
     * them from the updated beans. For on-screen views, both circle images are hidden on the old
     * item and shown on the new one.
     */
    private void handlerSelect(PublishMainSwitchAvatarAdapter adapter, View view, ArrayList<AvatarBean> beanArrayList, int position) {
        AvatarBean preBean = beanArrayList.get(mSelectPosition);
        preBean.setCheck(false);
        AvatarBean avatarBean = beanArrayList.get(position);
        avatarBean.setCheck(true);
        View preSelectedView = mLinearLayoutManager.findViewByPosition(mSelectPosition);
        if (preSelectedView == null) {
            adapter.notifyItemChanged(mSelectPosition);
        } else {
            EpetImageView preSelected = preSelectedView.findViewById(R.id.publish_check_avatar_circle_selected);
            EpetImageView preNoSelected = preSelectedView.findViewById(R.id.publish_check_avatar_circle_normal);
            preSelected.setVisibility(INVISIBLE);
            preNoSelected.setVisibility(INVISIBLE);
        }

        View selectedView = mLinearLayoutManager.findViewByPosition(position);
        if (selectedView == null) {
            adapter.notifyItemChanged(position);
        } else {
            EpetImageView preSelected = selectedView.findViewById(R.id.publish_check_avatar_circle_selected);
            EpetImageView preNoSelected = selectedView.findViewById(R.id.publish_check_avatar_circle_normal);
            preSelected.setVisibility(VISIBLE);
            preNoSelected.setVisibility(VISIBLE);
        }

        moveIndicator(view);

        if (mAvatarSwitchListener != null) {
            mAvatarSwitchListener.checkedEvent(avatarBean);
        }
    }


    /**
     * A null view is ignored, leaving the indicator where it was. Otherwise the indicator's left
     * margin is set to the item's left edge within the RecyclerView, e.g. an item at left 120px
     * gives a margin of 120px. ZLTransition is invoked on this container before the margin
     * changes. An INVISIBLE indicator becomes visible on its first successful move.
     */
    private void moveIndicator(View view) {
        if (view == null) return;
        ZLTransition.getInstance().changeBoundsAndTransform(this);
        LayoutParams params = (LayoutParams) mIndicatorView.getLayoutParams();
        params.leftMargin = view.getLeft();
        mIndicatorView.setLayoutParams(params);
        if (mIndicatorView.getVisibility() == INVISIBLE) {
            mIndicatorView.setVisibility(VISIBLE);
        }
    }

    public String getPid() {
        // Returns "0" before setData has been called; otherwise whatever id the bean reports as
        // checked.
        return mSwitchAvatarBean == null ? "0" : mSwitchAvatarBean.getCheckedImageId();
    }

    /**
     * 切换监听
     */
    private AvatarSwitchListener mAvatarSwitchListener;

    public void setAvatarSwitchListener(AvatarSwitchListener avatarSwitchListener) {
        this.mAvatarSwitchListener = avatarSwitchListener;
    }
}
