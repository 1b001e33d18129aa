/*
 * Hosts a PersonalMainFragment that shows a user's home page and drives that page's bottom
 * controls: the like button with its animation, the feed button, and the bottom layout status.
 * onBeforeCreate builds the fragment parameters from the intent extras uid, pid, fromway and
 * cp_code, and marks the page as the user's own when uid matches the logged-in account. initViews
 * then creates the support objects and adds the fragment. bindBottomButton, the IHomeActivity
 * callback, configures the like and feed buttons. Refresh broadcasts and target callbacks are
 * forwarded to the fragment, and a "target" extra is opened after a one-second delay.
 */
package com.allavio.bone.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeLikeBean;
import com.allavio.bone.home.bean.PersonalHomeFragmentParam;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.fragment.PersonalMainFragment;
import com.allavio.bone.home.interfase.IHomeActivity;
import com.allavio.bone.home.support.HomeBottomStatusSupport;
import com.allavio.bone.home.support.HomeFeedSupport;
import com.allavio.bone.home.support.HomeLoveAnimSupport;
import com.allavio.bone.home.view.like.HomeLikeLayout;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.widget.like.LikeAnimLayout;

public class PersonalHomeActivity extends BaseMallActivity implements IHomeActivity {

    private PersonalHomeFragmentParam mPersonalHomeFragmentParam;
    /**
     * Created in initViews; the refresh paths check it for null before forwarding.
     */
    private PersonalMainFragment personalMainFragment;

    private View feedLayoutView;
    private HomeBottomStatusSupport bottomStatusSupport;
    private HomeFeedSupport homeFeedSupport;
    private HomeLoveAnimSupport loveAnimSupport;
    private Handler mHandler;
    private EpetTargetBean targetBean;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_home_activity_main_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on a resume that has the launch intent's "target" extra. That extra is cleared
        // after reading, so the jump is scheduled only once, and a later resume without it keeps
        // a jump that is still pending.
        String target = getIntent().getStringExtra("target");
        if (!TextUtils.isEmpty(target)) {
            getIntent().removeExtra("target");
            handledTarget(target);
        }
        if (null != loveAnimSupport) {
            loveAnimSupport.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != loveAnimSupport) {
            loveAnimSupport.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addOnSecondListener registration from initViews, so the application stops
        // notifying the support after destroy.
        BaseApplication.removeOnSecondListener(loveAnimSupport);
        if (null != loveAnimSupport) {
            loveAnimSupport.onDestroy();
        }
        //销毁handler
        mHandler = null;
        // The delayed jump checks targetBean for null, so clearing it here cancels any jump that
        // is still pending when the activity is destroyed.
        targetBean = null;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null == intent) {
            // With no intent the activity closes before the parameters are built, so
            // mPersonalHomeFragmentParam stays null.
            finish();
            return;
        }
        String uid = intent.getStringExtra("uid");
        String pid = intent.getStringExtra("pid");
        String fromway = intent.getStringExtra("fromway");

