/*
 * RecyclerView adapter that shows one row per pet from a list given at construction. Each row is
 * inflated from a single layout, and the holder looks up its child views once. Binding fills the
 * photo, name and sex icon, an optional happiness badge and a click target from the pet bean at
 * that position.
 */
package com.allavio.mall.content.personal_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CirclePetBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class PersonalHomePetAdapter extends RecyclerView.Adapter<PersonalHomePetAdapter.ViewHolder> {

    private final int viewId = R.layout.content_personal_home_pet_item_layout;
    private List<CirclePetBean> mListBeans;

    public PersonalHomePetAdapter(List<CirclePetBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CirclePetBean circlePetBean = mListBeans.get(position);
        holder.photoView.setImageBean(circlePetBean.getPetPhoto());

        holder.nameView.setText(circlePetBean.getPetName());
        holder.sexIconView.setImageBean(circlePetBean.getPetSexIcon());

        // The happiness group is shown only when a happy bean exists and reports that it should
        // display. Otherwise it is set to GONE so it takes no space, which also resets a recycled
        // row that had shown it.
        if (circlePetBean.getHappyBean() != null && circlePetBean.getHappyBean().isDisplay()) {
            holder.happyGroupView.setVisibility(View.VISIBLE);
            holder.happyIconView.setImageBean(circlePetBean.getHappyBean().getIcon());
            holder.happyValueView.setText(circlePetBean.getHappyBean().getNum());
        } else {
            holder.happyGroupView.setVisibility(View.GONE);
        }

        if (circlePetBean.getTarget() != null) {
            holder.itemView.setOnClickListener(new TargetOnclickListener(circlePetBean.getTarget()));
        } else {
            // Clearing the listener matters because holders are recycled. Without this, a row with
            // no target would keep the previous pet's click action.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown and onBindViewHolder is never reached
        // for it.
        return mListBeans == null ? 0 : mListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private View groupView;
        private EpetImageView photoView;
        private EpetTextView nameView;
        private EpetImageView sexIconView;
        private View happyGroupView;
        private EpetImageView happyIconView;
        private EpetTextView happyValueView;

        private ViewHolder(View itemView) {
            super(itemView);
            groupView = itemView.findViewById(R.id.content_personal_home_pet_group);
            photoView = itemView.findViewById(R.id.content_personal_home_pet_photo);
            // The circular transformation is set once per holder, so every photo bound into it is
            // drawn round without being set up again on each bind.
            photoView.configTransformation(new CircleTransformation());
            nameView = itemView.findViewById(R.id.content_personal_home_pet_name);
            sexIconView = itemView.findViewById(R.id.content_personal_home_pet_sex_icon);
            happyGroupView = itemView.findViewById(R.id.content_personal_home_pet_happy_group);
            happyIconView = itemView.findViewById(R.id.content_personal_home_pet_happy_icon);
            happyValueView = itemView.findViewById(R.id.content_personal_home_pet_happy_value);
        }
    }
}
