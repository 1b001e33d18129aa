/*
 * Order list screen with a type selector header, an optional right image button, and a tab bar
 * bound to a ViewPager that holds one OrderListFragment per option. Intent parameters are parsed
 * into the presenter first. initViews then wires the views and requests options, and
 * handlerOptions rebuilds the header, button and every tab and page from the result. Picking a
 * type re-parses its parameters and requests options again. Results returned from other screens
 * carry a JSON order item, which is pushed into the fragment on the current page.
 */
package com.allavio.bone.order.list;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemSubTextBean;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.bean.OrderListMainBean;
import com.allavio.bone.order.list.bean.OrderListOptionBean;
import com.allavio.bone.order.list.bean.OrderListRightButtonBean;
import com.allavio.bone.order.list.bean.OrderListTitleTypeBean;
import com.allavio.bone.order.list.fragment.OrderListFragment;
import com.allavio.bone.order.list.mvp.contract.IOrderMainContract;
import com.allavio.bone.order.list.mvp.presenter.OrderMainPresenter;
import com.allavio.bone.order.widget.OrderListTypeView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderMainActivity extends BaseMallActivity implements IOrderMainContract.View {
    /**
     * Kept in a field so that the activity calls the same instance that createPresenter returns.
     */
    private OrderMainPresenter mOrderListPresenter = new OrderMainPresenter();
    //==========================================头部分类区域开始=========================================
    private OrderListTypeView mTypeView;
    //==========================================头部分类区域结束=========================================

    //==========================================右侧按钮区域开始=========================================
    private EpetImageView mRightButton;
    //==========================================右侧按钮区域结束=========================================

    //==========================================分页页签和分页开始=======================================
    private GeneralTabLayout mTabView;
    private ViewPager mViewPager;
    /**
     * Parallel lists: tab item i belongs to fragment i. handlerTargetCallback relies on this when
     * it maps the current pager index to a fragment.
     */
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();
    //==========================================分页页签和分页结束=======================================
    @Override
    protected int getLayoutId() {
        return R.layout.order_act_order_list_layout;
    }

    @Override
    public IMvpPresenter<IOrderMainContract.View> createPresenter() {
        return mOrderListPresenter;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Gives the presenter the launch intent so that later getOptions calls can use its
        // parameters.
        mOrderListPresenter.parseIntentParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //初始化当前布局中的控件
        mTypeView = findViewById(R.id.type_view);
        mRightButton = findViewById(R.id.right_button);
        mTabView = findViewById(R.id.order_list_main_table);
        mViewPager = findViewById(R.id.order_list_main_view_pager);
        // Keeps up to 10 pages on each side of the current one alive, so with 11 or fewer pages no
        // fragment is recreated when switching tabs.
        mViewPager.setOffscreenPageLimit(10);
        // Bound while the pager has no adapter yet; createOptionAndPage supplies the tab data and
        // the adapter later.
        mTabView.bindViewPager(mViewPager);
        intEvent();
        initData();
    }

    private void intEvent(){
        // Replaces the presenter's type parameters and reloads the options. The result, once
        // delivered to handlerOptions, rebuilds all tabs and pages.
        mTypeView.setSelectedListener(bean -> {
            mOrderListPresenter.parseTypeParam(bean.getParam());
            mOrderListPresenter.getOptions();
        });
    }

    private void initData(){
        // getStringExtra returns null when the extra is absent, and that value goes to the account
        // service as is, after the options request has started.
        String userType = getIntent().getStringExtra("user_type");
        mOrderListPresenter.getOptions();
        EpetService.getAccountService().setUserType(userType);
    }

    @Override
    public void handlerOptions(OrderListMainBean mainBean) {
        // A null result leaves the header, the button and the pages as they were.
        if(null == mainBean){
            return;
        }
        setTypeViewData(mainBean.getTitle(), mainBean.getTypeBeans());
        setRightButtonData(mainBean.getRightButtonBean());
        createOptionAndPage(mainBean.getOptionBeans());
    }

    private void setTypeViewData(String title, ArrayList<OrderListTitleTypeBean> typeBeans){
        mTypeView.bindData(title, typeBeans);
    }

    private void setRightButtonData(OrderListRightButtonBean rightButtonBean){
        if(null == rightButtonBean){
            return;
        }
        //右侧图片
        ImageBean rightImg = rightButtonBean.getRightImg();
        // Without a non-empty image the button keeps whatever image it already shows.
        if(null != rightImg && !rightImg.isEmpty()){
            mRightButton.setImageBean(rightImg);
        }

    }

    private void createOptionAndPage(ArrayList<OrderListOptionBean> optionBeans){
        //到这里就是会重置所有的页签和页面
        if(null == optionBeans || optionBeans.isEmpty()){
            return;
        }
        // Both lists are cleared together so they stay index-aligned. A null or empty option list
        // has already returned above, so the old pages survive that case.
        mTabItemBeans.clear();
        mFragmentList.clear();
        int size = optionBeans.size();
        OrderListOptionBean optionBean;
        for(int i = 0; i < size; i++){
            optionBean = optionBeans.get(i);
            //设置页签
            mTabItemBeans.add(new ItemSubTextBean(optionBean.getText()));
            //设置分页
            mFragmentList.add(OrderListFragment.newInstance(true, optionBean.getOrderType(), optionBean.getParam()));
        }
        //分页选择器和ViewPager初始化
        mTabView.setData(mTabItemBeans);
        // A new adapter is set on every rebuild so that the pager shows the freshly built fragment
        // list.
        mViewPager.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragmentList));
    }

    //跳转回调处理
    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        // Base handling always runs first. The rest acts only on a String payload starting with
        // "{", which is parsed as a JSON object.
        super.handlerTargetCallback(callBackBean);
        if(null == callBackBean){
            return;
        }
        Object data = callBackBean.getData();
        if(!(data instanceof String)){
            return;
        }
        String itemStr = (String)data;
        if(!itemStr.startsWith("{")){
            return;
        }
        JSONObject itemObject = JSON.parseObject(itemStr);
        //获取当前选中的页签和分页
        int currentItem = mViewPager.getCurrentItem();
        // Guards the case where no options have arrived yet: getCurrentItem can return 0 while
        // mFragmentList.size() is 0, and get(0) would then throw.
        if(currentItem >= 0 && currentItem < mFragmentList.size()){
            final BaseMallFragment baseFragment = mFragmentList.get(currentItem);
            // Only an OrderListFragment can take the updated order_item; any other fragment type
            // makes the callback a no-op.
            if(!(baseFragment instanceof OrderListFragment)){
                return;
            }
            //将对应的订单内容更新
            ((OrderListFragment)baseFragment).refreshItem(itemObject.getJSONObject("order_item"));
        }
    }
}
