/*
 * Runs a three-tab bottom bar whose first tab cycles pet-partner avatars in a flipper, and which
 * reports tab clicks and double-clicks to one listener. A click resolves the tapped view to a
 * position from 0 to 2. If that tab is already selected, the click counts toward a double-click.
 * Otherwise clickTabItem lets the listener veto the change, moves the selected state, and
 * upDataMainBottomTabLv restyles the head frame and level icons. setMainBottomTab stores the data
 * that this restyling reads, and each flip writes the shown index back into it.
 */
package com.allavio.sheguo.bone.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.mvp.bean.MainBadgeBean;
import com.allavio.sheguo.bone.mvp.bean.MainBottomBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.BadgeView;
import com.allavio.widget.ZLViewFlipper;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class MainTabLayout extends LinearLayout implements View.OnClickListener{

    /**
     * The double-click callback fires only for the tab that is already selected; tapping any other
     * tab goes through onTabClick instead.
     */
    public interface OnMainTabItemClickListener {

        /**
         * 用户点击了item标签的回调
         *
         * @param position 点击的item标签的位置
         * @return true 不改变选中标签， false 默认改变选中标签
         */
        boolean onTabClick(int position);

        /**
         * 用户双击了item标签的回调
         *
         * @param position 双击的item标签的位置
         */
        void onTabDoubleClick(int position);
    }

    /**
     * The two arrays run in parallel, and the index is the tab position: mLayoutId holds the views
     * that take clicks, and mViewId the views that show the selected state. For positions 1 and 2
     * both arrays name the same view.
     */
    private final int[] mViewId = {R.id.viewFlipper,R.id.app_main_tab_1_image, R.id.app_main_tab_3_image};
    private final int[] mLayoutId = {R.id.layout2,R.id.app_main_tab_1_image, R.id.app_main_tab_3_image};


    /**
     * Holds the time of the first repeat tap on the selected tab; 0 means no double-click is
     * pending.
     */
    private long mLastBackPressedTime = 0;
    private final long BACK_PRESSED_TIME = 800;

    private final int mSizeofButton = 3;

    private final View[] mViewGroup = new View[mSizeofButton];
    private final View[] mLayoutGroup = new View[mSizeofButton];
    private BadgeView mBadgeView2, mBadgeView3;

    /**
     * Stays -1 until the listener first allows a selection, and setCheckItem ignores -1, so the
     * first selection has nothing to clear.
     */
    private int mCurrentSelected = -1;

    private OnMainTabItemClickListener mTabChooseListener;

    public MainTabLayout(Context context) {
        super(context);
        initViews(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private ZLViewFlipper viewFlipper;
    private RoundFrameLayout headImageViewFrame;
    private View headMask;
    private EpetImageView rightImageView;
    private EpetImageView leftImageView;
    private TextView rightTextView;
    private TextView leftTextView;
    private MainTabHeadLevelView levelView;

    private void initViews(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.app_main_table_layout, this, true);

        mBadgeView2 = findViewById(R.id.app_main_tab_2_badge);
        mBadgeView3 = findViewById(R.id.app_main_tab_3_badge);

        // Every clickable view routes to onClick, which tells the tabs apart by view id.
        for (int i = 0; i < mSizeofButton; i++) {
            mViewGroup[i] = findViewById(mViewId[i]);
            mLayoutGroup[i] = findViewById(mLayoutId[i]);
            mLayoutGroup[i].setOnClickListener(this);
        }
        levelView = findViewById(R.id.levelView);
        viewFlipper = findViewById(R.id.viewFlipper);
        // Avatars cross-fade as the flipper advances.
        viewFlipper.setInAnimation(getContext(), R.anim.alpha_in);
        viewFlipper.setOutAnimation(getContext(), R.anim.alpha_out);
        headImageViewFrame = findViewById(R.id.headImageViewFrame);
        headMask = findViewById(R.id.headMask);
        rightImageView = findViewById(R.id.rightImageView);
        leftImageView = findViewById(R.id.leftImageView);

        rightTextView = findViewById(R.id.rightTextView);
        leftTextView = findViewById(R.id.leftTextView);
    }

    /**
     * Restyles the head for the first tab (black stroke, mask hidden) or any other tab (dark-gray
     * stroke, mask shown). The icon part runs only once setMainBottomTab has stored data.
     */
    private void upDataMainBottomTabLv(boolean isSheGuo){
        if(bottomBean!= null) {
            leftImageView.setImageUrl(bottomBean.getLevelIcon(isSheGuo).getUrl());
            // getSelected is the index that the flipper listener last wrote, so the right-hand
            // icon follows the avatar now showing.
            MainBottomBean.MainBottomCpBean cpBean = bottomBean.getPetCpInfo().get(bottomBean.getSelected());
            rightImageView.setImageBean(cpBean.getCpLevelIcon(mCurrentSelected == 0));
        }
        headImageViewFrame.setStrokeColor(ContextCompat.getColor(getContext(),isSheGuo ? R.color.resource_color_text_black : R.color.resource_color_text_dark_gray));
        levelView.setOutBorderColor(ContextCompat.getColor(getContext(),isSheGuo ? R.color.resource_color_text_black : R.color.resource_color_text_dark_gray));
        // postInvalidate redraws the level view after its border color changes.
        levelView.postInvalidate();
        headMask.setVisibility(isSheGuo ? View.GONE:View.VISIBLE);
    }

    MainBottomBean bottomBean;
    public void setMainBottomTab(final MainBottomBean mainBottomBean) {
        if(mainBottomBean== null) return;
        this.bottomBean = mainBottomBean;
        leftTextView.setText(mainBottomBean.getLevelNum());
        leftImageView.setImageUrl(mainBottomBean.getLevelIcon(mCurrentSelected == 0).getUrl());

        // Clears the avatars from a previous call so that repeated calls do not pile up children.
        viewFlipper.removeAllViews();
        for (int i = 0; i < mainBottomBean.getPetCpInfo().size(); i++) {
            MainBottomBean.MainBottomCpBean bean = mainBottomBean.getPetCpInfo().get(i);
            EpetImageView imageView = new EpetImageView(getContext());
            // A 0 dp border width gives a plain circular crop of each avatar.
            imageView.configTransformation(new CircleTransformation(ScreenUtils.dip2px(getContext(),0),ContextCompat.getColor(getContext(),R.color.resource_color_text_black)));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageUrl(bean.getAvatar());
            viewFlipper.addView(imageView);
        }

        viewFlipper.setOnViewChangeListener(new ZLViewFlipper.OnViewChangeListener() {
            @Override
            public void onFlipperChangeStart(ViewFlipper viewFlipper, int index) { }

            @Override
            public void onFlipperChanged(ViewFlipper viewFlipper, int position) {
            // The guard skips flipper positions outside the captured list, so the list is never
            // read past its end.
            if (position < mainBottomBean.getPetCpInfo().size()) {
                mainBottomBean.setSelected(position);
                MainBottomBean.MainBottomCpBean bean = mainBottomBean.getPetCpInfo().get(position);
                rightTextView.setText(bean.getLevelNum());
                // Passes both the overall level progress and the progress of the partner now
                // shown.
                levelView.setProgress(mainBottomBean.getLevelProgress(), bean.getLevelProgress());
                rightImageView.setImageBean(bean.getCpLevelIcon(mCurrentSelected == 0));
            }
            }
        });
        // Flipping starts only after all avatars have been added.
        viewFlipper.startFlipping();

    }

    /**
     * Goes through the same veto as a click, so the listener must be set first; with no listener,
     * no tab gets selected. This call does not restyle the head.
     */
    public void setDefaultSelected(int position) {
        clickTabItem(position);
    }

    public void setBadgeMessage(int num) {
    }

    public void setBadgeFollow(int hot_nums) {
    }

    public void setBadgeFollowNumBer(int num) {
    }

    public void setBadge(MainBadgeBean mainBadgeBean, MainBadgeBean memoBadgeBean) {
    }

    public void setTabChooseListener(OnMainTabItemClickListener listener) {
        mTabChooseListener = listener;
    }

    @Override
    public void onClick(View v) {
        // An id that matches no tab leaves position at 0.
        int position = 0;
        if (v.getId() == mLayoutId[0]) { // 灵宠
            position = 0;
        } else if (v.getId() == mLayoutId[1]) {
            position = 1;
            mBadgeView2.setVisibility(GONE); // 隐藏关注红点
        } else if (v.getId() == mLayoutId[2]) {
            position = 2;
        }
        // Leaving the follow tab brings its red dot back while the badge count is nonzero.
        if (v.getId() != mLayoutId[1]) { // 不是“关注”按钮，设置关注红点可见
            if (isHasFollowMsg()) { // 关注按钮是否有消息
                mBadgeView2.setVisibility(View.VISIBLE); // 显示关注红点
            }
        }
        if (mCurrentSelected == position) { // 重复选中
            /*
                双击时间实现
             */
            long curr = System.currentTimeMillis(); // 当前时间
            // Example: tab 1 is selected and tapped at 10000 ms. The gap from 0 is over 800, so
            // the time is recorded. A tap at 10500 ms gives a gap of 500, which is at most 800, so
            // the timer resets and the double-click fires.
            if (curr - mLastBackPressedTime > BACK_PRESSED_TIME) { // 当前时间-上一次的时间 > 双击事件响应间隔时间
                MLog.d("再按一次触发双击事件！");
                mLastBackPressedTime = curr;
            } else {
                mLastBackPressedTime = 0;
                if (mTabChooseListener != null) { // 双击事件
                    mTabChooseListener.onTabDoubleClick(position);
                }
            }

        } else { // 上一次不是重复选中
            // Resets the timer, so after switching tabs two more taps on the new tab are needed to
            // double-click.
            mLastBackPressedTime = 0;
            clickTabItem(position); // 点击item标签
            // Runs even when the listener vetoed the change, and then restyles for the tab that
            // was already selected.
            upDataMainBottomTabLv(mCurrentSelected == 0);
        }
    }

    private boolean isHasFollowMsg() {
        // A nonzero count on the follow badge means there are follow messages.
        return mBadgeView2.getNumberText() != 0;
    }

    private void clickTabItem(int position) {
        if (position < 0 || position >= mSizeofButton)  // position范围    0-2
            return;

        if (mTabChooseListener != null) {
            // The selection changes only when a listener exists and returns false.
            if (!mTabChooseListener.onTabClick(position)) { // 获取点击事件结果，false，没有拦截
                // Clears the old tab before marking the new one, so only one tab view stays
                // selected.
                setCheckItem(false, mCurrentSelected); // 取消选中
                setCheckItem(true, position); // 选中
                mCurrentSelected = position;  // 重新设置选中标记
            }
        }
    }


    private void setCheckItem(boolean isSelected, int position) {
        if (position < 0 || position >= mSizeofButton)
            return;
        mViewGroup[position].setSelected(isSelected);
    }

    /**
     * Pops the clicked tab by scaling it 1.0, 0.8, 1.2 and back to 1.0, while fading it in from
     * 0.3 alpha, over 350 ms.
     */
    private void startAnim(int i) {
        AnimatorSet animatorSet = new AnimatorSet();
        // 在350毫秒内，同时执行缩放和透明度变化动画
        animatorSet.play(ObjectAnimator.ofFloat(mLayoutGroup[i], "scaleX", 1.0f, 0.8f, 1.2f, 1.0f))
                .with(ObjectAnimator.ofFloat(mLayoutGroup[i], "scaleY", 1.0f, 0.8f, 1.2f, 1.0f))
                .with(ObjectAnimator.ofFloat(mLayoutGroup[i], "alpha", 0.3f, 1.0f));
        animatorSet.setDuration(350);
        animatorSet.start();
    }
}
