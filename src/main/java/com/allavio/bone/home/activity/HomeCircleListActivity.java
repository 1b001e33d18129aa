/*
 * Hosts a circle-list fragment inside a pull-to-refresh layout. initViews turns the intent extras
 * into a JSON argument, moves uid, pid and from into the fragment parameters, passes the remaining
 * keys along as extra params, and adds the fragment. An empty argument finishes the activity
 * instead. Pull-to-refresh and some resumes ask the fragment to reload, and handledDataComplete,
 * from IHomeCircleListActivity, stops the spinner.
 */
package com.allavio.bone.home.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.PHChildFragmentParam;
import com.allavio.bone.home.fragment.PersonalHomeCircleFragment;
import com.allavio.bone.home.interfase.IHomeCircleListActivity;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.json.JSONHelper;

public class HomeCircleListActivity extends BaseMallActivity implements IHomeCircleListActivity {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private PersonalHomeCircleFragment homeCircleFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.home_circle_list_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.setTitle("");
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.home_circle_list_activity_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefreshChildFragment);
        FragmentManager fragmentManager = super.getSupportFragmentManager();
        // Clears anything registered under the tag that the add below reuses.
        super.removeFragment(fragmentManager, "home_circle_list_activity_fragment");
        // 处理传递过来的参数
        JSONObject argument = JSONHelper.putIntentByParams(super.getIntent());
        if (JSONHelper.isEmpty(argument)) {
            super.finish();
            return;
        }
        PHChildFragmentParam fragmentParam = new PHChildFragmentParam();
        fragmentParam.setUid(argument.getString("uid")).setPid(argument.getString("pid")).setFrom(argument.getString("from"))
                .setName(argument.getString("from")).setShowFilterView(true).setDoLoadData(true);
        // Removing the three keys leaves only the other extras in params, e.g. {uid, pid, from,
        // sort} becomes {sort}.
        argument.remove("uid");
        argument.remove("pid");
        argument.remove("from");
        fragmentParam.setParams(argument);
        homeCircleFragment = PersonalHomeCircleFragment.newInstance(fragmentParam);
        // commitAllowingStateLoss lets the add go ahead even if the activity state was already
        // saved.
        fragmentManager.beginTransaction().add(R.id.home_circle_list_activity_fragment, homeCircleFragment, "home_circle_list_activity_fragment").commitAllowingStateLoss();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Activity activity = AppManager.newInstance().currentActivity();
        if (null == activity) {
            return;
        }
        // Reloads only when the activity AppManager reports as current has a class name containing
        // PublishMainActivity; any other activity leaves the list as it is.
        if (activity.getClass().getSimpleName().contains("PublishMainActivity")) {
            onRefreshChildFragment();
        }
    }

    public void onRefreshChildFragment() {
        if (null != homeCircleFragment) {
            homeCircleFragment.refreshCircleList();
        }
    }

    @Override
    public void handledDataComplete(String listTag) {
        // The null check covers a call that comes before initViews assigned the layout.
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
