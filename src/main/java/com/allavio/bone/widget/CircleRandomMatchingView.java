/*
 * Shows a ring of eight hidden text labels around a center view and fades up to three random
 * strings in and out on random labels, in rounds. bindData copies the strings, places the labels
 * on a circle with createCircleLayout, and starts handlerRandom when the view is attached. Within
 * a round, each animator counts down a shared counter, and the last fade-out starts the next
 * round. Detaching cancels the animators and hides every label; reattaching restarts the loop if
 * strings are held and nothing is running.
 */
package com.allavio.bone.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.third.util.ScreenUtils;
import com.allavio.util.util.DrawableUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CircleRandomMatchingView extends FrameLayout {

    /**
     * 周围View数量
     * */
    private final static int PERIPHERY_VIEW_COUNT = 8;

    private final static int ITEM_TEXT_SIZE = 12;

    private int itemTextColor;

    /**
     * addPeripheryView fixes this list at eight labels; createCircleLayout places them by list
     * order and randomItemViews picks from them.
     */
    private final ArrayList<EpetTextView> mPeripheryItemViews = new ArrayList<>();

    private final ArrayList<String> mTextList = new ArrayList<>();

    private View mCenterView;

    /**
     * Holds the animators of the running round; an empty list means no loop is running, which
     * onAttachedToWindow checks before restarting.
     */
    private final ArrayList<ValueAnimator> mAnimators = new ArrayList<>();

    public CircleRandomMatchingView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CircleRandomMatchingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleRandomMatchingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context){
        itemTextColor = ContextCompat.getColor(context,R.color.resource_color_text);
        LayoutInflater.from(context).inflate(R.layout.chat_view_circle_random_matching_layout,this,true);
        // Requests a 400dp square for this view.
        int size = ScreenUtils.dip2px(context,400.0f);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size,size);
        setLayoutParams(params);
        mCenterView = findViewById(R.id.center);
        addPeripheryView();
    }

    private void addPeripheryView(){
        Context context = getContext();
        int px = ScreenUtils.dip2px(context,3.5f);
        int lpx = ScreenUtils.dip2px(context,7.5f);
        for (int index = 0;index < PERIPHERY_VIEW_COUNT;index ++){
            EpetTextView textView = new EpetTextView(context);
            // Labels start invisible; only the round animators raise their alpha.
            textView.setAlpha(0);
            textView.setTextColor(itemTextColor);
            textView.setTextSize(ITEM_TEXT_SIZE);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(lpx,px,lpx,px);
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // addView turns these plain params into FrameLayout.LayoutParams, which lets
            // createCircleLayout cast them and set margins.
            textView.setLayoutParams(params);
            mPeripheryItemViews.add(textView);
            // Index 0 puts each label before the inflated children, so the labels are drawn
            // beneath the center view.
            addView(textView,0);
        }
    }

    /**
     * 绑定数据
     * */
    public void bindData(ArrayList<String> textList){
        // Null or empty input is ignored, leaving any running round and the old strings untouched.
        if(textList == null || textList.isEmpty()){
            return;
        }
        // A running round is stopped first so two loops never drive the same labels.
        cancelAnimators();
        mTextList.clear();
        mTextList.addAll(textList);
        createCircleLayout();
        // Detached (e.g. the dialog closed before the delayed bind), the loop starts on attach.
        if(isAttachedToWindow()){
            handlerRandom();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the restart when a round is already running or no strings have been bound yet.
        if(mAnimators.isEmpty() && !mTextList.isEmpty()){
            handlerRandom();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimators();
        super.onDetachedFromWindow();
    }

    private void cancelAnimators(){
        // Cancels over a copy so the loop stays valid if a callback changes mAnimators.
        for(ValueAnimator anim:new ArrayList<>(mAnimators)){
            anim.cancel();
        }
        mAnimators.clear();
        // Cancelling leaves labels mid-fade, so every label is reset to transparent.
        for(EpetTextView v:mPeripheryItemViews){
            v.setAlpha(0);
        }
    }

    private void handlerRandom(){
        // This also runs from the last animator's listener, when every animator of the previous
        // round has finished.
        mAnimators.clear();
        final ArrayList<String> textList = randomItemTexts();
        final ArrayList<EpetTextView> viewList = randomItemViews();
        int index = 0;
        // 剩余未完成淡出的View数量，全部完成后开始下一轮
        int[] len = {textList.size()};
        // With three strings, the starts fall at 0, 800 and 1600 ms and each fade lasts 2400 ms,
        // peaking around 1200 ms in, so the round ends at 4000 ms.
        for(EpetTextView v:viewList){
            v.setText(textList.get(index));
            v.setBackground(DrawableUtils.createDrawable("#FFD600",ScreenUtils.dip2px(getContext(),10.0f)));
            ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.0f,1.0f,0.0f);
            alphaAnim.addUpdateListener(animation ->{
                float a = (float)animation.getAnimatedValue();
                // A label counts as done only when alpha returns to 0 from a visible value, so the
                // first frame at 0 is not counted.
                if(v.getAlpha() != 0 && a == 0){
                    len[0]--;
                }
                v.setAlpha(a);
                // The label whose fade ends last brings the counter to 0 and starts the next round
                // from inside its own listener.
                if(len[0] == 0){
                    handlerRandom();
                }
            });
            alphaAnim.setDuration(1200 * 2);
            alphaAnim.setStartDelay(index * 800);
            alphaAnim.start();
            mAnimators.add(alphaAnim);
            index++;
        }
    }

    /**
     * 随机选择3条用户显示
     * */
    private ArrayList<String> randomItemTexts(){
        final int len = mTextList.size();
        // The LinkedHashSet drops repeated random indices and keeps pick order, and the loop
        // retries until limit distinct indices exist: three picks from five strings, or a single
        // pick when only one string is held.
        final Set<Integer> indexSet = new LinkedHashSet<>();
        int limit = Math.min(len,3);
        while (indexSet.size() < limit){
            indexSet.add((int) (Math.random() * len));
        }

        final List<Integer> indexList = new ArrayList<>(indexSet);
        final ArrayList<String> textList = new ArrayList<>();
        for(Integer index:indexList){
            textList.add(mTextList.get(index));
        }

        return textList;
    }

    /**
     * 随机可显示的3个view
     * */
    private ArrayList<EpetTextView> randomItemViews(){
        final int len = mPeripheryItemViews.size();
        // The count matches randomItemTexts, so handlerRandom can pair texts and labels by index;
        // at most 3 of 8 labels are needed, so the retry loop always ends.
        final int limit = Math.min(mTextList.size(),3);
        final Set<Integer> indexSet = new LinkedHashSet<>();
        while (indexSet.size() < limit){
            indexSet.add((int) (Math.random() * len));
        }
        final List<Integer> indexList = new ArrayList<>(indexSet);
        final ArrayList<EpetTextView> viewList = new ArrayList<>();
        for (Integer index:indexList){
            viewList.add(mPeripheryItemViews.get(index));
        }
        return viewList;
    }

    /**
     * 生成圆环的布局
     */
    public void createCircleLayout() {
        final View centerView = mCenterView;
        final List<EpetTextView> peripheryViews = mPeripheryItemViews;
        // 获取中心View的坐标
        int[] centerCoords = new int[2];
        centerCoords[0] = (int) (centerView.getX());
        centerCoords[1] = (int) (centerView.getY());
        // Center point of the center view, from its position plus half its size; getWidth() / 2 is
        // integer division.
        double centerX = (double) centerCoords[0] + centerView.getWidth() / 2;
        double centerY = (double) centerCoords[1] + centerView.getHeight() / 2;

        // 获取父布局的宽高
        View parentLayout = (View) centerView.getParent();
        int parentWidth = parentLayout.getWidth();
        int parentHeight = parentLayout.getHeight();
        int radius = Math.min(parentWidth, parentHeight) / 2; // 使用较小的尺寸作为半径


        // 获取周围View的数量和角度间隔
        int num = peripheryViews.size();
        // Eight labels give 45 degrees between neighbours.
        double angleInterval = 360.0 / num;

        // 设置周围View的位置
        for (int i = 0; i < num; i++) {
            EpetTextView view = peripheryViews.get(i);
            // Sizes come from the last layout; before the first layout they are all 0, so every
            // label is placed at the center point.
            int size = Math.max(view.getWidth(), view.getHeight());

            // Pulls the label in by half its larger side so it stays inside the circle; for
            // example, radius 200 and a 60x20 label give 170.
            int itemRadius = radius - size / 2;

            // 计算角度并转换为弧度
            double angle = angleInterval * i;
            double angleInRadians = Math.toRadians(angle);

            // 计算周围View的新位置
            double x = centerX + itemRadius * Math.sin(angleInRadians) - view.getWidth() / 2;
            double y = centerY - itemRadius * Math.cos(angleInRadians) - view.getHeight() / 2;

            // 设置周围View的边距
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // Labels fall back to FrameLayout's default top-start gravity, so these margins act as
            // absolute offsets; they are read on the next layout pass.
            params.setMargins((int) x, (int) y, 0, 0); // left, top, right, bottom
        }
    }
}
