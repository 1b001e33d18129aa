/*
 * Binds a single-layout pet picker list for any element type that implements IPetData. Each row
 * shows a circular avatar, the name, and the charm value and icon when charm data exists. The row
 * at layout position 0 has its background marked selected, so the first row is highlighted
 * whatever the data holds. The crop and circle transformations are created once and shared by all
 * rows.
 */
package com.allavio.bone.home.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.mall.common.android.psychic.view.CharmView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class HomeChoosePetAdapter<T extends HomeChoosePetAdapter.IPetData> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * The only data convert reads from an element. getCharm may return null, and convert handles
     * that case.
     */
    public interface IPetData{
        String getAvatar();
        String getName();
        CharmView.ICharmBean getCharm();
    }

    /**
     * Created once in the constructor and passed to every avatar's configTransformations call.
     */
    private final CenterCrop centerCrop;
    private final CircleTransformation transformation;

    public HomeChoosePetAdapter(List<T> data) {
        super(R.layout.home_dialog_choose_pet_item_layout, data);
        this.centerCrop = new CenterCrop();
        this.transformation = new CircleTransformation();
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        View view = helper.getView(R.id.home_dialog_choose_pet_item_bg);
        EpetImageView imageView = helper.getView(R.id.home_dialog_choose_pet_item_avatar);
        EpetTextView petName = helper.getView(R.id.home_dialog_choose_pet_item_name);
        EpetTextView charmNum = helper.getView(R.id.home_dialog_choose_pet_item_charm_value);
        EpetImageView charmImageView = helper.getView(R.id.home_dialog_choose_pet_item_charm_icon);
        // Selection depends only on layout position, not on the item. It is set on every bind, so
        // a recycled row that moves away from position 0 loses the highlight.
        view.setSelected((helper.getLayoutPosition() == 0));
        imageView.configTransformations(centerCrop, transformation);
        imageView.setImageUrl(item.getAvatar());
        petName.setText(item.getName());
        CharmView.ICharmBean iCharmBean = item.getCharm();
        // Without charm data, the value text is cleared and the icon is hidden.
        if(iCharmBean != null) {
            charmNum.setText(iCharmBean.getValue());
            // Visibility is set back to VISIBLE because a recycled row may have been made
            // INVISIBLE by the null-charm branch.
            charmImageView.setVisibility(View.VISIBLE);
            charmImageView.setImageUrl(iCharmBean.getIcon());
        } else {
            charmNum.setText("");
            charmImageView.setVisibility(View.INVISIBLE);
        }

    }
}
