/*
 * Binds selectable CP candidate pets to a recycler list. Each row shows a circular avatar, the
 * name, a check mark with a highlighted photo background when the bean is checked, and a
 * match-degree badge with a level icon and a value when the bean carries one. Row taps go through
 * the base adapter's item click event with the row position. The checked state is read from each
 * bean only at bind time, so whoever toggles isCheck must refresh the affected rows before the
 * mark moves.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.team.CPSelectCpPetBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CPSelectPetCpAdapter extends BaseRecyclerAdapter<CPSelectCpPetBean> {
    public CPSelectPetCpAdapter(List<CPSelectCpPetBean> list){
        super(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_select_pet_cp_item_layout;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull View itemView, @NonNull CPSelectCpPetBean bean, int position) {
        super.addClickItemViewEvent(itemView, position);
        View photoBgView = itemView.findViewById(R.id.pet_life_cp_select_cp_pet_item_photo_bg);
        EpetImageView photoView = itemView.findViewById(R.id.pet_life_cp_select_cp_pet_item_photo);
        // New transformation objects are built on every bind, so each row load gets its own
        // center-crop and circle pair.
        photoView.configTransformations(new CenterCrop(), new CircleTransformation());
        EpetTextView nameView = itemView.findViewById(R.id.pet_life_cp_select_cp_pet_item_name);
        EpetImageView checkView = itemView.findViewById(R.id.pet_life_cp_select_cp_pet_item_check);
        LinearLayout percentLayout = itemView.findViewById(R.id.pet_life_cp_select_cp_pet_item_percent_layout);
        EpetImageView percentIconView = itemView.findViewById(R.id.pet_life_cp_select_cp_pet_item_percent_icon);
        EpetTextView percentView = itemView.findViewById(R.id.pet_life_cp_select_cp_pet_item_percent);
        // The photo background and the check mark always switch together. INVISIBLE, rather than
        // GONE, keeps their space, so the row does not reflow when the selection changes. Both
        // branches set visibility, so a recycled row never keeps a stale mark.
        if(bean.isCheck()){
            photoBgView.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.VISIBLE);
        }else{
            photoBgView.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.INVISIBLE);
        }
        photoView.setImageUrl(bean.avatar);
        nameView.setText(bean.petName);
        // A missing match degree hides the whole badge but keeps its space. Because both branches
        // set visibility, a recycled row that showed a badge loses it when the new bean has none.
        if(bean.matchDegree == null){
            percentLayout.setVisibility(View.INVISIBLE);
        }else{
            percentLayout.setVisibility(View.VISIBLE);
            percentIconView.setImageBean(bean.matchDegree.levelIcon);
            // The value is formatted with %s followed by a space, so it prints through its string
            // form. For example, 85 becomes "85 ".
            percentView.setText(String.format("%s ", bean.matchDegree.matchDegreeValue));
        }
    }
    private final int[] drawableRes = {
            R.drawable.pet_life_cp_icon_love_0,
            R.drawable.pet_life_cp_icon_love_1,
            R.drawable.pet_life_cp_icon_love_2,
            R.drawable.pet_life_cp_icon_love_3,
            R.drawable.pet_life_cp_icon_love_4,
            R.drawable.pet_life_cp_icon_love_5,
            R.drawable.pet_life_cp_icon_love_6,
            R.drawable.pet_life_cp_icon_love_7,
            R.drawable.pet_life_cp_icon_love_8,
            R.drawable.pet_life_cp_icon_love_9,
            R.drawable.pet_life_cp_icon_love_10
    };
    private Drawable getIconDrawable(Context context, int progress){
        if(progress == 0){
            return ContextCompat.getDrawable(context, drawableRes[0]);
        }else if(progress == 100){
            return ContextCompat.getDrawable(context, drawableRes[10]);
        }else if(progress > 90){
            return ContextCompat.getDrawable(context, drawableRes[9]);
        }else if(progress > 80){
            return ContextCompat.getDrawable(context, drawableRes[8]);
        }else if(progress > 70){
            return ContextCompat.getDrawable(context, drawableRes[7]);
        }else if(progress > 60){
            return ContextCompat.getDrawable(context, drawableRes[6]);
        }else if(progress > 50){
            return ContextCompat.getDrawable(context, drawableRes[5]);
        }else if(progress > 40){
            return ContextCompat.getDrawable(context, drawableRes[4]);
        }else if(progress > 30){
            return ContextCompat.getDrawable(context, drawableRes[3]);
        }else if(progress > 20){
            return ContextCompat.getDrawable(context, drawableRes[2]);
        }else if(progress > 10){
            return ContextCompat.getDrawable(context, drawableRes[2]);
        }else if(progress > 0){
            return ContextCompat.getDrawable(context, drawableRes[1]);
        }else{
            return ContextCompat.getDrawable(context, drawableRes[10]);
        }
    }
}
