/*
 * Lets the user pick one pet from a horizontal list and then follow the button's target with the
 * chosen pet's pid attached. bindData fills the list, marks the first pet as checked, writes its
 * pid into the button target and shows the dialog. Each item click moves the check flag and the
 * selected icons to the new position and rewrites the pid. mSelectPosition records which index is
 * checked. The back key and outside taps are disabled, so only the close button or the action
 * button closes the dialog.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.adapter.SelectPetAdapter;

import java.util.List;

public class PetSelectDialog extends Dialog {

    private final EpetRecyclerView mPetListView;
    private final ButtonView mButton;
    private LinearLayoutManager mLinearLayoutManager;
    private SelectPetAdapter mPetAdapter;
    private ButtonBean mButtonBean;
    /**
     * Index of the checked pet. It starts at 0 to match the first item, which bindData checks.
     */
    private int mSelectPosition;

    public PetSelectDialog(@NonNull Context context) {
        super(context);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        setContentView(R.layout.common_dialog_pet_select_layout);

        mPetListView = findViewById(R.id.common_dialog_select_pet_list);
        mButton = findViewById(R.id.common_dialog_select_button);

        mLinearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mPetListView.setLayoutManager(mLinearLayoutManager);
        mPetAdapter = new SelectPetAdapter(context);
        mPetListView.setAdapter(mPetAdapter);

        initEvent();
    }

    private void initEvent(){
        findViewById(R.id.common_dialog_select_pet_close_btn).setOnClickListener(v-> dismiss());

        // A null target leaves the dialog open. Otherwise the dialog navigates with the pid
        // written so far and then closes.
        mButton.setOnClickListener(v -> {
            EpetTargetBean target = mButtonBean.getTarget();
            if(null == target){
                return ;
            }
            target.go(v.getContext());
            dismiss();
        });

        mPetAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the item that is already checked changes nothing.
            if(position == mSelectPosition){
                return;
            }
            //处理上一次选中
            PetBean lastBean = mPetAdapter.getItem(mSelectPosition);
            lastBean.setCheck(false);

            // findViewByPosition returns null for rows that are not laid out. Those rows are
            // rebound through notifyItemChanged, while visible rows have their icons toggled in
            // place. In both cases the bean's check flag has already been updated.
            View lastView = mLinearLayoutManager.findViewByPosition(mSelectPosition);
            if(null == lastView){
                adapter.notifyItemChanged(mSelectPosition);
            } else {
                EpetImageView selectIcon = lastView.findViewById(R.id.common_dialog_select_pet_selected_icon);
                EpetImageView avatarBgIcon = lastView.findViewById(R.id.common_dialog_select_pet_avatar_selected);
                selectIcon.setVisibility(View.INVISIBLE);
                avatarBgIcon.setVisibility(View.INVISIBLE);
            }

            //处理本次选中
            PetBean currentBean = mPetAdapter.getItem(position);
            currentBean.setCheck(true);
            View currentView = mLinearLayoutManager.findViewByPosition(position);
            if(null == currentView){
                adapter.notifyItemChanged(position);
            } else {
                EpetImageView selectIcon = currentView.findViewById(R.id.common_dialog_select_pet_selected_icon);
                EpetImageView avatarBgIcon = currentView.findViewById(R.id.common_dialog_select_pet_avatar_selected);
                selectIcon.setVisibility(View.VISIBLE);
                avatarBgIcon.setVisibility(View.VISIBLE);
            }

            // The new index is stored only after both rows are updated, so mSelectPosition still
            // points at the old row while that row is being cleared.
            addPidParam(currentBean.getPid());

            mSelectPosition = position;
        });
    }

    /**
     * petList must hold at least one pet, because the first one is read and checked. buttonBean
     * must carry a target, because addPidParam writes into it. This method calls show itself.
     */
    public void bindData(List<PetBean> petList, ButtonBean buttonBean){
        mButtonBean = buttonBean;

        PetBean firstBean = petList.get(0);
        firstBean.setCheck(true);
        addPidParam(firstBean.getPid());

        mButton.applyStyle(buttonBean, false);

        mPetAdapter.replaceData(petList);
        show();
    }

    private void addPidParam(String pid){
        mButtonBean.getTarget().addParamParamValue("pid", pid);
    }
}
