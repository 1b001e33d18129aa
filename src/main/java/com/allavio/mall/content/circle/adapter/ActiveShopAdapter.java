/*
 * Binds a two-type list of shop cards and a trailing "more" card. The constructor turns 5 dp into
 * pixels for rounded corners and registers one layout per item type. convert picks the binder from
 * getItemType and casts the item to the matching bean class. Items reporting any other type are
 * left unbound. Shop cards get a center-cropped, rounded image, a title and a subtitle. The "more"
 * card shows a count and a text.
 */
package com.allavio.mall.content.circle.adapter;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3009.Circle3009MoreBean;
import com.allavio.mall.content.circle.bean.template.CT3009.Circle3009ShopBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 * Describe: 圈子活动专区商铺数据适配器
 */
public class ActiveShopAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * Corner radius in pixels, derived from 5 dp; for example 15 px at density 3.
     */
    private int radius;
    public ActiveShopAdapter(Context context) {
        radius = ScreenUtils.dip2px(context, 5);

        addItemType(0, R.layout.content_circle_template_3009_item_shop_layout);
        addItemType(1, R.layout.content_circle_template_3009_item_more_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        int itemType = item.getItemType();
        // The cast relies on type 0 items being Circle3009ShopBean, and type 1 items being
        // Circle3009MoreBean; a mismatch throws ClassCastException.
        if (itemType == 0) {
            setShopData(helper, (Circle3009ShopBean) item);
        } else if (itemType == 1) {
            setMoreData(helper, (Circle3009MoreBean)item);
        }
    }

    private void setShopData(BaseViewHolder helper, Circle3009ShopBean shopData) {
        EpetImageView image = helper.getView(R.id.content_circle_3009_shop_item_image);
        EpetTextView name = helper.getView(R.id.content_circle_3009_shop_item_name);
        EpetTextView des = helper.getView(R.id.content_circle_3009_shop_item_des);

        // The crop runs before the rounding, so the corners are cut on the cropped image.
        image.configTransformations(new CenterCrop(), new RoundTransformation(radius));
        image.setImageUrl(shopData.getPic());
        name.setText(shopData.getTitle());
        des.setText(shopData.getSub_title());
    }

    private void setMoreData(BaseViewHolder helper, Circle3009MoreBean shopData) {
        EpetTextView num = helper.getView(R.id.content_circle_3009_shop_item_more_num);
        EpetTextView des = helper.getView(R.id.content_circle_3009_shop_item_more_des);

        // The count is turned into its decimal text before it is set.
        num.setText(String.valueOf(shopData.getMore_num()));
        des.setText(shopData.getMore_text());
    }
}
