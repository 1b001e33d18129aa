/*
 * Shows a grid of preset avatar images, three to a row, each cropped to a circle. At most one
 * avatar is picked at a time. onClickItemView moves the check flag from the previous row to the
 * tapped row. findSelectedData returns the bean at the stored position. convert draws each row's
 * selected state from the bean's own check flag.
 */
package com.allavio.mall.pet.add.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.bean.add.SystemAvatarBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class PetAddSystemAvatarAdapter extends BaseQuickAdapter<SystemAvatarBean, BaseViewHolder> {

    /**
     * 当前选择的位置
     */
    private int mCurrentSelectedPosition = -1;
    /**
     * 居中切角对象
     */
    private final CenterCrop mCenterCrop = new CenterCrop();
    /**
     * 圆形切角对象
     */
    private final CircleTransformation mCircleTransformation = new CircleTransformation();
    /**
     * 宽度
     */
    private final int itemWidth;

    public PetAddSystemAvatarAdapter(Context context) {
        super(R.layout.pet_dialog_system_avatar_item_layout);
        // The screen width minus 110dp, split into three columns with integer division. For
        // example, a 1080px screen at density 3 gives (1080 - 330) / 3 = 250px.
        itemWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(context, 110.0F)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemAvatarBean item) {
        EpetImageView itemView = holder.getView(R.id.pet_add_pet_system_avatar);
        // The cast requires the avatar view's parent in the item layout to be a FrameLayout. Width
        // and height are both set to itemWidth to make a square cell.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemView.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemWidth;
        itemView.setSelected(item.isCheck());
        itemView.configTransformations(mCenterCrop, mCircleTransformation);
        itemView.setImageUrl(item.getAvatar());
    }

    /**
     * 获取当前已经选择的数据
     */
    public SystemAvatarBean findSelectedData(){
        if(mCurrentSelectedPosition >= 0 && mCurrentSelectedPosition < getItemCount()){
            return getItem(mCurrentSelectedPosition);
        }
        return null;
    }

    public void onClickItemView(int position){
        int itemSize = super.getItemCount();
        if(itemSize == 0){
            return;
        }
        // Tapping the selected item again does nothing, so there is no way to unselect by tapping.
        if(mCurrentSelectedPosition == position){
            return;
        }
        if(mCurrentSelectedPosition >= 0 && mCurrentSelectedPosition < itemSize){
            getItem(mCurrentSelectedPosition).setCheck(false);
            super.notifyItemChanged(mCurrentSelectedPosition);
        }
        // An out-of-range position is still stored, but no bean gets checked, and findSelectedData
        // then returns null.
        mCurrentSelectedPosition = position;
        if(position >= 0 && position < itemSize){
            getItem(position).setCheck(true);
            super.notifyItemChanged(mCurrentSelectedPosition);
        }
    }
}
