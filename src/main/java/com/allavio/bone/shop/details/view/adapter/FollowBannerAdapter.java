/*
 * Pages a list of ImageBeans in a ViewPager, one inflated banner layout per page, and opens the
 * image browser when a page's picture is tapped. Each page's root LinearLayout is both the view
 * added to the container and the key object returned to the pager. That is why isViewFromObject
 * compares by identity and destroyItem removes that same object.
 */
package com.allavio.bone.shop.details.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;

import java.util.List;

public class FollowBannerAdapter extends PagerAdapter implements View.OnClickListener {
    List<ImageBean> imageBeans;
    public FollowBannerAdapter(List<ImageBean> imageBeans){
        this.imageBeans = imageBeans;
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return this.imageBeans == null ? 0 : imageBeans.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.shop_details_list_item_101_banner_layout,null, false);
        EpetImageView imageView = linearLayout.findViewById(R.id.imageView);
        imageView.setImageBean(imageBeans.get(position));
        // The position stored as the tag lets the one shared click listener tell which picture was
        // tapped.
        imageView.setTag(position);
        container.addView(linearLayout);
        imageView.setOnClickListener(this);
        return linearLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout)object);
    }

    @Override
    public void onClick(View view) {
        Object objectTag = view.getTag();
        if(objectTag instanceof Integer){
            int index = (int) objectTag;
            // Opens the browser on the whole list at the tapped index; for example, tag 2 starts
            // it on the third image.
            EpetRouter.goImageBrowser(view.getContext(), imageBeans, index);
        }
    }
}
