/*
 * Renders a trash-pile header widget: a background image, a hidden alternate image for the pick
 * animation, up to three hung item icons, a countdown text and a floating tip arrow. bindTrashBean
 * pushes a PersonalTrashBean into these views. setSelf decides whether tapping an item reports to
 * OnPersonalHungItemListener at once or only after a PickShitDialog; bindTrashBean also reads
 * isSelf, so call setSelf first. A tap on the pile marks the tip as seen, then shows a
 * TrashTipDialog outside the pick phase, opens the bean's target, or falls back to the registered
 * click listener.
 */
package com.allavio.bone.home.view.head;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.decoration.PersonalTrashBean;
import com.allavio.bone.home.bean.decoration.PersonalTrashItemBean;
import com.allavio.bone.home.dialog.TrashTipDialog;
import com.allavio.mall.common.util.service.impl.activity.ActivityServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.shit.bean.DungItemBean;
import com.allavio.mall.content.shit.view.PickShitDialog;
import com.allavio.mall.content.widget.TimeImageDialog;
import com.allavio.util.util.DateUtils;
import com.allavio.widget.interfase.OnDoubleClickListener;

public class HomeHeadTrashView extends FrameLayout {
    private EpetImageView trashView;
    private EpetImageView trashViewAnim;
    private ImageView trashTipView;
    private TextView trashTimeView;
    private View.OnClickListener onClickTrashViewListener;
    /**
     * Slot order is right, center, left; the same index is used in tipViewIds, dungViews, tipViews
     * and bindTrashBean's getRight/getMiddle/getLeft mapping.
     */
    private final int[] dungViewIds = {R.id.personal_home_head_trash_view_shit_right, R.id.personal_home_head_trash_view_shit_center, R.id.personal_home_head_trash_view_shit_left};
    private final int[] tipViewIds = {R.id.personal_home_head_trash_pickup_tip_right, R.id.personal_home_head_trash_pickup_tip_center, R.id.personal_home_head_trash_pickup_tip_left};
    /**
     * Sized 3 to match the id arrays, so every index passed to startTipAnim must be 0 to 2.
     */
    private final EpetImageView[] dungViews = new EpetImageView[3];
    private final EpetTextView[] tipViews = new EpetTextView[3];
    private PersonalTrashBean trashBean;
    private boolean isSelf;
    private OnPersonalHungItemListener onHungItemListener;

    private View redDotView; // 红点View引用

    /*当前分泌的大粪信息*/
    private int currentHungIndex;
    private PersonalTrashItemBean currentHungItem;

    public HomeHeadTrashView(Context context) {
        super(context);
        initView(context);
    }

