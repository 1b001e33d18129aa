/*
 * Shows a square area in which short text labels, placed on a circle, fade in and out a few at a
 * time in random order. Construction adds an invisible 200dp center view and eight label views and
 * starts the loop; bindData supplies the texts and positions the labels around the center. Each
 * round picks up to three distinct texts and three distinct label views, fades each label from 0
 * to 1 and back over 2.4 seconds with 0.8 second staggers, and starts the next round once every
 * picked label has faded out. onDestroy stops the loop by clearing mEnableAnimLoop, which each
 * round and each animator callback check.
 */
package com.allavio.mall.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.third.util.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 *  随机的标签 view
 */
public class RandomLabelView extends FrameLayout {
    private View mCenterView;
    /**
     * Fixed at eight; randomItemViews needs at least as many views as it picks, and it never picks
     * more than three.
     */
    private int mItemViewCount = 8;
    private int itemTextSize = 12;
    private String itemBgColor;
    private boolean mEnableAnimLoop = true;//可用随机出现动画

    private final List<EpetTextView> mItemViews = new ArrayList<>();
    private final List<String> mTextList = new ArrayList<>();
    /**
     * Refilled each round by randomItemTexts and randomItemViews with the same number of entries,
     * so the i-th picked view shows the i-th picked text.
     */
    private final List<EpetTextView> mRandomItemViews = new ArrayList<>();
    private final List<String> mRandomTextList = new ArrayList<>();
    /**
     * Used for both width and height, so the view is a 400dp square unless a subclass overrides
     * this.
     */
    protected int getViewHeight() {
        return ScreenUtils.dip2px(getContext(), 400);
    }

    /**
     * Applies only to labels that exist now; labels are created once at construction, so this
     * covers all of them until onDestroy clears the list.
     */
    public void setItemTextColor(int textColor) {
        for (EpetTextView mItemView : mItemViews) {
            mItemView.setTextColor(textColor);
        }
    }

    /**
     * Parsed with Color.parseColor when the next round starts, so it must be a valid color string
     * and takes effect from that round on.
     */
    public void setItemBgColor(String itemBgColor) {
        this.itemBgColor = itemBgColor;
    }

    /**
     * Clears the loop flag first so running animators and the retry runnable stop scheduling new
     * rounds; dropping mHandler also stops the empty-text retry from posting again.
     */
    public void onDestroy() {
        mEnableAnimLoop = false;
        super.removeAllViews();
        mItemViews.clear();
        mTextList.clear();
        mHandler = null;
    }

    public RandomLabelView(Context context) {
        super(context);
        initView(context);
    }

    public RandomLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RandomLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        itemBgColor = "#FFFFD600";
        super.setLayoutParams(new ViewGroup.LayoutParams(getViewHeight(), getViewHeight()));

        // Has no content; it only marks the center that createCircleLayout arranges the labels
        // around.
        mCenterView = new View(getContext());
        int size = ScreenUtils.dip2px(getContext(), 200);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        super.addView(mCenterView, layoutParams);

