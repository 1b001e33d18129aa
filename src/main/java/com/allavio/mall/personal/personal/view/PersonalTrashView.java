/*
 * Renders a trash-bin header widget with three hanging item slots, a countdown label, a loading
 * overlay and a floating first-use tip. The data arrives in a PersonalTrashBean. setTrashBean
 * stores it without redrawing, while bindTrashBean stores it and redraws the images. Slot taps and
 * bin taps consult that stored bean together with isSelf to choose between a dialog, a navigation
 * and the host's callbacks. Slot arrays are ordered right, center, left, so index 0 is the right
 * slot in dungViews, tipViews and trashBean.getItem alike.
 */
package com.allavio.mall.personal.personal.view;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.activity.ActivityServiceImpl;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.shit.bean.DungItemBean;
import com.allavio.mall.content.shit.view.PickShitDialog;
import com.allavio.mall.content.widget.TimeImageDialog;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashItemBean;
import com.allavio.mall.personal.personal.widget.TrashTipDialog;
import com.allavio.util.util.DateUtils;
import com.allavio.widget.interfase.OnDoubleClickListener;

public class PersonalTrashView extends FrameLayout {
    /**
     * Order must stay right, center, left to match the index order used by bindTrashBean and
     * getItem.
     */
    private final int[] dungViewIds = {
            R.id.personal_home_head_trash_view_shit_right,
            R.id.personal_home_head_trash_view_shit_center,
            R.id.personal_home_head_trash_view_shit_left
    };
    private final int[] tipViewIds = {
            R.id.personal_home_head_trash_pickup_tip_right,
            R.id.personal_home_head_trash_pickup_tip_center,
            R.id.personal_home_head_trash_pickup_tip_left
    };

    /**
     * Last bean given to setTrashBean or bindTrashBean. Every click path returns early while it is
     * null.
     */
    private PersonalTrashBean trashBean;
    private final EpetImageView[] dungViews = new EpetImageView[3];
    private final EpetTextView[] tipViews = new EpetTextView[3];

    private EpetImageView trashViewAnim, trashView;
    /**
     * 垃圾的剩余时间
     */
    private TextView trashTimeView;

    private View.OnClickListener onClickTrashViewListener;

    /**
     * 是否是查看的自己的
     */
    private boolean isSelf;
    /**
     * Slot last touched. The pick dialog's button reads these fields when pressed, so a later tap
     * on another slot replaces the values it reports.
     */
    private int currentHungIndex;
    private PersonalTrashItemBean currentHungItem;

    private ImageView trashTipView;

    public PersonalTrashView(Context context) {
        super(context);
        initView(context);
    }