    public HomeHeadTrashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeHeadTrashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view is what lets the findViewById calls below resolve the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.personal_home_trash_view_layout, this, true);
        trashView = findViewById(R.id.personal_home_head_trash_view);
        trashViewAnim = findViewById(R.id.personal_home_head_trash_view_);
        trashTipView = findViewById(R.id.personal_home_head_trash_view_tip);
        // Both the normal and the animated image share one handler, so a tap works whichever of
        // them is visible.
        trashView.setOnClickListener(this::onClickTrashView);
        trashViewAnim.setOnClickListener(this::onClickTrashView);
        trashTimeView = findViewById(R.id.personal_home_head_trash_view_time);
        redDotView = findViewById(R.id.personal_home_head_trash_badge); // 初始化红点View

        for (int i = 0; i < tipViewIds.length; i++) {
            tipViews[i] = findViewById(tipViewIds[i]);
        }

        for (int i = 0; i < dungViewIds.length; i++) {
            dungViews[i] = findViewById(dungViewIds[i]);
            final int currentIndex = i;
            // currentIndex is a per-iteration final copy, so each slot's listener reports its own
            // fixed position (0, 1 or 2) to both callbacks.
            dungViews[currentIndex].setOnClickListener(new OnDoubleClickListener(new OnDoubleClickListener.OnViewTouchListener() {
                @Override
                public void onClick(View view, int position) {
                    // Taps are ignored until both a listener and a bean are set.
                    if (onHungItemListener == null || trashBean == null) return;
                    currentHungIndex = position;
                    currentHungItem = trashBean.getItem(position);
                    // On one's own home the item is reported even when getItem returns null; on
                    // another user's home a null item is ignored and a non-null one needs dialog
                    // confirmation.
                    if (isSelf) {
                        // 直接点击
                        onHungItemListener.onClickHungItemView(view, currentHungIndex, currentHungItem);
                    } else {
                        // 不是自己的主页，点击后，弹出临时Dialog
                        if (currentHungItem != null) {
                            PickShitDialog pickShitDialog = new PickShitDialog(view.getContext());
                            pickShitDialog.setOnButtonClickListener((dialog, retainOneClick) -> {
                                onHungItemListener.onClickHungItemView(view, currentHungIndex, currentHungItem);
                                return false;
                            });
                            // The dialog is filled from the item's object field, wrapped in a
                            // DungItemBean.
                            pickShitDialog.bindBean(new DungItemBean(currentHungItem.object));
                            pickShitDialog.show();
                        }
                    }
                }

                @Override
                public void onDoubleClick(View view, int position) {
                    if (onHungItemListener == null || trashBean == null) return;
                    currentHungIndex = position;
                    currentHungItem = trashBean.getItem(position);
                    // A double tap skips the confirmation dialog in both modes.
                    onHungItemListener.onClickHungItemView(view, currentHungIndex, currentHungItem);
                }
            }, currentIndex));
        }
    }

    /**
     * Stores the bean without touching any view; taps and showGenerateDungAnim use it until
     * bindTrashBean is called.
     */
    public void setTrashBean(PersonalTrashBean trashBean) {
        this.trashBean = trashBean;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void bindTrashBean(PersonalTrashBean trashBean, String pickMessage) {
        this.trashBean = trashBean;
        // The getting image is loaded now but kept hidden until showPickAnim(true), so every
        // rebind also ends a running pick overlay.
        trashViewAnim.setImageBean(trashBean.getGettingBg());
        trashViewAnim.setVisibility(INVISIBLE);
        trashView.setImageBean(trashBean.getBgPic());

        // 根据红点显示状态设置红点View的可见性
        redDotView.setVisibility(trashBean.isHasRedDot() ? VISIBLE : INVISIBLE);

        bindIconView(dungViews[0], trashBean.getRight());
        bindIconView(dungViews[1], trashBean.getMiddle());
        bindIconView(dungViews[2], trashBean.getLeft());
        // When viewing another user, the right margin is zeroed in place; this cast needs the
        // parent to be a ConstraintLayout with layout params already set, otherwise it throws.
        if (!isSelf) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            layoutParams.rightMargin = 0;
        }
    }

    public void showLeftTime(PersonalTrashBean trashBean) {
        // A null bean counts as zero time; zero or negative time clears the text.
        long leftTime = trashBean == null ? 0 : trashBean.getLeftTime();
        if (leftTime <= 0) {
            trashTimeView.setText("");
            return;
        }
        String leftTimeStr = DateUtils.getTimeStrBySecond(leftTime);
        // In the pick phase only the formatted time is shown; otherwise the same time is followed
        // by the suffix from the format string.
        if (trashBean.isPickPhase()) {
            trashTimeView.setText(leftTimeStr);
        } else {
            trashTimeView.setText(String.format("%s 后可翻>", leftTimeStr));
        }

    }

    private void bindIconView(final EpetImageView iconView, PersonalTrashItemBean iconItemBean) {
        // Null item or empty icon URL hides the slot with INVISIBLE, so the other two icons keep
        // their positions.
        if (iconItemBean == null || TextUtils.isEmpty(iconItemBean.getIcon())) {
            iconView.setVisibility(INVISIBLE);
            return;
        }
        iconView.setVisibility(VISIBLE);
        iconView.setImageUrl(iconItemBean.getIcon());
    }

    public void showPickAnim(boolean isShow) {
        if (isShow) {
            trashViewAnim.setVisibility(VISIBLE);
        } else {
            trashViewAnim.setVisibility(INVISIBLE);
        }
    }

    public void showGenerateDungAnim() {
        // Without a pick picture the icons are refreshed at once; with one, a TimeImageDialog
        // shows it for getPickPicTime and the rebind happens only on dismiss.
        if (trashBean == null) return;
        if (TextUtils.isEmpty(trashBean.getPickPic())) {
            bindTrashBean(trashBean, "屎堆堆被挖(没有传说便便)：更新3个屎坨坨");
            return;
        }
        TimeImageDialog timeImageDialog = new TimeImageDialog(getContext());
        timeImageDialog.showImage(trashBean.getPickPic(), trashBean.getPickPicTime());
        timeImageDialog.setOnDismissListener(dialog -> bindTrashBean(trashBean, "展示传说便便结束：更新3个屎坨坨"));
        timeImageDialog.show();
    }

    public void setOnClickTrashListener(View.OnClickListener clickTrashViewListener) {
        onClickTrashViewListener = clickTrashViewListener;
    }

    private void onClickTrashView(View view) {
        // Runs before the null check, so any tap on the pile marks the tip as seen and hides it
        // even with no bean bound.
        onClickShitTip();
        if (trashBean == null) return;
        if (!trashBean.isPickPhase()) {
            // 还不是挖坑阶段
            TrashTipDialog tipDialog = new TrashTipDialog(getContext());
            tipDialog.bindBean(trashBean);
            tipDialog.show();
            return;
        }

        trashBean.isJoin();
        // A non-empty target takes precedence, and the external listener is then not called.
        if (trashBean.getTarget() != null && !trashBean.getTarget().isEmpty()) {
            // 点击后,跳转到对应的地址
            trashBean.getTarget().go(getContext());
            return;
        }

        if (onClickTrashViewListener != null) {
            onClickTrashViewListener.onClick(view);
        }
    }

    public void setOnHungItemListener(OnPersonalHungItemListener hungItemListener) {
        onHungItemListener = hungItemListener;
    }

    public void startTipAnim(final int showViewIndex, PersonalTrashItemBean itemBean) {
        // For a manure value of 5 the label becomes "+5".
        String tipTxt = String.format("+%s", itemBean.getManureValue());
        tipViews[showViewIndex].setTextAssSize(tipTxt, itemBean.getManureValue(), 15);
        // The label rises from 0 to -100 while fading over 1500 ms; it becomes visible at start
        // and GONE on both end and cancel, so it never lingers.
        EpetAnimator.upFadeAnimation(tipViews[showViewIndex], 1500L, 0, -100, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tipViews[showViewIndex].setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tipViews[showViewIndex].setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                tipViews[showViewIndex].setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void handledShitTipStatus() {
        // The tip is hidden on one's own home or once the persisted flag is set; otherwise it
        // floats between 8 and -8 over 1500 ms.
        if (isSelf || ActivityServiceImpl.newInstance().isShowedPersonHomeTrashTip()) {
            trashTipView.clearAnimation();
            trashTipView.setVisibility(GONE);
            return;
        }
        trashTipView.setVisibility(VISIBLE);
        EpetAnimator.startFloatAnimation(trashTipView, -1, 1500L, 8, -8);
    }

    public void onClickShitTip() {
        // The flag is saved before re-evaluating, so the tip stays hidden from then on, here and
        // on later binds.
        ActivityServiceImpl.newInstance().setShowedPersonHomeTrashTip(true);
        handledShitTipStatus();
    }

    /**
     * Implemented by the host; position is the slot index 0 to 2, and the item may be null when
     * isSelf is true.
     */
    public interface OnPersonalHungItemListener {
        /**
         * 点击便便回调
         *
         * @param clickView         点击View
         * @param clickViewPosition 点击的位置
         * @param clickItemBean     点击的便便数据
         */
        void onClickHungItemView(View clickView, int clickViewPosition, PersonalTrashItemBean clickItemBean);
    }
}
