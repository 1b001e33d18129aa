/*
 * Binds CP square items. Each cell shows a circular avatar from an image bean, the pet name, the
 * owner's title, a horizontal nested list of pet tags, and a button whose text enabled state and
 * icon follow whether the pet can be matched. The button layout is registered as a child click
 * view, so taps on it reach the adapter's child click listener rather than the item click.
 */
package com.allavio.pet.life.cp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.square.CPSquareItemBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class CPSquareAdapter extends BaseQuickAdapter<CPSquareItemBean, BaseViewHolder> {

    public CPSquareAdapter() {
        super(R.layout.pet_life_cp_square_item_layout_new);
        // Registering this id in the constructor lets a child click listener set on the adapter
        // receive taps on the button layout of any row.
        super.addChildClickViewIds(R.id.cp_square_item_button_layout);
    }

    /**
     * A single circle transformation is shared by all rows' avatars.
     */
    private final CircleTransformation transformation = new CircleTransformation();


    @Override
    protected void convert(BaseViewHolder helper, CPSquareItemBean item) {
        // 宠物数码头像
        EpetImageView mAvatarImageView = helper.getView(R.id.cp_square_item_avatar);
        mAvatarImageView.configTransformation(transformation);
        // 宠物姓名
        EpetTextView mPetNameTextView = helper.getView(R.id.cp_square_item_name);
        // 宠物标签
        RecyclerView mPetTagView = helper.getView(R.id.cp_square_item_pet_TagView);
        // 宠物主人头衔
        TextView mMemberTagTextView = helper.getView(R.id.cp_square_item_person_title);
        // 查看矿域CP icon
        ImageView mButtonIcon = helper.getView(R.id.cp_square_item_button_icon);
        // 查看矿域CP  text
        EpetTextView mButtonText = helper.getView(R.id.cp_square_item_button_text);

        // 宠物数码头像
        mAvatarImageView.setImageBean(item.getAvatar());
        mPetNameTextView.setText(item.getPetName());
        mMemberTagTextView.setText(item.getMemberTagContext());
        //      宠物标签适配器
        mPetTagView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A new horizontal layout manager and a new CPTagAdapter are created on every bind, which
        // replaces whatever tags a recycled row showed before.
        mPetTagView.setAdapter(new CPTagAdapter(item.getPetTag()));

        // 是否能够派发CP
        mButtonText.setEnabled(item.isCanToCp());
        // Index 0 of buttonIconRes is used when matching is allowed and index 1 otherwise. Both
        // branches set the icon, so recycled rows never keep the previous one.
        if (item.isCanToCp()) {
            mButtonIcon.setImageDrawable(ContextCompat.getDrawable(this.getContext(), this.buttonIconRes[0]));
        } else {
            mButtonIcon.setImageDrawable(ContextCompat.getDrawable(this.getContext(), this.buttonIconRes[1]));
        }

    }

    /**
     * The order of these entries matters: index 0 is the icon for "can match" and index 1 is the
     * icon for "cannot match", so swapping them swaps the two states.
     */
    private final int[] buttonIconRes = {
            R.drawable.pet_life_tool_detail_icon_crystal_2,
            R.drawable.pet_life_tool_detail_icon_crystal_2_h,
    };
}
