/*
 * A popup menu shown below its anchor that lists menu entries vertically. The constructor fixes
 * the size, back-key dismissal, transparent background, position and the scale animations for
 * showing and hiding; onCreateContentView inflates the list, creates the adapter and wires the
 * item click. setBean relies on the adapter created in onCreateContentView.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.index.R;
import com.allavio.bone.index.adapter.MainIndexMenuAdapter;
import com.allavio.bone.index.bean.MainIndexMenuBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetToast;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class MainIndexMenuDialog extends BasePopupWindow {

    private EpetRecyclerView mMenuList;
    private MainIndexMenuAdapter mMainIndexMenuAdapter;

    public MainIndexMenuDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        setShowAnimation(AnimHelper.getAnimationScale(0.7F, 0F, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.7F, 0F, true, false));
    }

    @Override
    public View onCreateContentView() {
        final View popupView = createPopupById(R.layout.index_view_main_add_menu_layout);
        mMenuList = popupView.findViewById(R.id.index_main_add_menu_list);
        final Context context = getContext();
        mMainIndexMenuAdapter = new MainIndexMenuAdapter(context);
        mMenuList.setLayoutManager(new LinearLayoutManager(context));
        mMenuList.setAdapter(mMainIndexMenuAdapter);
        // Every click dismisses the menu first; only the first entry then does more, and every
        // other position simply closes the menu.
        mMainIndexMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (position == 0){
                // 去帖子发布页面
                if (!AccountServiceImpl.getInstance().isHasPet(context)){
                    EpetToast.getInstance().show("发布动态，必须先添加自己的宠物哦~");
                    return;
                }
                EpetRouter.goPublishCircle(getContext(), "");
            }
        });

        return popupView;
    }

    public void setBean(ArrayList<MainIndexMenuBean> list){
        mMainIndexMenuAdapter.replaceData(list);
    }
}
