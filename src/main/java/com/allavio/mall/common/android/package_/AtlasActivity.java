/*
 * Shows a ViewPager of AtlasPropFragment pages whose tabs come from the server. initViews copies
 * the launching intent into parameters, binds the tab layout to the pager and issues one GET
 * request. The success handler reads the "tab" array and rebuilds mFragmentList, the tab data and
 * the pager adapter. mFragmentList is shared with the adapter and the page-select listener, and
 * target callbacks are forwarded to the fragment on the current page.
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
import com.allavio.mall.common.android.package_.bean.altas.AtlasTabBean;
import com.allavio.mall.common.android.package_.fragment.AtlasPropFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.tab.EpetTabLayout_;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AtlasActivity extends BaseMallActivity {


    /**
     * Filled once from the intent in initParams and sent with the tab request.
     */
    private final TreeMap<String, Object> parameters =new TreeMap<>();
    private EpetTabLayout_<AtlasTabBean> mTabLayout;
    private ViewPager viewPager;
    /**
     * The same list instance is given to the adapter and the page listener, so it is cleared and
     * refilled in place rather than replaced.
     */
    private final List<AtlasPropFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_prop_atlas_activity_layout;
    }

    private void initParams(final Intent intent){
        JSONHelper.putParamsByIntent(parameters, intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initParams(getIntent());

        viewPager = findViewById(R.id.common_prop_atlas_activity_pager);
        mTabLayout = findViewById(R.id.common_prop_atlas_activity_table);

        mTabLayout.bindViewPager(viewPager);


        httpRequestData();
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        // This bounds check covers an empty or not-yet-loaded list, where even index 0 would be
        // out of range.
        final int currentItem = viewPager.getCurrentItem();
        if(currentItem < 0 || currentItem >= mFragmentList.size()){
            return;
        }
        mFragmentList.get(currentItem).handlerTargetCallback(targetCallBackBean);

    }

    private void handledTab(final JSONArray dataArray){
        // The list is cleared before the size check, so an empty reply leaves no old fragment for
        // handlerTargetCallback to reach.
        mFragmentList.clear();
        final int size = dataArray == null ? 0 : dataArray.size();
        if(size == 0){
            // A null adapter empties the pager when the reply has no tabs or no "tab" key.
            viewPager.setAdapter(null);
            return;
        }
        int checkedIndex = 0;
        final List<AtlasTabBean> tabList = new ArrayList<>();
        AtlasTabBean currentTab;
        AtlasPropFragment currentFragment;
        JSONObject currentData;
        for(int i=0; i<size; i++){
            currentData = dataArray.getJSONObject(i);
            // A missing "checked" reads as false. If several tabs are checked, the last one wins:
            // checked at 1 and 3 gives checkedIndex 3.
            final boolean checked = currentData.getBooleanValue("checked");
            tabList.add(currentTab = new AtlasTabBean(currentData.getString("name")));
            final EpetTargetBean epetTargetBean =new EpetTargetBean();
            epetTargetBean.parse(currentData.getJSONObject("compose_target"));
            currentTab.setComposeTarget(epetTargetBean);

            // Each fragment receives its own "param" object, its checked flag and its tab index i.
            currentFragment = AtlasPropFragment.newInstance(currentData.getJSONObject("param"), checked, i);
            mFragmentList.add(currentFragment);
            if(checked){
                checkedIndex = i;
            }
        }

        mTabLayout.bindData(tabList);
        // An offscreen limit equal to the tab count keeps every page's fragment alive once it has
        // been created.
        viewPager.setOffscreenPageLimit(size);
        viewPager.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragmentList));
        // Page changes are reported to the fragments in mFragmentList through this listener.
        viewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<>(mFragmentList));
        // Index 0 is the pager's starting page, so only a later checked tab needs an explicit
        // move.
        if(checkedIndex != 0){
            mTabLayout.setViewPagerIndex(checkedIndex);
        }
    }

    public void httpRequestData() {

        // The request is bound to the application-wide lifecycle rather than to this activity.
        final HttpRequest httpRequest = new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String methodName) {
                        super.onStart(methodName);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String methodName) {
                        super.onComplete(methodName);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String methodName, ReponseResultBean resultMessage) {
                        final String data = resultMessage.getData();
                        final JSONObject mAllBeans = JSON.parseObject(data);
                        // If parsing yields null, handledTab receives null and empties the pager.
                        handledTab(mAllBeans == null ? null : mAllBeans.getJSONArray("tab"));
                        return false;
                    }

                })
                .setRequestTag("member/prop/map.html?do=tab")
                .setParameters(parameters)
                .setUrl("member/prop/map.html?do=tab")
                .builder();
        //开始请求
        httpRequest.httpGet();

    }
}
