/*
 * Shows a pet introduction screen from a JSON object read from SystemConfig's temporary parameters
 * under the intent's "key" extra, and reveals it as a chain of animation steps. startDoAnim
 * dispatches on mCurrentAnimStep. When a step's animation ends, it waits 500 ms on the main-thread
 * handler, sets the next step and calls startDoAnim again, so steps run one at a time in order.
 * The lifecycle callbacks gate the chain through mEnableAnim and resume it through mAnimPending.
 * The single button opens the bean's target and closes the screen.
 */
package com.allavio.bone.home.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeNewsTaskBean;
import com.allavio.bone.home.view.InitAnimLayout;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class InitActivity extends BaseMallActivity {
    /**
     * Parsed screen data. It stays null when the temporary parameter is not a JSONObject, and
     * initViews then finishes the activity before building any views.
     */
    private HomeNewsTaskBean newsTaskBean;
    /**
     * Main-looper handler that times the 500 ms gaps between steps. onDestroy nulls it, so
     * animation-end listeners stop posting further steps.
     */
    private Handler mHandler;
    //标题
    private View mTitleGroupView;
    private EpetTextView mPetTitleView;
    private EpetTextView mPetSubTitleView;
    private EpetImageView mAvatarView;
    private EpetTextView mNameView;
    //宠物内容列表
    private InitAnimLayout mRecyclerView;
    //魅力值
    private View mCharmGroupView;
    private EpetImageView mCharmIconView;
    private EpetTextView mCharmValueView;
    //魅力等级说明
    private EpetTextView mJmdDescView;
    //按钮
    private View mButtonGroupView;

    //所有动画步骤
    public final int STEP_PET_INFO = 1;
    public final int STEP_PET_CONTENT = 2;
    public final int STEP_PET_LEVEL = 3;
    public final int STEP_PET_DESC = 4;
    public final int STEP_PET_BUTTON = 5;
    /**
     * Final step, reached only from STEP_PET_CONTENT when the list animation ends. It reveals the
     * level, the description and the button together instead of running steps 3 to 5 one by one.
     */
    public final int STEP_PET_ALL = 6;
    //所有动画步骤结束
    private int mCurrentAnimStep = STEP_PET_INFO;

    /**
     * Gates every step. It is cleared in onStop and onDestroy, and set back to true in onStart,
     * which resumes a sequence that was halted while the screen was stopped.
     */
    private boolean mEnableAnim = true;
    //被停止时未执行的动画步骤
    private boolean mAnimPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.home_init_activity_layout;
    }

    /**
     * mAnimPending is set only when startDoAnim was refused. A first start therefore leaves
     * initViews' own call as the only run. After a stop, this replays the step held in
     * mCurrentAnimStep.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mEnableAnim = true;
        if(mAnimPending){
            mAnimPending = false;
            startDoAnim();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Delayed runnables already posted still fire, but startDoAnim then returns at once, so
        // the chain pauses here until onStart.
        mEnableAnim = false;
    }

    /**
     * A runnable that is already queued still runs after this, but startDoAnim then finds
     * mEnableAnim false and only marks the step pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler = null;
        mEnableAnim = false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        final Intent intent = getIntent();
        // The extra is only a lookup key, not the data itself. The parameter is removed right
        // after it is read, and any value other than a JSONObject leaves newsTaskBean null.
        final String key = intent.getStringExtra("key");
        final Object param = SystemConfig.getTempParam(key);
        SystemConfig.removeTempParam(key);
        if(param instanceof JSONObject){
            newsTaskBean = new HomeNewsTaskBean();
            newsTaskBean.parse((JSONObject) param);
        }
        // Without data there is nothing to show, so the activity finishes before any view is
        // looked up and before mHandler exists.
        if(null == newsTaskBean){
            finish();
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());
        mTitleGroupView = findViewById(R.id.home_init_title_group);
        mPetTitleView = findViewById(R.id.home_init_pet_title);
        mPetSubTitleView = findViewById(R.id.home_init_pet_sub_title);
        mAvatarView = findViewById(R.id.home_init_pet_avatar);
        mAvatarView.configTransformations(new CenterCrop(), new CircleTransformation(ScreenUtils.dip2px(getContext(), 1), Color.WHITE));
        mNameView = findViewById(R.id.home_init_pet_name);
        final EpetImageView imageView = findViewById(R.id.home_init_message_bg_anim);
        imageView.loadWebpRes(R.drawable.home_init_top_bg, null);
        mRecyclerView = findViewById(R.id.home_init_message_list);
        mCharmGroupView = findViewById(R.id.home_init_charm_group_3);
        mCharmIconView = findViewById(R.id.home_init_charm_icon);
        mCharmValueView = findViewById(R.id.home_init_charm_value);
        mJmdDescView = findViewById(R.id.home_init_charm_tip);
        final EpetImageView imageView2 = findViewById(R.id.home_init_message_bg_2);
        imageView2.loadWebpRes(R.drawable.home_init_top_bg, null);
        mButtonGroupView = findViewById(R.id.home_init_charm_button_group);
        // On click, the target opens and this screen finishes whether or not the animation chain
        // has reached its end.
        findViewById(R.id.home_init_message_btn).setOnClickListener(v->{
            if(null != newsTaskBean){
                ViewClickUtils.goTarget(newsTaskBean.getTarget(), getContext());
                finish();
            }
        });
        // The chain begins at step 1. Each later step is started only by the end of the step
        // before it.
        mCurrentAnimStep = STEP_PET_INFO;
        startDoAnim();
    }

    /**
     * Dispatches on mCurrentAnimStep. A value outside 1..6 does nothing. A call after mEnableAnim
     * was cleared only marks the step pending, and onStart runs it.
     */
    public void startDoAnim(){
        if(!mEnableAnim){
            mAnimPending = true;
            return;
        }
        if(mCurrentAnimStep == STEP_PET_INFO){
            doAnimStepPetInfo();
        }else if(mCurrentAnimStep == STEP_PET_CONTENT){
            doAnimStepContent();
        }else if(mCurrentAnimStep == STEP_PET_LEVEL){
            doAnimStepLevel();
        }else if(mCurrentAnimStep == STEP_PET_DESC){
            doAnimStepDesc();
        }else if(mCurrentAnimStep == STEP_PET_BUTTON){
            doAnimStepButton();
        }else if(mCurrentAnimStep == STEP_PET_ALL){
            doAnimStepLeftAll();
        }
    }

    /**
     * Step 1 fills the name, avatar and title texts. It then scales the title group up from 60%
     * and fades it in over 300 ms, making the group visible when the animation starts. Step 2
     * follows 500 ms after the end.
     */
    private void doAnimStepPetInfo(){
        mNameView.setText(newsTaskBean.getPetName());
        mAvatarView.setImageUrl(newsTaskBean.getPetAvatar());
        mPetTitleView.setText("正在初始");
        mPetSubTitleView.setText("的宠爱值···");
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTitleGroupView, "scaleX", 0.6f, 1);
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(mTitleGroupView, "scaleY", 0.6f, 1);
        final ObjectAnimator animator3 = ObjectAnimator.ofFloat(mTitleGroupView, "alpha", 0, 1);

        final AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(animator1, animator2, animator3);
        set.addListener(new AnimListenerImpl(){
            @Override
            protected void onAnimStart(Animator animator) {
                super.onAnimStart(animator);
                mTitleGroupView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onAnimEnd(Animator animator) {
                super.onAnimEnd(animator);
                // Posting through the handler instead of calling startDoAnim directly is what adds
                // the pause. The null check stops new posts once onDestroy has run.
                if(null != mHandler) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mHandler) {
                                mHandler.removeCallbacks(this);
                            }
                            // The step is advanced before startDoAnim is called. If mEnableAnim is
                            // false, the pending mark then refers to the next step, and onStart
                            // resumes there instead of replaying this one.
                            mCurrentAnimStep = STEP_PET_CONTENT;
                            startDoAnim();
                        }
                    }, 500);
                }

            }
        });
        set.start();
    }

    /**
     * Step 2. A null or empty content list skips straight to step 3 in the same call, with no
     * delay. Otherwise InitAnimLayout plays the list, and when its listener reports animEnd the
     * chain jumps to step 6. Steps 3 to 5 therefore run only on the empty path.
     */
    private void doAnimStepContent() {
        final List<String> content = newsTaskBean.getPetContent();
        if(null == content || content.isEmpty()){
            mCurrentAnimStep = STEP_PET_LEVEL;
            startDoAnim();
            return;
        }
        mRecyclerView.setOnAnimListener(new OnAnimListener() {
            @Override
            public void animEnd() {
                mCurrentAnimStep = STEP_PET_ALL;
                startDoAnim();
            }

            @Override
            public void animStart() {

            }
        });
        mRecyclerView.bindData(content);
    }

    /**
     * Step 3 fades the content list out while the charm group scales up from 60% and fades in, all
     * over 800 ms. At the end the list becomes INVISIBLE, so it keeps its layout space, and step 4
     * follows 500 ms later.
     */
    private void doAnimStepLevel() {
        mCharmValueView.setText(newsTaskBean.getLuckValue());
        mCharmIconView.setImageUrl(newsTaskBean.getLuckValueIcon());
        mPetTitleView.setText("");
        mPetSubTitleView.setText("的初始宠爱值为:");
        final ObjectAnimator animator4 = ObjectAnimator.ofFloat(mRecyclerView, "alpha", 1, 0);
        final ObjectAnimator animator5 = ObjectAnimator.ofFloat(mCharmGroupView, "scaleX", 0.6f, 1);
        final ObjectAnimator animator6 = ObjectAnimator.ofFloat(mCharmGroupView, "scaleY", 0.6f, 1);
        final ObjectAnimator animator7 = ObjectAnimator.ofFloat(mCharmGroupView, "alpha", 0, 1);

        final AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.playTogether(animator4, animator5, animator6, animator7);
        set.addListener(new AnimListenerImpl(){
            @Override
            protected void onAnimStart(Animator animator) {
                super.onAnimStart(animator);
                mCharmGroupView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onAnimEnd(Animator animator) {
                super.onAnimEnd(animator);
                // The list is hidden only after the fade, so it does not disappear before reaching
                // alpha 0.
                mRecyclerView.setVisibility(View.INVISIBLE);
                if(null != mHandler) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mHandler) {
                                mHandler.removeCallbacks(this);
                            }
                            mCurrentAnimStep = STEP_PET_DESC;
                            startDoAnim();
                        }
                    }, 500);
                }
            }
        });
        set.start();
    }

    /**
     * Step 4 sets the description text, then scales it up from 60% and fades it in over 800 ms.
     * Step 5 follows 500 ms after the end.
     */
    private void doAnimStepDesc() {
        mJmdDescView.setText(newsTaskBean.getJmdText());
        final ObjectAnimator animator8 = ObjectAnimator.ofFloat(mJmdDescView, "scaleX", 0.6f, 1);
        final ObjectAnimator animator9 = ObjectAnimator.ofFloat(mJmdDescView, "scaleY", 0.6f, 1);
        final ObjectAnimator animator10 = ObjectAnimator.ofFloat(mJmdDescView, "alpha", 0, 1);

        final AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.playTogether(animator8, animator9, animator10);
        set.addListener(new AnimListenerImpl(){
            @Override
            protected void onAnimStart(Animator animator) {
                super.onAnimStart(animator);
                mJmdDescView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onAnimEnd(Animator animator) {
                super.onAnimEnd(animator);
                if(null != mHandler) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mHandler) {
                                mHandler.removeCallbacks(this);
                            }
                            mCurrentAnimStep = STEP_PET_BUTTON;
                            startDoAnim();
                        }
                    }, 500);
                }
            }
        });
        set.start();
    }

    /**
     * Step 5 ends the chain, because its end listener posts nothing. With an empty content list,
     * the whole run from step 1 takes 300+500+800+500+800+500+800 = 4200 ms until the button group
     * is fully shown.
     */
    private void doAnimStepButton() {
        final ObjectAnimator animator11 = ObjectAnimator.ofFloat(mButtonGroupView, "scaleX", 0.6f, 1);
        final ObjectAnimator animator12 = ObjectAnimator.ofFloat(mButtonGroupView, "scaleY", 0.6f, 1);
        final ObjectAnimator animator13 = ObjectAnimator.ofFloat(mButtonGroupView, "alpha", 0, 1);

        final AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.playTogether(animator11, animator12, animator13);
        set.addListener(new AnimListenerImpl(){
            @Override
            protected void onAnimStart(Animator animator) {
                super.onAnimStart(animator);
                mButtonGroupView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onAnimEnd(Animator animator) {
                super.onAnimEnd(animator);
            }
        });
        set.start();
    }

    /**
     * Step 6 ends the chain after a content list was shown. It sets the same texts as steps 3 and
     * 4, then runs the list fade and all three reveals as one 800 ms set. The charm, description
     * and button groups become visible at its start.
     */
    private void doAnimStepLeftAll(){
        mCharmValueView.setText(newsTaskBean.getLuckValue());
        mCharmIconView.setImageUrl(newsTaskBean.getLuckValueIcon());
        mPetTitleView.setText("");
        mPetSubTitleView.setText("的初始宠爱值为:");
        mJmdDescView.setText(newsTaskBean.getJmdText());
        final ObjectAnimator animator4 = ObjectAnimator.ofFloat(mRecyclerView, "alpha", 1, 0);
        final ObjectAnimator animator5 = ObjectAnimator.ofFloat(mCharmGroupView, "scaleX", 0.6f, 1);
        final ObjectAnimator animator6 = ObjectAnimator.ofFloat(mCharmGroupView, "scaleY", 0.6f, 1);
        final ObjectAnimator animator7 = ObjectAnimator.ofFloat(mCharmGroupView, "alpha", 0, 1);
        final ObjectAnimator animator8 = ObjectAnimator.ofFloat(mJmdDescView, "scaleX", 0.6f, 1);
        final ObjectAnimator animator9 = ObjectAnimator.ofFloat(mJmdDescView, "scaleY", 0.6f, 1);
        final ObjectAnimator animator10 = ObjectAnimator.ofFloat(mJmdDescView, "alpha", 0, 1);
        final ObjectAnimator animator11 = ObjectAnimator.ofFloat(mButtonGroupView, "scaleX", 0.6f, 1);
        final ObjectAnimator animator12 = ObjectAnimator.ofFloat(mButtonGroupView, "scaleY", 0.6f, 1);
        final ObjectAnimator animator13 = ObjectAnimator.ofFloat(mButtonGroupView, "alpha", 0, 1);

        final AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.playTogether(
                    animator4,
                    animator5,
                    animator6,
                    animator7,
                    animator8,
                    animator9,
                    animator10,
                    animator11,
                    animator12,
                    animator13
                );
        set.addListener(new AnimListenerImpl(){
            @Override
            protected void onAnimStart(Animator animator) {
                super.onAnimStart(animator);
                mCharmGroupView.setVisibility(View.VISIBLE);
                mJmdDescView.setVisibility(View.VISIBLE);
                mButtonGroupView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onAnimEnd(Animator animator) {
                super.onAnimEnd(animator);
            }
        });
        set.start();
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isTranslucentBackGround(){
        return true;
    }

}
