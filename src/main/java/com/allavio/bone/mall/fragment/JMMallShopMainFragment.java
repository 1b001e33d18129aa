/*
 * Shop home screen with a two-tab pager of goods lists and a header showing gold and silver bone
 * counts. initViews links the tab bar to the pager, sends both bone clicks to the shared click
 * handler, builds the tabs and child fragments, and fetches the header data. The header is fetched
 * again on each resume and from handlerTargetCallback. A success with a non-empty object is parsed
 * into ShopTopBean and bound to the bone layout.
 */
package com.allavio.bone.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.list.BoxListTopBean;
import com.allavio.bone.mall.bean.main.ShopMainTabBean;
import com.allavio.bone.mall.bean.main.ShopTopBean;
import com.allavio.bone.mall.common.MallConfig;
import com.allavio.bone.mall.interfase.ShopGoodsFilterLoadCompleteListener;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.android.package_.view.BoneLayout;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.tab.EpetTabLayout_;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城主界面
 */
public class JMMallShopMainFragment extends BaseMallFragment implements ShopGoodsFilterLoadCompleteListener {

    /**
     * Three parallel arrays indexed by tab position: icon, title and list type. They must keep the
     * same length and order, because initData reads all three with one index and sizes the loop by
     * TAB_TITLES.
     */
    private final int[] TAB_ICON = {R.drawable.mall_box_main_top_tab_recommend_icon, R.drawable.mall_box_main_top_tab_box_icon};
    private final String[] TAB_TITLES = {"岛主推荐", "福佑专区"};
    private final String[] FRAGMENT_TYPE = {MallConfig.FRAGMENT_TYPE_RECOMMEND, MallConfig.FRAGMENT_TYPE_BOX};
    /**
     * Children in tab order; this same list backs both the pager adapter and the page-change
     * listener.
     */
    private final List<JMMallGoodsFragment> mFragmentList = new ArrayList<>();

    private BoneLayout boneLayout;
    private ViewPager mFragmentPager;
    private EpetTabLayout_<ShopMainTabBean> mTabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.mall_box_fragment_shop_main_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        boneLayout = view.findViewById(R.id.mall_box_shop_main_bones_layout);
        boneLayout.setBackGround("#4D000000", ScreenUtils.dip2px(view.getContext(), 30));

        mFragmentPager = view.findViewById(R.id.mall_box_shop_main_pager);
        mTabLayout = view.findViewById(R.id.mall_box_shop_main_table);
        mTabLayout.bindViewPager(mFragmentPager);

        // Gold and silver clicks go to the same shared handler. Each side's target is set on the
        // layout in bindData.
        boneLayout.setOnClickGoldListener(ViewClickUtils::viewClickEvent);
        boneLayout.setOnClickSilverListener(ViewClickUtils::viewClickEvent);

        initData();
        initTopBonesData();
    }

    @Override
    public void onResume() {
        super.onResume();
        initTopBonesData();
    }

    private void initData() {
        List<ShopMainTabBean> datas = new ArrayList<>();
        Context context = mTabLayout.getContext();
        // Index 0 gives the tab titled 岛主推荐 the recommend icon and a recommend-type fragment.
        // Index 1 pairs 福佑专区 with the box icon and the box type.
        for (int index = 0; index < TAB_TITLES.length; index++) {
            ShopMainTabBean tabBean = new ShopMainTabBean(TAB_TITLES[index]);
            tabBean.setIcon(ContextCompat.getDrawable(context, TAB_ICON[index]));
            datas.add(tabBean);

            JMMallGoodsFragment fragment = JMMallGoodsFragment.newInstance(FRAGMENT_TYPE[index]);
            //设置筛选项加载完成后的回调
            fragment.setShopGoodsFilterLoadCompleteListener(this);
            mFragmentList.add(fragment);
        }

        mTabLayout.bindData(datas);
        mFragmentPager.setAdapter(new FragmentPagerAdapter<>(getChildFragmentManager(), mFragmentList));
        mFragmentPager.addOnPageChangeListener(new MallFragmentPageSelectListener<>(mFragmentList));
        //刷新指定界面的数据
        mFragmentPager.setCurrentItem(0, false);
    }

    @Override
    public void filterLoadComplete(BoxListTopBean boxListTopBean) {

    }

    /**
     * Any target callback refreshes the header; the data argument is not read.
     */
    public void handlerTargetCallback(TargetCallBackBean data) {
        initTopBonesData();
    }

    private void initTopBonesData() {
        // The request is tied to this fragment's Rx lifecycle and sent as a GET with no
        // parameters. Only the success callback is overridden.
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean result) {
                        String data = result.getData();
                        // Empty or non-object data leaves the header as it was.
                        if (JSONUtils.isNotEmptyObject(data)) {
                            ShopTopBean bean = new ShopTopBean(JSON.parseObject(data));
                            JMMallShopMainFragment.this.bindData(bean);
                        }
                        return false;
                    }
                })
                .setRequestTag("jmShop/main.html?do=top")
                .setUrl("jmShop/main.html?do=top")
                .setParameters(null)
                .builder()
                .httpGet();
    }


    /**
     * 绑定骨头数据
     */
    private void bindData(ShopTopBean bean) {
        // Targets and counts are set together from one response, so both sides reflect the same
        // fetch.
        boneLayout.setGoldTargetTag(bean.getGoldBoneTarget());
        boneLayout.setSilverTargetTag(bean.getSilverBoneTarget());
        boneLayout.setGoldBoneValue(bean.getGoldBoneNum());
        boneLayout.setSilverBoneValue(bean.getSilverBoneNum());
    }
}
