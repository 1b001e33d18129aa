/*
 * Shows one service's header (photo, title, description, price) above two tabbed order lists.
 * initViews stores service_id in the presenter and builds two ShopServiceOrderFragment pages with
 * "1" and "2". It then binds the tabs to the pager and requests the details.
 * getOrderDetailCallBack fills the header and rebuilds the tab items with order counts. The
 * activity registers itself as the presenter's listener before requesting, so the callback reaches
 * it.
 */
package com.allavio.bone.shop.service.management;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemSubTextBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.frgment.ShopServiceOrderFragment;
import com.allavio.bone.shop.service.management.listener.OnShopServiceOrderDetailsListener;
import com.allavio.bone.shop.service.management.mvp.presenter.ShopServiceManagementPresenter;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.StringUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopServiceOrderDetailsActivity extends BaseMallActivity implements OnShopServiceOrderDetailsListener {
    private EpetImageView imageView;
    private TextView titleView,descriptionView;
    private EpetTextView priceView;
    private ViewPager mViewPagerContent;
    GeneralTabLayout mTabContent;
    private ShopServiceManagementPresenter mPresenter = new ShopServiceManagementPresenter();
    /**
     * Tab labels; index 0 pairs with fragment "1" and index 1 with fragment "2", so this order
     * must match mFragmentList.
     */
    private final String [] titles = {"全部订单","近90天订单"};

    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_order_happening_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPresenter.setOnShopServiceOrderDetailsListener(this);
        imageView = findViewById(R.id.imageView);
        // Center-crops first, then rounds the corners with a 5dp radius converted to pixels for
        // this screen.
        imageView.configTransformations(new BitmapTransformation[]{new CenterCrop(),new RadiusBorderTransformation(ScreenUtils.dip2px(this,5f))});
        titleView = findViewById(R.id.titleView);
        descriptionView = findViewById(R.id.descriptionView);
        priceView = findViewById(R.id.priceView);

        mViewPagerContent = findViewById(R.id.viewPager);
        mViewPagerContent.setOffscreenPageLimit(5);
        // The id must be stored before the fragments are built, since each one is created from
        // getServiceId().
        mPresenter.setServiceId(getIntent().getStringExtra("service_id"));
        mFragmentList.clear();
        mFragmentList.add(ShopServiceOrderFragment.newInstance(true,mPresenter.getServiceId(),"1"));
        mFragmentList.add(ShopServiceOrderFragment.newInstance(true,mPresenter.getServiceId(),"2"));

        mViewPagerContent.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragmentList));
        mTabItemBeans.clear();
        // Plain text tabs at first; getOrderDetailCallBack replaces them with tabs that carry
        // counts.
        for (String s : titles) {
            mTabItemBeans.add(new ItemTextBean(s));
        }
        mTabContent = findViewById(R.id.head_table);
        mTabContent.setData(mTabItemBeans);
        mTabContent.bindViewPager(mViewPagerContent);
        initData();
    }

    private void initData(){
        mPresenter.getOrderDetail(mPresenter.getServiceId());
    }

    @Override
    public void getOrderDetailCallBack(JSONObject jsonObject) {
        imageView.setImageUrl(jsonObject.optString("photo"));
        titleView.setText(jsonObject.optString("titile"));
        descriptionView.setText(jsonObject.optString("text_content"));
        priceView.setText(jsonObject.optString("price"));
        final String price = jsonObject.optString("price");
        // Shows the price with a "¥" prefix; the other arguments are the result of
        // StringUtils.getWholeNumber on the price and 16.
        priceView.setTextAssSize("¥"+price, StringUtils.getWholeNumber(price),16);

        mTabItemBeans.clear();
        // The count is wrapped in full-width brackets, e.g. a "total__num" of 8 gives the sub text
        // "（8）"; keys are read exactly as the response names them.
        mTabItemBeans.add(new ItemSubTextBean(titles[0],"（"+jsonObject.optString("total__num")+"）"));
        mTabItemBeans.add(new ItemSubTextBean(titles[1],"（"+jsonObject.optString("90_days_num")+"）"));
        // Resetting the data on the tab layout shows the counted items in place of the plain ones.
        mTabContent.setData(mTabItemBeans);
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() { return true; }
}
