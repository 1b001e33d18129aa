/*
 * Bottom-anchored, full-width dialog that lists pets horizontally, lets the user tick them in
 * single or multiple mode, and reports the ticked positions when the confirm button is pressed.
 * The dialog and its Adapter share one list instance, so bindData changes it in place and notifies
 * the adapter. A tap on a photo goes from the adapter's listener to clickSingleCheck or
 * clickMultipleCheck, which set the beans' checked flags and redraw; getSelectedPosition later
 * reads those flags back. Check state lives only in the beans, so the objects passed to bindData
 * carry the changes.
 */
package com.allavio.mall.common.widget.pet;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class PetChooseDialog<T extends PetChooseDialog.IPetBean> extends Dialog {
    private EpetTextView titleView;
    /**
     * Final and handed by reference to the adapter; it must be changed in place, never reassigned,
     * or the adapter would keep showing the old list.
     */
    private final List<T> data = new ArrayList<>();
    private Adapter<T> adapter;
    /**
     * Defaults to single selection; it is read at each click, so changing it later affects later
     * taps only.
     */
    private boolean isSingleSelect = true;

    private OnPetSelectListener onPetSelectListener;

    public interface IPetBean {
        String getName();
        String getPhotoUrl();
        void setAutoCheck();
        void setCheck(boolean check);
        boolean isChecked();
    }

    public interface OnPetSelectListener{
        /**
         * Receives positions of checked items in list order, or null when the list is empty or
         * nothing is checked.
         */
        void sureSelected(Integer[] selectedArray);
    }

    public PetChooseDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_pet_choose_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);

        this.titleView = findViewById(R.id.common_dialog_pet_choose_title);
        EpetRecyclerView recyclerView = findViewById(R.id.common_dialog_pet_choose_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new Adapter<>(data);
        // The position argument is the adapter position passed by the photo click in
        // onBindViewHolder; the parent argument is null there.
        adapter.setOnItemClickListener((adapterView, view, i, l) -> {
            if(isSingleSelect){
                clickSingleCheck(i);
            }else{
                clickMultipleCheck(i);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.common_dialog_pet_choose_list_negative).setOnClickListener(view -> super.dismiss());
        // The checked positions are captured first, then the dialog is dismissed, and only then is
        // the listener, if set, given the result.
        findViewById(R.id.common_dialog_pet_choose_list_positive).setOnClickListener(view -> {
            // 点击确定
            final Integer[] index = getSelectedPosition();
            // 关闭
            super.dismiss();
            if(onPetSelectListener != null){
                onPetSelectListener.sureSelected(index);
            }
        });
    }

    public void setTitleView(String titleString){
        if(this.titleView != null){
            this.titleView.setText(titleString);
        }
    }

    public void setSingleSelect(boolean singleSelect) {
        isSingleSelect = singleSelect;
    }

    public void setOnPetSelectListener(OnPetSelectListener onPetSelectListener) {
        this.onPetSelectListener = onPetSelectListener;
    }

    /**
     * 设置显示列表
     * @param list
     */
    public void bindData(List<T> list){
        // Copies the references from list into the shared list; list must not be null.
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 单选时的点击方法
     * @param positon 点击的索引
     */
    protected void clickSingleCheck(int positon){
        // Example: with three pets and position 1, items 0 and 2 are unchecked and item 1 checked,
        // so at most one stays checked; a position at or past the size is ignored.
        int size = data.isEmpty() ? 0 : data.size();
        if(size > 0 && positon < size){
            for(int i = 0; i < size; i++){
                data.get(i).setCheck(positon == i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 多选时的点击方法
     * @param position 点击的索引
     */
    protected void clickMultipleCheck(int position){
        int size = data.isEmpty() ? 0 : data.size();
        if(size > 0 && position < size){
            // Only the tapped bean changes; what setAutoCheck does with its flag is left to the
            // bean.
            data.get(position).setAutoCheck();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取选中的索引
     * @return
     */
    protected Integer[] getSelectedPosition(){
        int size = data.isEmpty() ? 0 : data.size();
        // Returns null rather than an empty array, both here and when nothing is checked.
        if(size == 0){
            return null;
        }
        final List<Integer> temp = new ArrayList<>();
        // Example: flags false, true, true give the positions 1 and 2.
        for(int i = 0; i < size; i ++){
            if(data.get(i).isChecked()){
                temp.add(i);
            }
        }
        if(temp.isEmpty()){
            // 此时没有选中的
            return null;
        }else{
            return temp.toArray(new Integer[temp.size()]);
        }
    }

    private static class Adapter<T extends IPetBean> extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private final int layoutId = R.layout.common_dialog_pet_choose_item_layout;
        private final List<T> data;
        private AdapterView.OnItemClickListener onItemClickListener;
        private final int mItemWidth;

        private Adapter(List<T> data){
            this.data = data;
            // One third of the screen width per item; on a 1080-pixel-wide screen each item is 360
            // pixels, so three fit across.
            mItemWidth = DeviceServiceImpl.newInstance().getScreenWidth()/3;
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Width is enforced through a dedicated spacer view; if it has no params yet, new ones
            // with height 1 are created.
            ViewGroup.LayoutParams layoutParams = holder.widthView.getLayoutParams();
            if(layoutParams == null){
                layoutParams = new LinearLayout.LayoutParams(mItemWidth, 1);
            }else{
                layoutParams.width = mItemWidth;
            }
            holder.widthView.setLayoutParams(layoutParams);

            final IPetBean bean = data.get(position);
            holder.photoView.setImageUrl(bean.getPhotoUrl());
            holder.nameView.setText(bean.getName());
            holder.checkBoxView.setSelected(bean.isChecked());

            // The listener is attached on every bind and captures this bind's position; only the
            // photo reacts to taps.
            holder.photoView.setOnClickListener((view) -> {
                if(this.onItemClickListener != null){
                    this.onItemClickListener.onItemClick(null, view, position, view.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder{
            private View widthView;
            private EpetImageView photoView;
            private EpetImageView checkBoxView;
            private EpetTextView nameView;

            private ViewHolder(View itemView){
                super(itemView);
                // 获取item宽度
                widthView = itemView.findViewById(R.id.photo_dialog_pet_choose_item_width);
                photoView = itemView.findViewById(R.id.photo_dialog_pet_choose_item_photo);
                // CenterCrop and CircleTransformation are configured once per holder, so every
                // photo bound to it is drawn as a cropped circle.
                photoView.configTransformations(new CenterCrop(), new CircleTransformation());
                checkBoxView = itemView.findViewById(R.id.photo_dialog_pet_choose_item_check_box);
                nameView = itemView.findViewById(R.id.photo_dialog_pet_choose_item_name);
            }
        }
    }
}
