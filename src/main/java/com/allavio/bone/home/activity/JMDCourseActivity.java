/*
 * Hosts a ViewPager whose pages come from a tab menu fetched from the server, with NoviceTabView
 * as the tab strip. initViews links tab clicks to the pager and starts the fetch. On success,
 * createChildFragment turns each usable menu entry into a web page or a NoviceManualFragment,
 * binds the matching tabs and selects the checked one. Target callbacks reach every
 * NoviceManualFragment in fragmentList, whether they arrive through handlerTargetCallback or come
 * from the second and later onResume.
 */
package com.allavio.bone.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.novice.NoviceTabBean;
import com.allavio.bone.home.fragment.NoviceManualFragment;
import com.allavio.bone.home.interfase.IJmdCourseActivity;
import com.allavio.bone.home.view.NoviceTabView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.android.fragment.EpetWebViewFragment;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class JMDCourseActivity extends BaseMallActivity implements IJmdCourseActivity {
    private ViewPager viewPager;
    private NoviceTabView mTabView;
    private BaseModel baseModel;

    /**
     * Counts onResume calls. The first one is skipped, so forwarding happens only when the screen
     * comes back to the foreground.
     */
    private int mOnResumeCount = 0;
    /**
     * Shared with the pager adapter and the page listener. Index i matches tab i of the bound
     * tabs, because both are appended in the same pass of the loop.
     */
    private final List<BaseMallFragment> fragmentList = new ArrayList<BaseMallFragment>();

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_course_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        viewPager = findViewById(R.id.home_activity_fragment_vp);
        mTabView = findViewById(R.id.home_activity_fragment_tab);
        // Tab clicks move the pager, and the page listener set in createChildFragment moves the
        // tab check back, so the two stay in step.
        mTabView.setOnTabSelectedListener(position -> viewPager.setCurrentItem(position));
        httpRequestTabData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mOnResumeCount++;
        if(mOnResumeCount >= 2){
            //可以处理业务
            handlerTargetCallback();
        }
    }

    /**
     * 处理之前可能接收到的业务请求
     * @param callBackBean
     */
    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        super.handlerTargetCallback(callBackBean);
        handlerTargetCallback();
    }


    /**
     * Only NoviceManualFragment pages receive the call, and web pages are skipped. Before the tab
     * fetch succeeds the list is empty, so nothing happens.
     */
    private void handlerTargetCallback(){
        if(!fragmentList.isEmpty()){
            for(BaseMallFragment fragment: fragmentList){
                if(fragment instanceof NoviceManualFragment){
                    ((NoviceManualFragment)fragment).handlerTargetCallback();
                }
            }
        }
    }

    @Override
    public void notifyTab2Badge(boolean isShow) {
        if(null != mTabView){
            mTabView.setTab2Badge(isShow);
        }
    }

    /**
     * 请求顶部的TAB菜单，用于创建VIEWPAGER
     */
    public void httpRequestTabData(){
        if(null == baseModel){
            baseModel = new BaseModel();
        }
        // The loading UI shows in onStart and is dismissed in onComplete. A null or empty data
        // object returns early without touching the pager, so the pager keeps whatever pages it
        // had.
        baseModel.doGet("jmd/main.html?do=top",null, getRxLifecycle(),new HttpRequestCallBack(){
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
            public boolean onSuccess(String url, ReponseResultBean responseBean) {
                final JSONObject object = JSON.parseObject(responseBean.getData());
                if(null == object || object.isEmpty()){
                    return false;
                }
                createChildFragment(JSONHelper.parseArray(null, object.getJSONArray("menus"), NoviceTabBean.class));
                return false;
            }
        });
    }

    /**
     * 创建对应的FRAGMENT
     * @param list
     */
    private void createChildFragment(List<NoviceTabBean> list){
        // A null or empty list returns before clearing, which leaves the existing pages in place.
        final int size = (null == list ? 0 :list.size());
        if(size == 0){
            return;
        }
        //清空所有的FRAGMENT
        fragmentList.clear();
        final List<NoviceTabBean> boundTabs = new ArrayList<NoviceTabBean>();
        int currentIndex = 0;
        for(int index = 0; index < size; index++){
            final NoviceTabBean bean = list.get(index);
            final EpetTargetBean target = bean.getTarget();
            // Only the "web" and "task_detail" modes create a page. A tab with any other mode adds
            // no fragment and no tab.
            if("web".equals(target.getMode())){
                fragmentList.add(EpetWebViewFragment.newInstance(target.getParamStr()));
            }else if("task_detail".equals(target.getMode())){
                fragmentList.add(NoviceManualFragment.newInstance(target.getParam()));
            }else{
                continue;
            }
            boundTabs.add(bean);
            // currentIndex counts only bound tabs, and a later checked tab overrides an earlier
            // one. For example, menus of modes web, video and task_detail (checked) give boundTabs
            // [web, task_detail] and currentIndex 1.
            if(bean.isChecked()){
                currentIndex = boundTabs.size() - 1;
            }
        }
        //显示顶部的TAB滑动效果
        mTabView.setVisibility(boundTabs.size() == 1 ? View.GONE : View.VISIBLE);
        mTabView.bindTab(boundTabs);

        viewPager.setAdapter(new FragmentPagerAdapter<BaseMallFragment>(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<BaseMallFragment>(fragmentList){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if(null != mTabView){
                    mTabView.setCheck(position);
                }
            }
        });

        //设置默认的选择界面
        mTabView.setCheck(currentIndex);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }
}
