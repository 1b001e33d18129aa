/*
 * Binds pet type entries to tiles that show a rounded image and a count, and reports taps by
 * position through an AdapterView.OnItemClickListener. The constructor builds one
 * RadiusBorderTransformation, with a 10dp radius converted to pixels, and every tile shares it.
 */
package com.allavio.mall.pet.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.bean.PetAddTypeBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class PetAddStep1TypeAdapter extends RecyclerView.Adapter<PetAddStep1TypeAdapter.ViewHolder>{

    private RadiusBorderTransformation transformation;
    /**
     * The caller's list is kept as given, and a null list yields an empty adapter.
     */
    private List<PetAddTypeBean> mListBeans;
    private final int viewId = R.layout.pet_add_step_1_item_type_layout;

    /**
     * 构造方法
     * @param context context
     * @param list list
     */
    public PetAddStep1TypeAdapter(Context context, List<PetAddTypeBean> list){
        transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10));
        mListBeans = list;
    }

    private AdapterView.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(viewId,parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PetAddTypeBean bean = mListBeans.get(position);
        // Every tile reuses the same transformation instance rather than building one per bind.
        holder.imageView.configTransformation(transformation);
        holder.imageView.setImageBean(bean.getImage());
        holder.textView.setTextAssSize(bean.getPet_num(), "w", 14);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set after binding still receives
                // taps. The position reported is the one captured when the row was bound, and
                // parent is passed as null.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(null, v, position, v.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 :mListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private EpetImageView imageView;
        private EpetTextView textView;
        private ViewHolder(View itemView) {
            super(itemView);
            // rootView is the whole inflated item, so the entire tile takes the click.
            this.rootView = itemView;
            imageView = itemView.findViewById(R.id.pet_add_step_1_iv_pet);
            textView = itemView.findViewById(R.id.pet_add_step_1_tv_pet_number);
        }
    }
}
