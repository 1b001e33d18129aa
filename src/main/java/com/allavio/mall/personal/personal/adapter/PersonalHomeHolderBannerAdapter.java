/*
 * Pager adapter for the personal home banner, binding one Carousel entry per page. Each page shows
 * a round avatar, a name and content text, and its group view opens the entry's target on click.
 */
package com.allavio.mall.personal.personal.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.android.adapter.BasePagerAdapter;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonalHomeHolderBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class PersonalHomeHolderBannerAdapter extends BasePagerAdapter<PersonalHomeHolderBean.Carousel> {

    public PersonalHomeHolderBannerAdapter(Context context, List<PersonalHomeHolderBean.Carousel> list) {
        super(context, list);
    }

    @Override
    public void setData(List<PersonalHomeHolderBean.Carousel> list) {
        super.setData(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.personal_home_fragment_main_holder_banner_item_layout;
    }

    @Override
    protected void loadViews(int position, View itemView, PersonalHomeHolderBean.Carousel itemBean) {
        // Each bind attaches a new listener built from this item's target, so a recycled page
        // opens the right target.
        itemView.findViewById(R.id.personal_home_news_holder_item_group).setOnClickListener(new TargetOnclickListener(itemBean.getTarget()));
        EpetImageView epetImageView = itemView.findViewById(R.id.personal_home_news_holder_item_photo);
        // Crops to centre, then clips to a circle; these are set on every bind, before the image
        // is loaded.
        epetImageView.configTransformations(new CenterCrop(),new CircleTransformation());
        EpetTextView epetTextTitle = itemView.findViewById(R.id.personal_home_news_holder_item_title);
        EpetTextView epetTextSubTitle = itemView.findViewById(R.id.personal_home_news_holder_item_sub_title);
        // Avatar, name and content come straight from the Carousel bean, with no empty-value
        // handling here.
        epetImageView.setImageBean(itemBean.getAvatar());
        epetTextTitle.setText(itemBean.getName());
        epetTextSubTitle.setText(itemBean.getContent());
    }
}
