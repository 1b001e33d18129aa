/*
 * Binds a filter list with three row layouts, keyed by item type, and keeps at most one row
 * checked. Type 0 shows an avatar with rounded corners, type 1 an avatar cropped to a circle, and
 * type 2 a round "all" badge. The constructor builds the border drawables once, and every row of
 * the matching shape reuses them. initSelectedPosition seeds currentSelectedPosition from the
 * beans' check flags. onClickItemView then moves the check by flipping the flags and notifying the
 * old and new positions, so convert redraws both rows.
 */
package com.allavio.bone.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.filter.FilterPetBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class FilterPetAdapter extends BaseMultiItemQuickAdapter<FilterPetBean, BaseViewHolder> {

    private final CenterCrop centerCrop;
    /**
     * One oval ring and one rounded-rectangle ring, each built once in the constructor and set as
     * the background of every row that needs that shape.
     */
    private final GradientDrawable circleDrawable;
    private final GradientDrawable roundDrawable;
    /**
     * Corner radius in pixels for 10dp. It is used both for the border's corners and for
     * RoundTransformation on the user avatar, so the image and its ring line up.
     */
    private final int roundRadius;

    //当前非0选中的位置，如果为-1则表示没有选中ITEM
    private int currentSelectedPosition = -1;

    public FilterPetAdapter(List<FilterPetBean> data) {
        super(data);
        super.addItemType(0, R.layout.home_filter_dialog_pet_item_0_layout);
        super.addItemType(1, R.layout.home_filter_dialog_pet_item_1_layout);
        super.addItemType(2, R.layout.home_filter_dialog_pet_item_2_layout);

        final int borderColor = Color.parseColor("#FFFFD600");
        // Stroke width for both rings: 2dp converted to pixels for the current context.
        final int borderWidth = ScreenUtils.dip2px(BaseApplication.getContext(), 2);
        this.roundRadius = ScreenUtils.dip2px(BaseApplication.getContext(), 10);

        this.centerCrop = new CenterCrop();

        this.circleDrawable = new GradientDrawable();
        this.circleDrawable.setShape(GradientDrawable.OVAL);
        // The transparent fill lets only the stroke show over the avatar beneath it.
        this.circleDrawable.setColor(Color.TRANSPARENT);
        this.circleDrawable.setStroke(borderWidth, borderColor);

        this.roundDrawable = new GradientDrawable();
        this.roundDrawable.setShape(GradientDrawable.RECTANGLE);
        this.roundDrawable.setColor(Color.TRANSPARENT);
        this.roundDrawable.setStroke(borderWidth, borderColor);
        this.roundDrawable.setCornerRadius(roundRadius);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterPetBean item) {
        // convert binds nothing for item types other than 0, 1 and 2.
        if(item.getItemType() == 0){
            convertUserView(helper, item);
        }else if(item.getItemType() == 1){
            convertPetView(helper, item);
        }else if(item.getItemType() == 2){
            convertAllView(helper, item);
        }
    }

    private void convertUserView(BaseViewHolder helper, FilterPetBean item){
        EpetImageView epetImageView = helper.getView(R.id.home_filter_choose_user_item_avatar);
        View bgView = helper.getView(R.id.home_filter_choose_user_item_select);
        EpetImageView selectImageView = helper.getView(R.id.home_filter_choose_user_item_select_);

        // centerCrop runs before the rounding transformation. The transformation is created anew
        // on each bind with the same radius as the border.
        epetImageView.configTransformations(centerCrop, new RoundTransformation(roundRadius));
        epetImageView.setImageUrl(item.avatar);
        bgView.setBackground(roundDrawable);
        // Both the ring and the select marker are set on every bind, which also resets rows
        // recycled from a checked item.
        bgView.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        selectImageView.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
    }

    private void convertPetView(BaseViewHolder helper, FilterPetBean item){
        EpetImageView epetImageView = helper.getView(R.id.home_filter_choose_pet_item_avatar);
        View bgView = helper.getView(R.id.home_filter_choose_pet_item_select);
        EpetImageView selectImageView = helper.getView(R.id.home_filter_choose_pet_item_select_);

        epetImageView.configTransformations(centerCrop, new CircleTransformation());
        epetImageView.setImageUrl(item.avatar);
        bgView.setBackground(circleDrawable);
        bgView.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        selectImageView.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
    }

    private void convertAllView(BaseViewHolder helper, FilterPetBean item){
        EpetTextView allView = helper.getView(R.id.home_filter_choose_all_item_all);
        View bgView = helper.getView(R.id.home_filter_choose_all_item_select);
        EpetImageView selectImageView = helper.getView(R.id.home_filter_choose_all_item_select_);

        // A new drawable is created on each bind so that its fill color follows the current check
        // state.
        allView.setBackground(createAllBgDrawable(item.isCheck()));
        allView.setTextColor(item.isCheck() ? "#FFFFA800" : "#FF999999");
        bgView.setBackground(circleDrawable);

        bgView.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        selectImageView.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
    }


    /**
     * 初始化选中的位置
     * @param data 列表数据
     * @param count 需要检查的数量
     */
    public void initSelectedPosition(List<FilterPetBean> data, int count){
        // A count of 0 clears the selection. Otherwise count must not exceed data.size(), or
        // data.get throws.
        if(count == 0){
            currentSelectedPosition = -1;
            return;
        }
        FilterPetBean itemBean;
        // If several of the first count items are checked, the last one wins. If none is checked,
        // currentSelectedPosition keeps its previous value.
        for(int index = 0; index < count; index++){
            itemBean = data.get(index);
            if(itemBean.isCheck()){
                currentSelectedPosition = index;
            }
        }
    }

    /**
     * 处理ITEM被点击后的单选状态变化
     * @param position 点击项的位置
     */
    public void onClickItemView(final int position){
        // Bounds are checked against the adapter's own item count, not against the list passed to
        // initSelectedPosition.
        final int itemCount = super.getItemCount();
        if(itemCount == 0){
            return;
        }
        // Clicking the row that is already selected does not uncheck it. The row is only redrawn.
        if(currentSelectedPosition == position){
            if(currentSelectedPosition >= 0 && currentSelectedPosition < itemCount){
                super.notifyItemChanged(currentSelectedPosition);
            }
            return;
        }

        // Example: row 2 is selected and row 0 is clicked. Row 2 is unchecked and notified, then
        // row 0 is checked and notified, and currentSelectedPosition becomes 0.
        if(currentSelectedPosition >= 0 && currentSelectedPosition < itemCount){
            getItem(currentSelectedPosition).setCheck(false);
            super.notifyItemChanged(currentSelectedPosition);
        }

        // An out-of-range position is still stored, which leaves no row checked. A later click on
        // that same position then returns early at the equality check.
        currentSelectedPosition = position;
        if(currentSelectedPosition >= 0 && currentSelectedPosition < itemCount){
            getItem(currentSelectedPosition).setCheck(true);
            super.notifyItemChanged(currentSelectedPosition);
        }
    }

    /**
     * Builds a fresh oval each call. The fill is the light highlight color when checked and the
     * grey color otherwise.
     */
    private GradientDrawable createAllBgDrawable(boolean check){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        if(check){
            gradientDrawable.setColor(Color.parseColor("#FFFFF3B2"));
        }else{
            gradientDrawable.setColor(Color.parseColor("#FFF3F4F5"));
        }
        return gradientDrawable;
    }
}
