/*
 * Shows one dropped-item slot. bindData shows an item's icon and remembers the item, and compare
 * lets the parent find the slot holding a given prop id. pickUp shows a "+count" tip and plays an
 * animation that hides the icon. When that animation ends, the remembered item is cleared, so the
 * slot stops matching.
 */
package com.allavio.bone.widget.mine;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.camp.bean.detail.mine.IPropData;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.support.ClickPropSupport;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class FallingOresItemView extends FrameLayout {
    /**
     * Duration handed to EpetAnimator.upFadeAnimation for the tip.
     */
    private static final long SLIDING_SHOW_TIME = 800L;

    private EpetImageView mOreImage;
    private EpetTextView mPickUpTip;

    /**
     * The bound item; it is null before any binding and after a pick-up animation finishes.
     */
    private IPropData mData;

    public FallingOresItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FallingOresItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FallingOresItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_item_falling_ores_layout, this, true);
        mOreImage = findViewById(R.id.item_falling_ores_image);
        mPickUpTip = findViewById(R.id.item_falling_ores_pickup_tip);
        mOreImage.setOnClickListener(new ClickPropSupport(0));
    }

    public void bindData(IPropData dropsDataBean) {
        // A null item only hides the slot; the previously bound item stays in mData and on the
        // image tag.
        if (null == dropsDataBean) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        mOreImage.setTag(dropsDataBean);
        this.mData = dropsDataBean;
        mOreImage.setVisibility(VISIBLE);
        mOreImage.setImageBean(dropsDataBean.getPropIcon());
    }

    public boolean compare(String propId) {
        // Returns false for a null or empty id or an empty slot. For example, after binding an
        // item with prop id "12", compare("12") is true until the pick-up animation ends.
        return !TextUtils.isEmpty(propId) && mData != null && mData.getPropId().equals(propId);
    }

    public void pickUp(PickPropItemBean item) {
        // A prop count of "3" gives the tip "+3".
        mPickUpTip.setText(String.format("+%s", item.getPropNum()));
        startTipAnim();
    }

    /**
     * 开始滑动动画
     */
    public void startTipAnim() {
        EpetAnimator.upFadeAnimation(mPickUpTip, SLIDING_SHOW_TIME, 0f, -30f, new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                mOreImage.setVisibility(INVISIBLE);
                mOreImage.setImageDrawable(null);
                mPickUpTip.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mPickUpTip.setVisibility(GONE);
                mData = null;
            }

            // A cancelled animation hides the tip but keeps mData, so the slot can still match a
            // later pick-up, even though the icon was already hidden at start.
            @Override
            public void onAnimationCancel(Animator animation) {
                mPickUpTip.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