        addPeripheryView();
        // The loop starts before any text is bound, so with an empty text list it takes the 800ms
        // retry path until bindData runs.
        startDoLoopAnim();
    }

    private void addPeripheryView() {
        Context context = getContext();
        mItemViews.clear();

        int py = ScreenUtils.dip2px(context, 3.5f);
        int px = ScreenUtils.dip2px(context, 7.5f);
        for (int i = 0; i < mItemViewCount; i++) {
            EpetTextView itemView = new EpetTextView(context);
            // Labels start fully transparent; only the fade animation makes them visible.
            itemView.setAlpha(0);
            itemView.setTextSize(itemTextSize);
            itemView.setGravity(Gravity.CENTER);
            itemView.setIncludeFontPadding(false);
            itemView.setPadding(px, py, px, py);
            itemView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mItemViews.add(itemView);
            // Inserted at index 0 so the center view stays the last child.
            super.addView(itemView, 0);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void startDoLoopAnim() {
        randomItemTexts();
        randomItemViews();

        if (mRandomTextList.isEmpty() || mRandomItemViews.isEmpty()) {
            //做容错处理，如果当前获取的文本、文本控件数量为0，则不设置随机文本内容
            if(mHandler!=null){
                // Retries every 800ms while no texts exist; the retry ends once onDestroy has
                // cleared the flag and nulled the handler.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mEnableAnimLoop) {
                            startDoLoopAnim();
                        }
                        if(mHandler!=null){
                            mHandler.removeCallbacks(this);
                        }
                    }
                }, 800);
            }
            return;
        }

        // One-element array so the update lambdas can count down the labels still animating; it
        // starts at the number of picked labels.
        final int[] size = {mRandomTextList.size()};
        int i = 0;
        for (EpetTextView view : mRandomItemViews) {
            if (!mEnableAnimLoop) {
                break;
            }

            view.setBackground(Color.parseColor(itemBgColor), 0, 0, ScreenUtils.dip2px(getContext(), 30));
            view.setText(mRandomTextList.get(i));

            // Going 0 to 1 to 0 in one animator gives the fade in and the fade out within the
            // 2400ms duration.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f);
            animator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();//从0-1-0，0=0代表入场动画结束，1=0代表出场动画结束
                // A frame with value 0 counts as the end only when the label was visible before
                // it, so the first frame at 0 is not counted; with three labels each one
                // decrements once, at the end of its fade-out, and the third brings the count to
                // 0.
                if (view.getAlpha() != 0 && value == 0) {
                    size[0]--;//单个View动画结束时-1，等于0代表单个轮循环动画结束，需要下轮随机动画
                }
                view.setAlpha(value);
                if (size[0] == 0) {//下轮随机动画
                    if (mEnableAnimLoop) {
                        startDoLoopAnim();
                    }
                }
            });
            animator.setDuration(2400);
            // Staggers the picked labels to start at 0, 800 and 1600ms, so a round of three labels
            // lasts 4000ms.
            animator.setStartDelay(i * 800);
            animator.start();
            i++;
        }
    }

    /**
     * 绑定数据
     *
     * @param textList
     */
    public void bindData(List<String> textList) {
        // Null or empty input is ignored and the previous texts stay.
        if (textList == null || textList.isEmpty()) {
            return;
        }

        mTextList.clear();
        mTextList.addAll(textList);
        // Positions come from the current sizes of the center view, the parent and the labels, so
        // these must already be measured for the circle to come out right.
        createCircleLayout();

        randomItemTexts();
        randomItemViews();
    }

    /**
     * 随机取3个
     */
    private void randomItemTexts() {
        int size = mTextList.size();
        if (size == 0) {
            return;
        }
        Set<Integer> set = new LinkedHashSet<>();
        // Draws random indices until count distinct ones exist: with 2 texts both are picked, with
        // 10 any 3 of them. LinkedHashSet keeps them in the order drawn.
        int count = Math.min(size, 3);
        while (set.size() < count) {
            set.add((int) (Math.random() * size));
        }

        List<Integer> values = new ArrayList<>(set);
        mRandomTextList.clear();
        for (Integer value : values) {
            mRandomTextList.add(mTextList.get(value));
        }
    }

    /**
     * 随机取3个
     */
    private void randomItemViews() {
        int size = mItemViews.size();
        int textSize = mTextList.size();
        if (size == 0 || textSize == 0) {
            return;
        }

        // The number of views picked follows the text count, not the view count, so both picked
        // lists end up the same size.
        int count = Math.min(textSize, 3);
        Set<Integer> set = new LinkedHashSet<>();
        while (set.size() < count) {
            set.add((int) (Math.random() * size));
        }
        mRandomItemViews.clear();
        List<Integer> indexes = new ArrayList<>(set);
        for (Integer index : indexes) {
            mRandomItemViews.add(mItemViews.get(index));
        }
    }

    /**
     * 创建布局
     */
    public void createCircleLayout() {
        View centerView = mCenterView;
        List<EpetTextView> itemViews = mItemViews;

        int[] vLocation = {(int) centerView.getX(), (int) centerView.getY()};//中心的控件的坐标位置
        double centerX = (double) vLocation[0] + centerView.getWidth() / 2;//中心控件中心点x坐标
        double centerY = (double) vLocation[1] + centerView.getHeight() / 2;//中心控件中心点的y坐标
        View parentView = (View) centerView.getParent();
        // Labels sit on a circle inscribed in the parent's shorter side; each label's radius is
        // pulled in by half its larger dimension so it stays inside.
        int parentRadius = Math.min(parentView.getWidth(), parentView.getHeight()) / 2;
        int count = itemViews.size();
        double waTemp = 360.0 / count;
        for (int i = 0; i < count; i++) {
            View childView = itemViews.get(i);
            //子控中心点固定
            int childViewRadius = parentRadius - Math.max(childView.getWidth(), childView.getHeight()) / 2;
            // Angles start at the top and go clockwise: with 8 labels the step is 45 degrees, and
            // i=2 at 90 degrees gives sin 1 and cos 0, so that label sits level with the center,
            // to its right.
            double wa = Math.PI / 180 * waTemp * i;
            double x = Math.sin(wa) * childViewRadius + centerX - childView.getWidth() / 2;
            double y = centerY - Math.cos(wa) * childViewRadius - childView.getHeight() / 2;

            LayoutParams params = (LayoutParams) childView.getLayoutParams();
            // Only the top and left margins place each label; the cast relies on the FrameLayout
            // params set in addPeripheryView.
            params.setMargins((int) x, (int) y, 0, 0);
        }
    }
}
