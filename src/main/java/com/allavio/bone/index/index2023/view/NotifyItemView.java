/*
 * A frame layout that shows one notification, an avatar and a line of text, while fading itself
 * and a separate arrow view in and then out. bindArrowView builds both animator sets, so it has to
 * be called before bindData for anything to animate. Until then the show and hide runnables find
 * null animators and do nothing. Each bindData fills the content, starts the fade-in right away on
 * the main looper and schedules the fade-out mViewShowTime later.
 */
package com.allavio.bone.index.index2023.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.index.R;
import com.allavio.bone.index.index2023.bean.IslandNotifyBean;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.third.util.ScreenUtils;
import com.allavio.widget.bg.BgFrameLayout;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

public class NotifyItemView extends BgFrameLayout {
    /**
     * A view outside this layout that fades and hides together with this one. The animators hold a
     * reference to it, so they are rebuilt whenever it changes.
     */
    private View mArrowView;

    //显示的动画
    private AnimatorSet mShowAnimatorSet;
    //隐藏的动画
    private AnimatorSet mHideAnimatorSet;
    //显示的时间 （单位毫秒）
    private final int mViewShowTime = 4000;

    /**
     * The show and hide runnables are posted here. bindData removes both before posting again, so
     * each view has at most one pending hide.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public NotifyItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NotifyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NotifyItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the item layout into this view and builds the two avatar transformations once. Both
     * use white with dp-converted sizes: the rounded-border one is for users and the circle one is
     * for pets.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_island_2023_notify_item_layout, this, true);
        avatarView = findViewById(R.id.index_island_2023_notify_item_avatar);
        textView = findViewById(R.id.index_island_2023_notify_item_content);

        userTransformation = new SeniorRadiusBorderTransformation(
                ScreenUtils.dip2px(context, 5),
                ScreenUtils.dip2px(context, 2), Color.WHITE)
                .build();
        circleTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE);
    }

    /**
     * Calling this again rebuilds both animator sets for the new arrow view. Animators already
     * running keep their old targets.
     */
    public void bindArrowView(View arrowView) {
        mArrowView = arrowView;
        initStatusAnim();
    }

    public void bindData(IslandNotifyBean data) {
        // A null bean only clears the click target. The shown content and any pending show or hide
        // are left as they are.
        if (data == null) {
            target = null;
            return;
        }
        target = data.getTarget();
        if (data.isPet()) {
            avatarView.configTransformations(circleTransformation);
        } else {
            avatarView.configTransformations(userTransformation);
        }

        avatarView.setImageUrl(data.getAvatar());
        textView.setText(data.getContent());

        // Cancelling first restarts the display time when new data arrives mid-display: data bound
        // at 0 ms and again at 3000 ms hides at 7000 ms, not 4000 ms.
        mHandler.removeCallbacks(showRunnable);
        mHandler.removeCallbacks(hideRunnable);
        mHandler.post(showRunnable);
        mHandler.postDelayed(hideRunnable, mViewShowTime);
    }

    /**
     * Read by the click handler. It is null until a bean with a target is bound, or after a null
     * bean is bound.
     */
    public EpetTargetBean getTarget() {
        return target;
    }

    private EpetTargetBean target;

    private EpetImageView avatarView;
    private MixTextView textView;
    private CircleTransformation circleTransformation;
    private SeniorRadiusBorderTransformation userTransformation;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (mShowAnimatorSet != null) {
                mShowAnimatorSet.start();
            }
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHideAnimatorSet != null) {
                mHideAnimatorSet.start();
            }
        }
    };

    /**
     * 初始化动画
     */
    private void initStatusAnim() {
        //显示效果
        mShowAnimatorSet = new AnimatorSet();
        // Fades this view and the arrow together from 0.2 to full opacity over 350 ms.
        mShowAnimatorSet.play(ObjectAnimator.ofFloat(this, "alpha", 0.2f, 1.f))
                .with(ObjectAnimator.ofFloat(mArrowView, "alpha", 0.2f, 1.f));
        mShowAnimatorSet.setDuration(350L);

        mShowAnimatorSet.addListener(new AnimListenerImpl() {
            @Override
            protected void onAnimStart(Animator animation) {
                super.onAnimStart(animation);
                // Both views are made visible as the fade starts, because an earlier hide leaves
                // them GONE and the fade would otherwise be invisible.
                NotifyItemView.super.setVisibility(View.VISIBLE);
                mArrowView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                NotifyItemView.super.setVisibility(View.VISIBLE);
                mArrowView.setVisibility(View.VISIBLE);
            }
        });


        //消失动画
        mHideAnimatorSet = new AnimatorSet();
        mHideAnimatorSet.play(ObjectAnimator.ofFloat(this, "alpha", 1.f, 0.f))
                .with(ObjectAnimator.ofFloat(mArrowView, "alpha", 1.f, 0.f));
        mHideAnimatorSet.setDuration(350L);

        mHideAnimatorSet.addListener(new AnimListenerImpl() {
            @Override
            protected void onAnimStart(Animator animation) {
                super.onAnimStart(animation);
            }

            @Override
            protected void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                // Both views are taken out of layout only once the 350 ms fade to zero has
                // finished. The next show turns them back on when it starts.
                NotifyItemView.super.setVisibility(View.GONE);
                mArrowView.setVisibility(View.GONE);
            }
        });

    }

}