        mPersonalHomeFragmentParam = new PersonalHomeFragmentParam("home_activity");
        mPersonalHomeFragmentParam.setUid(uid);
        mPersonalHomeFragmentParam.setPid(pid);
        mPersonalHomeFragmentParam.setHasBack(true);
        // Viewing your own page forces fromway "0" and ignores the extra. For another user's page
        // the extra is passed through, and uid is reported as the page parameter.
        if (AccountServiceImpl.getInstance().getUid().equals(uid)) {//是自己
            mPersonalHomeFragmentParam.setFromWay("0");//进入自己的主页
            mPersonalHomeFragmentParam.setSelf(true);
            SensorsUtils.sharedInstance().setPageTitle(this, "爱宠主页（一人称）");
        } else {
            mPersonalHomeFragmentParam.setFromWay(fromway);
            mPersonalHomeFragmentParam.setSelf(false);
            SensorsUtils.sharedInstance().setPageTitle(this, "爱宠主页（三人称）");
            // 传递神策页面参数
            SensorsUtils.sharedInstance().putDataPageValue(this.hashCode(), "page_pam", uid);
        }
        String cp_code = intent.getStringExtra("cp_code");
        if (!TextUtils.isEmpty(cp_code)) {
            mPersonalHomeFragmentParam.putParam("cp_code", cp_code);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FrameLayout mFragmentLy = findViewById(R.id.personal_home_activity_fragment);
        View mBottomLayout = findViewById(R.id.home_main_bottom_layout);
        feedLayoutView = findViewById(R.id.home_activity_feed_layout);
        homeFeedSupport = new HomeFeedSupport();
        HomeLikeLayout likeLayout = findViewById(R.id.personal_main_like_btn);
        LikeAnimLayout animLayout = findViewById(R.id.home_activity_like_anim);
        loveAnimSupport = new HomeLoveAnimSupport(likeLayout, animLayout);
        BaseApplication.addOnSecondListener(loveAnimSupport);
        bottomStatusSupport = new HomeBottomStatusSupport(mFragmentLy, mBottomLayout, animLayout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Drops any fragment already registered under this tag, such as one restored by the
        // FragmentManager, so only one instance is added under the tag.
        super.removeFragment(fragmentManager, "personal_home_circle_fragment");
        personalMainFragment = PersonalMainFragment.newInstance(mPersonalHomeFragmentParam);
        // commitAllowingStateLoss commits even after the state has been saved; the cost is that
        // this transaction can be lost if the activity is restored.
        fragmentManager.beginTransaction().add(R.id.personal_home_activity_fragment, personalMainFragment, "personal_home_circle_fragment").commitAllowingStateLoss();
    }

    @Override
    public void bindBottomButton(PHTemplateUserBean userBean, EpetTargetBean bean) {
        HomeLikeBean likeBean = userBean.getLikeBean();
        // The like button gets its bean only when the bean exists and is flagged to show;
        // otherwise it is bound with null.
        boolean likeShow = null != likeBean && likeBean.isShow();
        if (likeShow) {
            loveAnimSupport.bindData(userBean.isSelf(), likeBean);
        } else {
            loveAnimSupport.bindData(userBean.isSelf(), null);
        }
        // The feed view is shown only for a non-null, non-empty target. The target is stored on
        // the view's tag, and that view is what HomeFeedSupport receives as the click listener.
        boolean feedEnabled = bean != null && !bean.isEmpty();
        if (feedEnabled) {
            feedLayoutView.setVisibility(View.VISIBLE);
            feedLayoutView.setTag(bean);
            feedLayoutView.setOnClickListener(homeFeedSupport);
        } else {
            feedLayoutView.setVisibility(View.GONE);
            feedLayoutView.setOnClickListener(null);
        }
        // Both visibility flags go to the bottom-status support, which lays out the bottom area
        // from them.
        bottomStatusSupport.handledBottomStatus(likeShow, feedEnabled);
    }

    @Override
    protected void onReceiveRefreshPersonHome(String uid, String pid) {
        super.onReceiveRefreshPersonHome(uid, pid);
        if (null != personalMainFragment) {
            // Broadcast refreshes pass the scope "all", whereas notifyUserLikeNum passes "none".
            personalMainFragment.refreshPersonHome(uid, pid, "all");
        }
    }

    @Override
    public boolean isNeedRegisterPersonHomeBroadcast() {
        return true;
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
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        super.handlerTargetCallback(callBackBean);
        if (null != personalMainFragment) {
            personalMainFragment.refreshPersonHome(callBackBean);
        }
    }

    public void notifyUserLikeNum(String uid, String pid) {
        if (null != personalMainFragment) {
            personalMainFragment.refreshPersonHome(uid, pid, "none");
        }
    }

    private void handledTarget(String target) {
        targetBean = null;
        if (TextUtils.isEmpty(target)) return;
        try {
            // A target string that cannot be parsed is logged and ends with targetBean null, so no
            // jump is scheduled.
            targetBean = new EpetTargetBean(target);
        } catch (Exception e) {
            targetBean = null;
            e.printStackTrace();
        }
        if (null == targetBean || targetBean.isEmpty()) return;
        // Posts on the main looper with a 1000 ms delay. The runnable re-checks targetBean, which
        // onDestroy clears, and removes itself from the handler after it runs.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != targetBean && !targetBean.isEmpty()) {
                    targetBean.go(getContext());
                }
                if (null != mHandler) {
                    mHandler.removeCallbacks(this);
                }
            }
        }, 1000);
    }
}
