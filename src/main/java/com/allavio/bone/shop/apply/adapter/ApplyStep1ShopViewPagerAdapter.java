/*
 * Shows the shop list as an endless, wrapping ViewPager. getCount reports Integer.MAX_VALUE pages,
 * and each page position is folded onto the list with a modulo. Before each page update,
 * startUpdate moves the pager off either end of that range to a matching position near the middle,
 * so swiping can go on in both directions. Each page is a new ShopView bound to one shop and also
 * serves as its own page key.
 */
package com.allavio.bone.shop.apply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyGuideShopBean;
import com.allavio.bone.shop.widget.apply.ShopView;

import java.util.ArrayList;
import java.util.List;

public class ApplyStep1ShopViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ApplyGuideShopBean> mShops = new ArrayList<>();
    public ApplyStep1ShopViewPagerAdapter(Context context, List<ApplyGuideShopBean> shops){
        this.mContext = context;
        this.mShops.clear();
        // Copies the entries, so later changes to the caller's list do not reach the pager. The
        // list must be non-empty, because getRealPosition divides by its size.
        this.mShops.addAll(shops);
    }
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        //在这里实现自动跳转
        int pageIndex = ((ViewPager)container).getCurrentItem();
        if(pageIndex == 0){
            pageIndex = getFirstItemPosition();
        }else if(pageIndex == getCount() - 1){
            pageIndex = getLastItemPosition();
        }
        ((ViewPager)container).setCurrentItem(pageIndex,false);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        ShopView item = new ShopView(mContext);
        item.bindBean(mShops.get(realPosition));
        container.addView(item);
        return item;
    }

    private int getRealCount(){
        return  mShops.size();
    }

    public int getRealPosition(int position){
        return  position % getRealCount();
    }

    private int getFirstItemPosition(){
        // With 3 shops: Integer.MAX_VALUE/3 = 715827882, /2 = 357913941, *3 = 1073741823, which
        // maps to shop 0. getLastItemPosition gives 1073741822, which maps to shop 2, so the jump
        // keeps the same shop on screen.
        return Integer.MAX_VALUE/getRealCount()/2 * getRealCount();
    }
    private int getLastItemPosition(){
        return Integer.MAX_VALUE/getRealCount()/2 * getRealCount() - 1;
    }

}
