/*
 * Binds PetLuckEquipsBean items into square cells of a horizontal collection strip, using the
 * quick-adapter library with one item layout. The constructor loads two background drawables and
 * computes a single cell width from the screen width. convert applies that width to every row,
 * then chooses the icon's background and image from the item type. getFirstItemView gives callers
 * the first cell's icon view.
 */
package com.allavio.bone.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.pet.PetLuckEquipsBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

public class PetCharmCollectAdapter extends BaseQuickAdapter<PetLuckEquipsBean, BaseViewHolder> {
    /**
     * Index 0 is the normal cell background and index 1 the "add" background; both are loaded once
     * and shared by every row.
     */
    private final Drawable[] bgDrawable = new Drawable[2];
    private final float mItemWidth;

    public PetCharmCollectAdapter(Context context) {
        super(R.layout.home_main_pet_charm_collect_item_layout);
        bgDrawable[0] = ContextCompat.getDrawable(context, R.drawable.home_pet_collect_bg);
        bgDrawable[1] = ContextCompat.getDrawable(context, R.drawable.home_pet_collect_add_bg);
        // The cell width is (screen width − 55dp converted to px) / 4.5, so four and a half cells
        // fit across; for example, a 1080px screen at density 3 gives (1080 − 165) / 4.5 ≈ 203.
        mItemWidth = CalculationUtils.divide(DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(context, 55), 4.5f, 1);

    }

    /**
     * Looks up the icon view of the row at adapter position 0, for callers that need to anchor
     * something to the first cell.
     */
    public View getFirstItemView(){
        return getViewByPosition(0, R.id.home_head_pet_collect_item_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetLuckEquipsBean item) {

        helper.setVisible(R.id.home_head_pet_collect_item_badge, item.isRedDot());

        EpetImageView mIcon = helper.getView(R.id.home_head_pet_collect_item_icon);
        EpetImageView mTopIcon = helper.getView(R.id.home_head_pet_collect_item_top_icon);
        EpetTextView mContent = helper.getView(R.id.home_head_pet_collect_item_more);

        // The text cell is made square at the computed width; the icon only gets its height set
        // and then a 1:1 size scale.
        mContent.getLayoutParams().width = (int) mItemWidth;
        mContent.getLayoutParams().height = (int) mItemWidth;
        mIcon.getLayoutParams().height = (int) mItemWidth;
        mIcon.setSizeScale(1, 1);
        ImageBean topIcon = item.getTopIcon();
        // Clearing the drawable when there is no top icon stops a recycled row from showing the
        // top icon of the item it showed before.
        if (topIcon == null || topIcon.isEmpty()) {
            mTopIcon.setImageDrawable(null);
        } else {
            mTopIcon.setImageBean(topIcon);
        }

        // Type 1 shows the item's icon on the normal background. Type 2 shows the "add" background
        // with no image. Any other type falls back to the normal background with no image, and
        // clearing the image matters for recycled rows.
        if(item.getItemType() == 1){
            mIcon.setBackground(bgDrawable[0]);
            mIcon.setImageUrl(item.getIcon());
        }else if(item.getItemType() == 2){
            mIcon.setBackground(bgDrawable[1]);
            mIcon.setImageDrawable(null);
        }else{
            mIcon.setBackground(bgDrawable[0]);
            mIcon.setImageDrawable(null);
        }

        mContent.setTextGone(item.getText());
    }

}
