/*
 * Resizes a ViewPager2 to fit whichever header page becomes selected. It registers itself as the
 * page-change callback and turns off swiping. On each selection it animates the pager's height
 * toward a value derived from the selected item bean. Selections are ignored until setItemBeans
 * supplies a non-empty list, which the height lookup indexes by position. setCurrentItem stores a
 * reset flag that the protected onPageSelected(boolean, int) hook receives; in this class the hook
 * does nothing.
 */
package com.allavio.mall.personal.personal.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class PersonalHomeVPSupport extends ViewPager2.OnPageChangeCallback{
    /**
     * Height animation length in milliseconds; setDuration changes it for later animations.
     */
    private long duration = 300;
    private final ViewPager2 viewPager2;

    private final int heightUser;
    private final int heightPet;
    private final int heightCP;
    private final int heightSign;
    private final int heightIcon;

    private List<PersonMainHeadItemBean> itemBeans;
    private int totalCount = 0;
    private boolean isSelf = false;
    /**
     * Defaults to true. setCurrentItem overwrites it, and the latest value goes to the hook on the
     * next selection.
     */
    private boolean resetAdapter = true;

    public PersonalHomeVPSupport(Context context, final ViewPager2 viewPager2) {
        heightUser = ScreenUtils.dip2px(context, 190);
        heightPet = ScreenUtils.dip2px(context, 190);
        heightCP = ScreenUtils.dip2px(context, 0);
        heightSign = ScreenUtils.dip2px(context, 36);
        heightIcon = ScreenUtils.dip2px(context, 77);

        this.viewPager2 = viewPager2;
        // Swiping is disabled, so pages change only programmatically.
        this.viewPager2.setUserInputEnabled(false);
        this.viewPager2.registerOnPageChangeCallback(this);
    }

    public void setResetAdapter(boolean resetAdapter) {
        this.resetAdapter = resetAdapter;
    }

    public void setItemBeans(List<PersonMainHeadItemBean> itemBeans) {
        this.itemBeans = itemBeans;
        this.totalCount = itemBeans == null ? 0 : itemBeans.size();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setCurrentItem(int item, boolean smoothScroll, boolean reset) {
        this.setResetAdapter(reset);
        if(viewPager2 != null){
            viewPager2.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // An empty or unset list makes selections do nothing. Otherwise position must be a valid
        // index into itemBeans.
        if(totalCount <= 0){
            return;
        }

        int heightItem = getHeight(position, isSelf);
        setHeightByAnim(heightItem);
        onPageSelected(resetAdapter, position);
    }

    protected void onPageSelected(boolean resetAdapter, int position){

    }

    // item types: 0 = user, 2 = CP, anything else is treated as a pet
    private int getHeight(int position, boolean self){
        // User and pet pages start from 190dp, dropping 36dp without a sign and 77dp without
        // icons. Example: neither shown gives 190 - 36 - 77 = 77dp. CP pages get 0dp, which hides
        // the pager.
        int result = heightUser;
        PersonMainHeadItemBean itemBean = itemBeans.get(position);
        int itemType = itemBean.getItemType();
        if(itemType == 0){
            result = heightUser;
            if(!itemBean.showSign()){
                result -= heightSign;
            }
            if(!itemBean.showIconS()){
                result -= heightIcon;
            }
        }else if(itemType != 2){
            result = heightPet;
            if(!itemBean.showSign()){
                result -= heightSign;
            }
            if(!itemBean.showIconS()){
                result -= heightIcon;
            }
        }else{
            result = heightCP;
        }
        return result;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setHeightByAnim(int endHeight) {

        int startHeight = viewPager2.getMeasuredHeight();
        // Starts from the current measured height, and equal heights skip the animation. Each
        // frame applies its value through setViewPagerHeight.
        if(startHeight != endHeight){
            ValueAnimator anim = ValueAnimator.ofInt(startHeight, endHeight);
            anim.addUpdateListener(animation -> {
                int currentValue = (int) animation.getAnimatedValue();
                setViewPagerHeight(currentValue);
            });
            anim.setDuration(duration);
            anim.start();
        }
    }

    public void setViewPagerHeight(int currentValue) {
        ViewGroup.LayoutParams params = viewPager2.getLayoutParams();
        if (null == params) {
            // Missing layout params are created with a match-parent width.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentValue);
        } else {
            params.height = currentValue;
        }
        viewPager2.setLayoutParams(params);
        // A height of 0 or less hides the pager with GONE, as happens for CP pages. A positive
        // height shows it again.
        if (currentValue <= 0) {
            viewPager2.setVisibility(View.GONE);
        } else {
            viewPager2.setVisibility(View.VISIBLE);
        }
    }

}
