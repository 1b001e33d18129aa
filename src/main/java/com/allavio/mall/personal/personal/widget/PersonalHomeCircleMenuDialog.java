/*
 * Shows a transparent popup, centred on its anchor, that lists pets for the user to pick one. The
 * constructor turns on back-press dismissal and sets the show and dismiss animations.
 * onCreateContentView inflates the layout and gives the list a vertical LinearLayoutManager, and
 * bindData then builds the adapter. Because bindData uses the list view, the content view must
 * exist before bindData is called. A tap closes the popup first and then reports the index and
 * bean to the OnPersonalHomeMenuSelectListener, if one is set.
 */
package com.allavio.mall.personal.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;
import com.allavio.mall.personal.personal.support.OnPersonalHomeMenuSelectListener;
import com.popup.basepopup.BasePopupWindow;

import java.util.List;

public class PersonalHomeCircleMenuDialog extends BasePopupWindow {
    private EpetRecyclerView mMenuList;

    public PersonalHomeCircleMenuDialog(Context context) {
        super(context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL);
        // Show and dismiss use the same scale settings and differ only in the last flag.
        setShowAnimation(AnimHelper.getAnimationScale(0.9F, 0, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.9F, 0, true, false));
    }

    @Override
    public View onCreateContentView() {
        View createPopupById = createPopupById(R.layout.personal_home_circle_menu_layout);
        mMenuList = createPopupById.findViewById(R.id.personal_home_circle_menu_list);
        mMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
        return createPopupById;
    }

    private OnPersonalHomeMenuSelectListener onPersonalHomeMenuSelectListener;
    public void setOnPersonalHomeMenuSelectListener(OnPersonalHomeMenuSelectListener onPersonalHomeMenuSelectListener) {
        this.onPersonalHomeMenuSelectListener = onPersonalHomeMenuSelectListener;
    }

    public void bindData(List<PersonMainPetBean> list){
        PersonalHomeCircleMenuAdapter personalHomeCircleMenuAdapter = new PersonalHomeCircleMenuAdapter(list);
        // The click listener is set before the adapter is attached, so every bound row gets a
        // click handler. The AdapterView parent handed back is always null and is not used here.
        personalHomeCircleMenuAdapter.setOnItemClickListener((parent, view, mPosition, id) -> {
            PersonalHomeCircleMenuDialog.super.dismiss();
            if(onPersonalHomeMenuSelectListener != null){
                // list.get uses the row index captured when the row was bound, so the list must
                // still hold that index.
                onPersonalHomeMenuSelectListener.selectedPet( mPosition, list.get(mPosition));
            }
        });
        mMenuList.setAdapter(personalHomeCircleMenuAdapter);
    }

    private static class PersonalHomeCircleMenuAdapter extends RecyclerView.Adapter<PersonalHomeCircleMenuAdapter.ViewHolder>{
        /**
         * Holds the caller's list itself, not a copy, so later changes to it show after a rebind.
         */
        private final List<PersonMainPetBean> mData;
        private final int viewId = R.layout.personal_home_circle_menu_item_layout;
        private AdapterView.OnItemClickListener onItemClickListener;
        public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
        public PersonalHomeCircleMenuAdapter(List<PersonMainPetBean> list){
            this.mData = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PersonMainPetBean bean = mData.get(position);
            // Pet rows show the name followed by the type in brackets, e.g. "Momo" and "Cat" give
            // "Momo(Cat)". Any non-pet row shows the fixed label 全部 (all).
            if(bean.isPet()) {
                holder.nameView.setText(String.format("%s(%s)", bean.getPetName(), bean.getPetTypeName()));
            }else{
                holder.nameView.setText("全部");
            }
            // INVISIBLE rather than GONE keeps the check icon's space in both states.
            holder.iconView.setVisibility(bean.isCheck() ? View.VISIBLE : View.INVISIBLE);
            // The listener is read at bind time, so rows bound before setOnItemClickListener get
            // no click handler until they are bound again.
            if(onItemClickListener != null){
                holder.itemView.setOnClickListener(v-> {
                    onItemClickListener.onItemClick(null, v, position, v.getId());
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mData == null ? 0 : mData.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder{
            public EpetImageView iconView;
            public EpetTextView nameView;

            private ViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.personal_home_menu_item_icon);
                nameView = itemView.findViewById(R.id.personal_home_menu_item_name);
            }
        }
    }
}
