/*
 * Hosts the personal home fragment and sets it up from the intent's extras. onBeforeCreate turns
 * uid, pid, fromway and to_cp into a PersonalHomeFragmentParam. That includes a display mode and
 * whether the page belongs to the signed-in account, and it also sets the analytics page title.
 * initViews adds the fragment under a fixed tag. Refresh broadcasts are passed on to that
 * fragment. A "target" extra is opened one second after onResume through a main-thread Handler,
 * and onDestroy cancels that pending jump.
 */
package com.allavio.mall.personal.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonalHomeFragmentParam;
import com.allavio.mall.personal.personal.fragment.PersonalMainFragment;

/**
 * Description ：个人中心
 */
public class PersonalHomeActivity extends BaseMallActivity {

    private PersonalHomeFragmentParam mPersonalHomeFragmentParam;
    private PersonalMainFragment personalMainFragment;
    private Handler handler;

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isNeedRegisterPersonHomeBroadcast() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_home_activity_main_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        String pid = intent.getStringExtra("pid");
        String fromWay = intent.getStringExtra("fromway");
        //cp
        boolean toCP = "1".equals(intent.getStringExtra("to_cp"));
        mPersonalHomeFragmentParam = new PersonalHomeFragmentParam();
        mPersonalHomeFragmentParam.setUid(uid);
        mPersonalHomeFragmentParam.setPid(pid);
        // An empty pid or "0" picks person mode. Any other pid picks CP or pet mode depending on
        // to_cp.
        if (TextUtils.isEmpty(pid) || "0".equals(pid)) {
            mPersonalHomeFragmentParam.setMode("refresh_type_select_person");
        } else {
            mPersonalHomeFragmentParam.setMode(toCP ? "refresh_type_select_cp" : "refresh_type_select_pet");
        }
        intent.getStringExtra("mode");

        mPersonalHomeFragmentParam.setHasBack(true);

        // When uid matches the signed-in account, this is the user's own page: fromWay is forced
        // to "0" and the first-person title is used. A null uid never matches, so it falls to the
        // third-person branch.
        if (AccountServiceImpl.getInstance().getUid().equals(uid)) {
            mPersonalHomeFragmentParam.setFromWay("0");
            mPersonalHomeFragmentParam.setPersonalCenter(true);
            SensorsUtils.sharedInstance().setPageTitle(this, "爱宠主页（第一人称）");
        } else {
            mPersonalHomeFragmentParam.setFromWay(fromWay);
            mPersonalHomeFragmentParam.setPersonalCenter(false);
            SensorsUtils.sharedInstance().setPageTitle(this, "爱宠主页（第三人称）");
            // Records the viewed uid as page_pam, keyed by this activity's hashCode.
            SensorsUtils.sharedInstance().putDataPageValue(hashCode(), "page_pam", uid);
        }
    }

    /**
     * Written by handledTarget and read when the runnable fires.
     */
    private EpetTargetBean targetBean;


    @Override
    protected void onResume() {
        super.onResume();
        // The "target" extra is cleared once read, so the jump is scheduled only once, and a
        // later resume without it keeps a jump that is still pending.
        String target = getIntent().getStringExtra("target");
        if (!TextUtils.isEmpty(target)) {
            getIntent().removeExtra("target");
            handledTarget(target);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Cancels a jump that has not run yet. The null check means this only happens if a
            // target was ever scheduled.
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
            targetBean = null;
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Uses the same tag as the add below, so an old fragment under that tag is removed before
        // the new one is added.
        super.removeFragment(fragmentManager, "personal_home_circle_fragment");

        personalMainFragment = PersonalMainFragment.newInstance(mPersonalHomeFragmentParam);
        fragmentManager
                .beginTransaction()
                .add(R.id.personal_home_activity_fragment, personalMainFragment, "personal_home_circle_fragment")
                .commitAllowingStateLoss();
    }

    /**
     * 接收个人主页刷新通知
     */
    @Override
    protected void onReceiveRefreshPersonHome(String userId, String pid, String mode) {
        super.onReceiveRefreshPersonHome(userId, pid, mode);
        if (null != personalMainFragment) {
            personalMainFragment.onReceiveRefreshPersonHome(userId, pid, mode);
        }
    }

    private void handledTarget(String target) {
        // Reset first, so a target that is empty or fails to parse does not leave an earlier
        // target for the runnable.
        targetBean = null;
        if (TextUtils.isEmpty(target)) {
            return;
        }
        try {
            targetBean = new EpetTargetBean(target);
        } catch (Exception e) {
            // A target that cannot be parsed is logged and ignored.
            targetBean = null;
            e.printStackTrace();
        }
        if (null == targetBean || targetBean.isEmpty()) {
            return;
        }
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The jump opens one second after the resume that read the target. The handler is created
        // only once and reused.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Reads targetBean when it runs, not when it is posted, so it opens whatever target is current
     * at that moment.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Checked again because onDestroy can reset targetBean before this runs.
            if (null == targetBean || targetBean.isEmpty()) {
                return;

            }
            targetBean.go(getContext());
        }
    };

}
