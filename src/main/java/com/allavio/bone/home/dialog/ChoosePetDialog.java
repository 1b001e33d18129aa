/*
 * Bottom sheet listing pets horizontally so the user can pick one. bindData supplies the list
 * through a new adapter, and a tap passes the pet to the OnPetChooseListener, whose return value
 * decides whether the sheet closes. Two optional entries route to pet management and to adding a
 * pet.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.HomeChoosePetAdapter;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.List;

/**
 * T is the pet item type shared by the adapter and the listener, so the callback receives the same
 * object the list shows.
 */
public class ChoosePetDialog<T extends HomeChoosePetAdapter.IPetData> extends Dialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.home_dialog_choose_pet_layout;
    }

    public ChoosePetDialog(Context context) {
        super(context);

        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);

        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        recyclerView = (RecyclerView) findViewById(R.id.home_choose_pet_dialog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        mManagerView = findViewById(R.id.home_choose_pet_dialog_manager);
        mAddPetView  = findViewById(R.id.home_choose_pet_dialog_add_pet);

        //跳转宠物管理
        mManagerView.setOnClickListener(view -> {
            EpetRouter.goPage(view.getContext(), "myPet");
            dismiss();
        });

        //跳转添加宠物
        mAddPetView.setOnClickListener(v -> {
            // Uses the dialog's own context, whereas the manager link uses the clicked view's.
            EpetRouter.goAddPet(getContext(), "");
            dismiss();
        });
    }

    private final RecyclerView recyclerView;
    private final View mManagerView;
    private final View mAddPetView;
    private OnPetChooseListener<T> onPetChooseListener;

    /**
     * 设置点击选择的回调
     */
    public void setOnPetChooseListener(OnPetChooseListener<T> onPetChooseListener){
        this.onPetChooseListener = onPetChooseListener;
    }

    /**
     * 传入选择列表，显示列表数据
     * @param showManager true=显示管理入口和添加按钮，false=都不显示
     * @param petList 要传入的数据
     */
    public void bindData(boolean showManager, List<T> petList) {
        // Both entries follow one flag, so they are always shown or hidden together.
        mManagerView.setVisibility(showManager ? View.VISIBLE : View.GONE);
        mAddPetView.setVisibility(showManager ? View.VISIBLE : View.GONE);

        // Each call builds a new adapter, replacing the previous list and its click handler.
        final HomeChoosePetAdapter<T> choosePetAdapter = new HomeChoosePetAdapter<>(petList);
        //注册选中事件
        choosePetAdapter.setOnItemClickListener((adapter, view, position) -> {
            T data = choosePetAdapter.getItem(position);
            // A tap with no item at that position does nothing and keeps the sheet open.
            if (data == null) {
                return;
            }
            // With no listener a tap just closes the sheet; with one, the sheet closes only when
            // onClickPetData returns true.
            if(null != onPetChooseListener){
                if(onPetChooseListener.onClickPetData(data)){
                    dismiss();
                }
            }else{
                dismiss();
            }
        });
        recyclerView.setAdapter(choosePetAdapter);
    }

    /**
     * 自定义选中回调
     * @param <B> 宠物数据类型
     */
    public interface OnPetChooseListener<B> {
        /**
         * 当点击宠物数据的时候调用的回调，返回true-隐藏弹窗；返回false-点击无效果
         * @param data 点击的宠物数据
         * @return true-隐藏弹窗；false-点击无效果
         */
        boolean onClickPetData(B data);
    }
}
