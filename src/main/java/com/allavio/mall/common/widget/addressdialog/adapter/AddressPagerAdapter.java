/*
 * Serves a ViewPager from a list of ready-made views. instantiateItem adds the view at a position
 * to the container and returns that same view as the page key, and destroyItem removes it again,
 * so views are kept and reattached but never inflated here.
 */
package com.allavio.mall.common.widget.addressdialog.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AddressPagerAdapter extends PagerAdapter {

    private List<View> addressViewBeans;

    public AddressPagerAdapter(List<View> addressViewBeans) {
        this.addressViewBeans = addressViewBeans;
    }
    @Override
    public int getCount() {
        return addressViewBeans != null?addressViewBeans.size():0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because each page key is the view itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(addressViewBeans.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(addressViewBeans.get(position));
        return addressViewBeans.get(position);
    }
}