    public PersonalTrashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalTrashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.personal_home_trash_view_layout, this, true);

        trashView = findViewById(R.id.personal_home_head_trash_view);
        trashViewAnim = findViewById(R.id.personal_home_head_trash_view_);
        trashTipView = findViewById(R.id.personal_home_head_trash_view_tip);
        // The background and the overlay both route to the same handler, so a tap works whichever
        // one is visible.
        trashView.setOnClickListener(v -> onClickTrashView(v));
        trashViewAnim.setOnClickListener(v -> onClickTrashView(v));

        trashTimeView = findViewById(R.id.personal_home_head_trash_view_time);

        for (int i = 0; i < tipViewIds.length; i++) {
            tipViews[i] = findViewById(tipViewIds[i]);
        }
        for (int i = 0; i < dungViewIds.length; i++) {
            dungViews[i] = findViewById(dungViewIds[i]);
            // Each slot gets its own listener built with i, so the position handed to the
            // callbacks is that slot's index from 0 to 2.
            dungViews[i].setOnClickListener(new OnDoubleClickListener(new OnDoubleClickListener.OnViewTouchListener() {
                @Override
                public void onClick(View view, int position) {
                    // Taps are ignored until both a hung-item listener and a bean have been
                    // supplied.
                    if (null == onHungItemListener || null == trashBean) {
                        return;
                    }
                    currentHungIndex = position;
                    currentHungItem = trashBean.getItem(position);
                    // On one's own page the callback fires directly. For another user it waits for
                    // the pick dialog's button, and it is skipped when the slot has no item.
                    if (isSelf) {
                        onHungItemListener.onClickHungItemView(view, currentHungIndex, currentHungItem);
                    } else if (null != currentHungItem) {
                        final PickShitDialog dialog = new PickShitDialog(view.getContext());
                        dialog.setOnButtonClickListener((dialogInterface, dialog1) -> {
                            onHungItemListener.onClickHungItemView(view, currentHungIndex, currentHungItem);
                            return false;
                        });
                        dialog.bindBean(new DungItemBean(currentHungItem.object));
                        dialog.show();
                    }
                }

                @Override
                public void onDoubleClick(View view, int position) {
                    if (null == onHungItemListener || null == trashBean) {
                        return;
                    }
                    currentHungIndex = position;
                    currentHungItem = trashBean.getItem(position);
                    // This path calls the listener straight away, whatever isSelf is and even when
                    // the item is null.
                    onHungItemListener.onClickHungItemView(view, currentHungIndex, currentHungItem);
                }
            }, i));
        }
    }

    public void setTrashBean(PersonalTrashBean trashBean) {
        this.trashBean = trashBean;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    /**
     * Expects a non-null bean. The overlay is always hidden here, and slot i takes right, middle
     * or left in that order.
     */
    public void bindTrashBean(PersonalTrashBean trashBean, String tag) {
        this.trashBean = trashBean;
        trashViewAnim.setImageBean(trashBean.getGettingBg());
        trashViewAnim.setVisibility(View.INVISIBLE);
        trashView.setImageBean(trashBean.getBgPic());
        bindIconView(dungViews[0], trashBean.getRight());
        bindIconView(dungViews[1], trashBean.getMiddle());
        bindIconView(dungViews[2], trashBean.getLeft());
    }

    public void showLeftTime(PersonalTrashBean trashBean) {
        // A null bean or a non-positive remaining time clears the label. Only a positive value is
        // formatted.
        long leftLong = null == trashBean ? 0 : trashBean.getLeftTime();
        if (leftLong <= 0) {
            trashTimeView.setText("");
            return;
        }
        final String time = DateUtils.getTimeStrBySecond(leftLong);
        // During the pick phase only the time is shown. Before it, the time is followed by the
        // "后可翻>" suffix.
        if (trashBean.isPickPhase()) {
            trashTimeView.setText(time);
        } else {
            trashTimeView.setText(String.format("%s 后可翻>", time));
        }
    }

    /**
     * 按照道具的图标显示，没有道具，则隐藏
     *
     * @param imageView 绑定显示的图片控件
     * @param item      道具的信息
     */
    private void bindIconView(EpetImageView imageView, PersonalTrashItemBean item) {
        // A missing item and an empty icon URL both leave the slot INVISIBLE, so it still takes up
        // layout space.
        if (null == item || TextUtils.isEmpty(item.getIcon())) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(item.getIcon());
        }
    }

    /**
     * 捡的时候展示加载动画
     */
    public void showPickAnim(boolean show) {
        if (show) {
            trashViewAnim.setVisibility(View.VISIBLE);
        } else {
            trashViewAnim.setVisibility(View.INVISIBLE);
        }
    }

    public void showGenerateDungAnim() {
        if (null == trashBean) {
            return;
        }
        // With no pick picture the slots are redrawn at once. Otherwise the timed image dialog is
        // shown first and the redraw waits for it to be dismissed.
        if (TextUtils.isEmpty(trashBean.getPickPic())) {
            bindTrashBean(trashBean, "屎堆堆被挖(没有传说便便)：更新3个屎糊糊");
        } else {
            // 有图片则先展示图片，关闭后再刷新
            final TimeImageDialog dialog = new TimeImageDialog(getContext());
            dialog.showImage(trashBean.getPickPic(), trashBean.getPickPicTime());
            dialog.setOnDismissListener(dialogInterface -> bindTrashBean(trashBean, "展示传说便便结束：更新3个屎糊糊"));
            dialog.show();
        }

    }

    private OnPersonalHungItemListener onHungItemListener;

    public void setOnHungItemListener(OnPersonalHungItemListener onHungItemListener) {
        this.onHungItemListener = onHungItemListener;
    }

    public interface OnPersonalHungItemListener {
        void onClickHungItemView(View view, int index, PersonalTrashItemBean item);
    }

    /**
     * 点击了垃圾
     */
    public void setOnClickTrashListener(View.OnClickListener listener) {
        this.onClickTrashViewListener = listener;
    }

    private void onClickTrashView(View view) {
        // Any tap on the bin marks the first-use tip as seen, even if no bean is loaded yet.
        onClickShitTip();
        if (null == trashBean) {
            return;
        }
        if (!trashBean.isPickPhase()) {
            // 说明还未到时间
            final TrashTipDialog dialog = new TrashTipDialog(getContext());
            dialog.bindBean(trashBean);
            dialog.show();
        } else {
            // Within the pick phase, a user who has not joined gets a join dialog. On success only
            // the join flag is set, so the next tap takes the joined branch.
            if (!trashBean.isJoin()) {
                // 说明用户没有加入活动，需要弹出加入活动的框
                EpetDialog.showJoinActivity(getContext(), AccountServiceImpl.getInstance().getUid(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean reponseResultBean) {
                        trashBean.setJoin(true);
                        return false;
                    }
                });
            } else {
                // 用户加入则需要跳转到详情页面
                if (null != trashBean.getTarget() && !trashBean.getTarget().isEmpty()) {
                    trashBean.getTarget().go(getContext());
                    return;
                }
                if (null != onClickTrashViewListener) {
                    onClickTrashViewListener.onClick(view);
                }
            }
        }
    }

    /**
     * item must be non-null and position must be a valid slot index from 0 to 2, matching the
     * order in tipViewIds.
     */
    public void startTipAnim(final int position, final PersonalTrashItemBean item) {
        final String tip = String.format("+%s", item.getManureValue());
        tipViews[position].setTextAssSize(tip, item.getManureValue(), 15);
        EpetAnimator.upFadeAnimation(tipViews[position], 1500, 0, -100, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The label is shown only once the animation starts. It is set to GONE again on
                // both end and cancel so that no label is left behind.
                tipViews[position].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tipViews[position].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tipViews[position].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public void handledShitTipStatus() {
        // The tip is never shown on one's own page, and it is not shown again once the persisted
        // flag is set. Otherwise it stays visible and keeps floating.
        if (isSelf || ActivityServiceImpl.newInstance().isShowedPersonHomeTrashTip()) {
            trashTipView.clearAnimation();
            trashTipView.setVisibility(View.GONE);
        } else {
            trashTipView.setVisibility(View.VISIBLE);
            EpetAnimator.startFloatAnimation(trashTipView, -1, 1500, 8, -8);
        }
    }

    public void onClickShitTip() {
        // The flag is saved before the refresh so that handledShitTipStatus sees it and hides the
        // tip.
        ActivityServiceImpl.newInstance().setShowedPersonHomeTrashTip(true);
        handledShitTipStatus();
    }
}
