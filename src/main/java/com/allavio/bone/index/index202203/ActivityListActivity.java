/*
 * Standalone page that shows the activity list by hosting a single IndexActiveFragment in its
 * layout frame, built from a MenuBean typed as the activity tab and marked as current.
 */
package com.allavio.bone.index.index202203;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.allavio.bone.index.R;
import com.allavio.bone.index.common.IndexConfig;
import com.allavio.bone.index.index202203.fragment.IndexActiveFragment;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.MenuBean;

public class ActivityListActivity extends BaseMallActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.index_activity_list_activity_layout;
    }

    @Override
    protected void initViews(@Nullable Bundle bundle) {
        super.initViews(bundle);
        FragmentManager childFragmentManager = getSupportFragmentManager();
        //移除已存在的同标签Fragment
        super.removeFragment(childFragmentManager, "index_activity_list");

        MenuBean menuBean = new MenuBean();
        menuBean.setType(IndexConfig.INDEX_TAB_NAME_ACTIVE);
        BaseMallFragment baseFragment = IndexActiveFragment.newInstance(menuBean, true);
        // The add reuses the tag removed above, so a restored or repeated initViews does not stack
        // a second copy. commitAllowingStateLoss lets the commit run even after state is saved,
        // though the transaction may then be lost on restore.
        childFragmentManager.beginTransaction().add(R.id.index_activity_list_frame, baseFragment, "index_activity_list").commitAllowingStateLoss();
    }
}
