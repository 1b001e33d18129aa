/*
 * Renders each ServiceBean as a selectable row, using BaseQuickAdapter's multi-item support with a
 * single item type, 0. The constructor builds one rounded-corner transformation that every row's
 * main image shares, and registers the check box and content layout as clickable children. convert
 * then fills a row from its bean and copies the bean's isSelected flag onto both clickable views.
 * The selection lives only in the beans, so a change appears only after the bean is updated and
 * its row is bound again.
 */
package com.allavio.bone.shop.service.relation.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.relation.mvp.bean.ServiceBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

public class RelationServiceAdapter extends BaseMultiItemQuickAdapter<ServiceBean, BaseViewHolder> {

    /**
     * Built once in the constructor and applied to every row's main image, so all rows share the
     * same corner radius.
     */
    private SeniorRadiusBorderTransformation transformation;
    public RelationServiceAdapter(Context context){
        addItemType(0, R.layout.shop_item_relation_service_layout);

        transformation = new SeniorRadiusBorderTransformation();
        // dip2px turns 10 dp into pixels for this screen's density, and all four corners get that
        // same value.
        float radius = ScreenUtils.dip2px(context, 10);
        transformation.setRadius(radius, radius, radius, radius);

        // Taps on these two views go to the adapter's item-child click listener, not the item
        // click listener.
        addChildClickViewIds(R.id.shop_relation_service_check_box, R.id.shop_relation_service_content_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceBean item) {
        EpetImageView checkBox = holder.getView(R.id.shop_relation_service_check_box);
        EpetTextView releaseTimeTv = holder.getView(R.id.shop_relation_service_release_time);
        EpetImageView mainImg = holder.getView(R.id.shop_relation_service_main_image);
        EpetTextView nameTv = holder.getView(R.id.shop_relation_service_name);
        EpetTextView desTv = holder.getView(R.id.shop_relation_service_des);
        EpetTextView priceTv = holder.getView(R.id.shop_relation_service_price);
        LinearLayout contentLayout = holder.getView(R.id.shop_relation_service_content_layout);

        releaseTimeTv.setText(String.format("发布时间：%s", item.getLastPublishTime()));

        String price = item.getServicePrice();
        // For example, a servicePrice of "29.9" gives the text "￥29.9"; the bare price string and
        // 16 are passed along with it.
        priceTv.setTextAssSize(String.format("￥%s", price), price, 16);

        mainImg.configTransformations(transformation);
        mainImg.setImageUrl(item.getMainPhoto());
        nameTv.setText(item.getName());
        desTv.setText(item.getTextContent());

        // The check box and the content layout take the same state, so their selected looks stay
        // in step.
        boolean isSelected = item.isSelected();
        checkBox.setSelected(isSelected);
        contentLayout.setSelected(isSelected);
    }
}
