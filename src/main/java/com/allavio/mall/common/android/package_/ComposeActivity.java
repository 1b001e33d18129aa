/*
 * Shows a tabbed screen whose tabs come from the server. initViews copies the launch intent's
 * extras into the request parameters, binds the tab layout to the pager, sets up the header's
 * right button and then sends a GET. On success, handledTab builds one ComposePropFragment per tab
 * entry into mFragmentList. That list backs both the pager adapter and the page-selection
 * listener, and handlerTargetCallback uses it to forward callbacks to the page currently shown.
 */
package com.allavio.mall.common.android.package_;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.android.package_.bean.compose.ComposeTabBean;
import com.allavio.mall.common.android.package_.fragment.ComposePropFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.header.HeadHelper;
import com.allavio.mall.common.widget.tab.EpetTabLayout_;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ComposeActivity extends BaseMallActivity {

    private EpetTabLayout_<ComposeTabBean> mTabLayout;
    private ViewPager mViewPager;
    /**
     * Query parameters for the tab request, kept sorted by key because this is a TreeMap; filled
     * only from intent extras.
     */
    private final TreeMap<String, Object> parameters = new TreeMap<>();
     private final List<ComposePropFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_compose_layout;
    }

    /**
     * Each extra is read with getString, so an extra stored with a non-string type is put under
     * its key with a null value.
     */
    private void initParams(Intent intent){
        if (null != intent){
            Bundle extras = intent.getExtras();
            if (null != extras && !extras.isEmpty()){
                for (String key : extras.keySet()) {
                    parameters.put(key, extras.getString(key));
                }
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initParams(getIntent());
        mTabLayout = findViewById(R.id.common_compose_table);
        mViewPager = findViewById(R.id.common_compose_pager);

        mTabLayout.bindViewPager(mViewPager);
        HeadHelper headHelper = getHeadHelper();
        if (null != headHelper){
            headHelper.setHeadRightButton(R.drawable.common_prop_atlas_icon);
            headHelper.setHeadRightButtonMarginEnd(ScreenUtils.dip2px(this, 20));
            headHelper.setOnRightButtonClickListener(v -> EpetRouter.goPage(this, "prop_map"));
        }
        // The request is sent last because handledTab needs mViewPager and mTabLayout, and the
        // request carries the parameters filled above.
        httpRequestData();
    }

    /**
     * Example: tabs [A, B(checked), C] produce fragments for indexes 0 to 2, checkedIndex 1, and
     * the tab layout moves to index 1. If several tabs are checked the last one wins; if none is
     * checked, page 0 stays current.
     */
    private void handledTab(JSONArray tab){
        mFragmentList.clear();
        // A null array counts as zero tabs, which clears the pager adapter after the fragment list
        // has been emptied.
        int count = null == tab ? 0 : tab.size();
        if (count == 0){
            mViewPager.setAdapter(null);
            return;
        }
        boolean isChecked;
        int checkedIndex = 0;
        JSONObject row;
        List<ComposeTabBean> tabList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            row = tab.getJSONObject(i);
            isChecked= row.getBooleanValue("checked");
            tabList.add(new ComposeTabBean(row.getString("name")));
            mFragmentList.add(ComposePropFragment.newInstance(row.getJSONObject("param"), isChecked, i));
            if (isChecked){
                checkedIndex = i;
            }
        }
        mTabLayout.bindData(tabList);
        // A limit equal to the tab count keeps every page inside the retained range, so no page is
        // torn down while switching tabs.
        mViewPager.setOffscreenPageLimit(count);
        mViewPager.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragmentList));
        //设置当前页面选择监听
        mViewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<>(mFragmentList));
        // The pager starts on page 0, so only a different checked index needs an explicit switch.
        if (checkedIndex != 0){
            mTabLayout.setViewPagerIndex(checkedIndex);
        }
    }


    public void httpRequestData() {
        new HttpRequest.Builder(BaseApplication.getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                // fastjson returns null for empty data, and that null is passed on as null, which
                // handledTab treats as no tabs.
                JSONObject jsonObject = JSON.parseObject(result.getData());
                handledTab(null == jsonObject ? null : jsonObject.getJSONArray("tab"));
                return false;
            }

        }).setRequestTag("member/prop/map.html?do=tab").setParameters(parameters).setUrl("member/prop/map.html?do=tab").builder().httpGet();
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallbackBean) {
        super.handlerTargetCallback(targetCallbackBean);
        // The bounds check covers the time before the tab request finishes, or a reply with no
        // tabs, when mFragmentList is empty.
        int index = mViewPager.getCurrentItem();
        if (index >= 0 && index < mFragmentList.size()){
            mFragmentList.get(index).handlerTargetCallback(targetCallbackBean);
        }
    }


}
