/*
 * Feeds the horizontal "my pets" list with two row types: pet items and a trailing add-pet item.
 * The constructor registers a layout for each type and computes one fixed cell size. convert picks
 * a binder from the item's type. Both binders forward taps to the same listener, with the pet's id
 * or "0" for the add item.
 */
package com.allavio.mall.pet.add.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.bean.PetAddBean;
import com.allavio.mall.pet.add.bean.PetIndexBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class PetIndexPetListAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    /**
     * May be null; both click handlers check it, so taps before it is set are ignored.
     */
    private onClickPetPhotoListener onClickAddPetListener;
    private final int itemWidth;
    private final int itemHeight;

    public PetIndexPetListAdapter(final Context context, final List<BaseBean> data) {
        super(data);
        // 1: pet item, 0: add-pet item
        addItemType(1, R.layout.pet_index_item_my_pet);
        addItemType(0, R.layout.pet_item_add_my_pet);
        // Three cells fit across the screen after a 20dp margin. For example, on a 1080px screen
        // where 20dp is 60px, each cell is (1080 - 60) / 3 = 340px, and integer division drops any
        // remainder.
        itemWidth = (DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(context, 20)) / 3;
        itemHeight = ScreenUtils.dip2px(context, 140);
    }

    public void setOnClickAddPetListener(onClickPetPhotoListener onClickAddPetListener) {
        this.onClickAddPetListener = onClickAddPetListener;
    }

    /**
     * Item types 1 and 0 map to the layouts registered in the constructor. A bean reporting type 1
     * must be a PetIndexBean and one reporting type 0 a PetAddBean, or the cast fails. Other types
     * are left unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        if (item.getItemType() == 1) {
            loadPetView(helper, (PetIndexBean) item);
        } else if (item.getItemType() == 0) {
            loadAddView(helper, (PetAddBean) item);
        }
    }

    private void loadPetView(BaseViewHolder helper, final PetIndexBean data) {
        final LinearLayout root = helper.getView(R.id.pet_index_item_my_pet_group);
        // Layout params are replaced on each bind so every cell gets the same computed width and
        // 140dp height regardless of the layout file.
        root.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        // The listener is recreated per bind so a recycled view reports the pid of the item now
        // shown, not the previous one.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAddPetListener != null) {
                    onClickAddPetListener.clickPetPhoto(data.getPid());
                }
            }
        });

        final EpetImageView petPhoto = helper.getView(R.id.pet_index_item_my_pet_avatar);
        petPhoto.configTransformation(new CircleTransformation());
        petPhoto.setImageBean(data.getPetPhotoBean());
        helper.setText(R.id.pet_index_item_my_pet_name, data.getPetName());

    }

    /**
     * The add cell uses the same fixed size as pet cells so the row stays uniform.
     */
    private void loadAddView(BaseViewHolder helper, PetAddBean data) {
        LinearLayout root = helper.getView(R.id.pet_index_item_add_group);
        root.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAddPetListener != null) {
                    // "0" as pid tells the receiver this is a new pet rather than an existing one.
                    onClickAddPetListener.clickPetPhoto("0");
                }
            }
        });
        EpetTextView addEic = helper.getView(R.id.pet_index_item_add_value);
        // INVISIBLE rather than GONE keeps the label's space, so the cell layout does not shift
        // when no value is present.
        if (data.isEmpty()) {
            addEic.setVisibility(View.INVISIBLE);
        } else {
            addEic.setVisibility(View.VISIBLE);
            addEic.setText(data.getNum());
        }
    }

    /**
     * The pid passed in is a pet's id, or "0" for the add item.
     */
    public interface onClickPetPhotoListener {
        void clickPetPhoto(final String pid);
    }
}
