/*
 * Shows a pile of up to two wood items, each with a floating "+N" tip, for one tree. The
 * constructor reads a style attribute to pick one of four layouts. bindData fills the two slots
 * from the tree's wood list, storing each WoodBean as its slot's tag. pickUp later finds the slot
 * to animate by matching those tags. drop rebinds first, then animates a tip over every dropped
 * item, so bindData must run before any tip is shown for fresh data.
 */
package com.allavio.bone.widget.mine;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.bean.mine.TreeBean;
import com.allavio.bone.camp.bean.mine.WoodBean;
import com.allavio.bone.camp.support.ClickPropSupport;
import com.allavio.bone.camp.view.mine.ILayerView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

/**
 * 木材堆
 */
public class WoodView extends FrameLayout implements ILayerView<TreeBean> {
    /**
     * Slot i shows the WoodBean whose getPropIndex() is i, so only indexes 0 and 1 are ever drawn.
     */
    private final EpetImageView[] mWoodViews = new EpetImageView[2];
    /**
     * Tip text views, paired by index with mWoodViews; each shows "+N" during its animation.
     */
    private final EpetTextView[] mPickUpTips = new EpetTextView[2];
    /**
     * Last tree passed to bindData; set back to null only when bindData gets null, not when the
     * wood list is empty.
     */
    private TreeBean mTreeBean;

    public WoodView(@NonNull Context context) {
        this(context, null);
    }

    public WoodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WoodView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WoodView);
        // An unset attribute gives 0, which init treats as the default layout.
        final int style = ta.getInt(R.styleable.WoodView_chat_wood_style, 0);
        init(context, style);
        ta.recycle();
    }

    /**
     * True only for 0 or 1 with two slots, e.g. 2 or -1 gives false.
     */
    public boolean checkPropIndex(int index) {
        return index >= 0 && index < mWoodViews.length;
    }

    /**
     * Any style other than 1, 2 or 3, including 0, inflates the default layout. Each layout must
     * define both slot ids and both tip ids, since later code uses the arrays without null checks.
     */
    private void init(Context context, int type) {
        switch (type) {
            case 1:// 木材堆1
                LayoutInflater.from(context).inflate(R.layout.chat_view_wood_1_layout, this, true);
                break;
            case 2:// 木材堆2
                LayoutInflater.from(context).inflate(R.layout.chat_view_wood_2_layout, this, true);
                break;
            case 3:// 木材堆3
                LayoutInflater.from(context).inflate(R.layout.chat_view_wood_3_layout, this, true);
                break;
            default:// 木材堆0
                LayoutInflater.from(context).inflate(R.layout.chat_view_wood_0_layout, this, true);
                break;
        }
        mWoodViews[0] = findViewById(R.id.camp_mine_wood_1);
        mWoodViews[1] = findViewById(R.id.camp_mine_wood_2);

        mPickUpTips[0] = findViewById(R.id.camp_mine_wood_pickup_tip_1);
        mPickUpTips[1] = findViewById(R.id.camp_mine_wood_pickup_tip_2);

        for (EpetImageView imageView : mWoodViews) {
            // Every slot gets its own ClickPropSupport built with 0.
            imageView.setOnClickListener(new ClickPropSupport(0));
        }
    }

    /**
     * 绑定数据
     *
     * @param bean bean
     */
    public void bindData(TreeBean bean) {
        // Null hides the whole view and forgets the tree, so isCurrentTreeWood then returns false.
        if (bean == null) {
            super.setVisibility(GONE);
            mTreeBean = null;
            return;
        }
        mTreeBean = bean;

        final List<WoodBean> woodImages = bean.getWoodImages();
        // An empty or missing list hides the view but keeps mTreeBean, so the stack id still
        // matches.
        if (woodImages == null || woodImages.isEmpty()) {
            super.setVisibility(GONE);
            return;
        }
        super.setVisibility(VISIBLE);
        // Hide every slot first, so a slot missing from the new list stays hidden. Tags are
        // cleared too, so a hidden slot keeps no previous WoodBean.
        for (EpetImageView imageView : mWoodViews) {
            imageView.setVisibility(GONE);
            imageView.setTag(null);
        }
        for (WoodBean wood : woodImages) {
            final int index = wood.getPropIndex();
            // Out-of-range indexes are skipped; if two items share an index, the later one wins
            // the slot.
            if (index < 0 || index >= mWoodViews.length) {
                continue;
            }
            mWoodViews[index].setVisibility(VISIBLE);
            mWoodViews[index].setImageBean(wood.getPropIcon());
            // The tag is what pickUp reads to match a picked prop id back to its slot.
            mWoodViews[index].setTag(wood);
        }
    }

    /**
     * 判断拾取上个木材ID
     *
     * @param stackId 木材ID
     * @return true 是同一个 false 否
     */
    public boolean isCurrentTreeWood(String stackId) {
        // False when no tree is bound; otherwise compares the given id with the bound tree's stack
        // id.
        return mTreeBean != null && stackId.equals(mTreeBean.getStackId());
    }

    /**
     * 拾取成功
     *
     * @param bean 刷新数据
     */
    @Override
    public void pickUp(PropPickUpRefreshBean<TreeBean> bean) {
        // Both slots are checked, so a prop id held by both animates both.
        final PickPropItemBean propItemBean = bean.getPropItem();
        final String propId = propItemBean.getPropId();
        for (int i = 0; i < mWoodViews.length; i++) {
            if (mWoodViews[i].getTag() instanceof WoodBean) {
                final WoodBean wd = (WoodBean) mWoodViews[i].getTag();
                if (wd.getPropId().equals(propId)) {
                    // "pick" makes the slot go invisible when the tip starts.
                    showTipAnimation(i, propItemBean.getPropNum(), "pick");
                }
            }
        }
    }

    /**
     * 丢下数据变化
     *
     * @param bean 刷新数据
     */
    @Override
    public void drop(PropDropBean<TreeBean> bean) {
        TreeBean treeBean = bean.getData();
        // Rebinding first resets slots and tags to the new data before any tip plays.
        bindData(treeBean);
        final List<WoodBean> woodImages = treeBean.getWoodImages();
        if (woodImages != null && !woodImages.isEmpty()) {
            for (WoodBean wood : woodImages) {
                // Every item plays its "drop" tip; showTipAnimation drops out-of-range indexes and
                // empty counts.
                showTipAnimation(wood.getPropIndex(), wood.getNum(), "drop");
            }
        }
    }

    @Override
    public void handlerError(String errorMessage) {

    }

    private void showTipAnimation(int index, String num, final String type) {
        // No count means no tip; a count of "3" is shown as "+3".
        if (TextUtils.isEmpty(num)) {
            return;
        }
        if (checkPropIndex(index)) {
            mPickUpTips[index].setText(String.format("+%s", num));
            startTipAnim(index, type);
        }
    }

    public void startTipAnim(final int index, final String type) {
        if (checkPropIndex(index)) {
            // The tip is passed 800, 0F and -30F. It is made visible at start and hidden again on
            // end or cancel.
            EpetAnimator.upFadeAnimation(mPickUpTips[index], 800, 0F, -30F, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mPickUpTips[index].setVisibility(VISIBLE);
                    if ("pick".equals(type)) {// 拾取成功后隐藏
                        // INVISIBLE rather than GONE keeps the slot's space, so the other slot
                        // does not move.
                        mWoodViews[index].setVisibility(INVISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPickUpTips[index].setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mPickUpTips[index].setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

}
