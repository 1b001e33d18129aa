/*
 * Shows a gallery fragment for a uid and pid taken from the intent, with a horizontal row of top
 * buttons above it. initViews builds the fragment parameters, adds the fragment under a fixed tag
 * and sets up the button adapter, which handledButton then fills. The fragment reloads on every
 * resume after the first and after each target callback.
 */
package com.allavio.bone.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.GalleryButtonAdapter;
import com.allavio.bone.home.bean.PHChildFragmentParam;
import com.allavio.bone.home.fragment.PersonalHomeGalleryFragment;
import com.allavio.bone.home.interfase.IGalleryActivity;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;

import java.util.List;

public class HomeGalleryActivity extends BaseMallActivity implements IGalleryActivity {
    private PersonalHomeGalleryFragment mGalleryFragment;
    private PHChildFragmentParam fragmentParam;
    private GalleryButtonAdapter mGalleryButtonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_home_activity_gallery_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = super.getIntent();
        if (null != intent) {
            fragmentParam = new PHChildFragmentParam();
            fragmentParam.setUid(super.getIntent().getStringExtra("uid"));
            String pid = super.getIntent().getStringExtra("pid");
            // A null, empty or "0" pid is passed on as an empty string, e.g. pid "0" reaches the
            // fragment as "".
            if (TextUtils.isEmpty(pid) || "0".equals(pid)) {
                pid = "";
            }
            fragmentParam.setPid(pid);
        }
        // fragmentParam is created only when an intent exists, so a null intent finishes the
        // activity.
        if (null == fragmentParam) {
            super.finish();
            return;
        }
        FragmentManager fragmentManager = super.getSupportFragmentManager();
        // Clears anything registered under the tag that the add below reuses.
        super.removeFragment(fragmentManager, "personal_home_gallery_fragment");
        mGalleryFragment = PersonalHomeGalleryFragment.newInstance(fragmentParam);
        fragmentManager.beginTransaction().add(R.id.personal_home_gallery_activity_fragment, mGalleryFragment, "personal_home_gallery_fragment").commitAllowingStateLoss();

        // 顶部按钮列表
        mGalleryButtonAdapter = new GalleryButtonAdapter(getContext());
        RecyclerView recyclerView = findViewById(R.id.personal_home_gallery_activity_top_button);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mGalleryButtonAdapter);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * Counts resumes, so the first resume, right after the fragment was added, skips the reload;
     * the second and later ones, such as on returning from another screen, refresh it.
     */
    private int mOnResumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        mOnResumeCount += 1;
        if (mOnResumeCount >= 2 && null != mGalleryFragment) {
            mGalleryFragment.refreshData();
        }
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        if (null != mGalleryFragment) {
            mGalleryFragment.refreshData();
        }
    }

    @Override
    public void handledButton(List<ButtonBean> lists) {
        if (null != mGalleryButtonAdapter) {
            mGalleryButtonAdapter.replaceData(lists);
        }
    }
}
