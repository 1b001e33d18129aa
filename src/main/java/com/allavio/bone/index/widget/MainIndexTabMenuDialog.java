/*
 * A popup list of tabs centered horizontally on its anchor, with one entry marked as checked. The
 * caller fills it with setBean, marks the current entry with notifyDataSetChanged, supplies the
 * item click callback, and can register a TabMenuDialogDismissEvent to hear about dismissal.
 * setBean and setOnItemClickListener both use the adapter created in onCreateContentView.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.index.R;
import com.allavio.bone.index.adapter.MainIndexTabMenuAdapter;
import com.allavio.bone.index.bean.MainIndexMenuBean;
import com.allavio.bone.index.event.TabMenuDialogDismissEvent;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class MainIndexTabMenuDialog extends BasePopupWindow {

    private EpetRecyclerView mMenuList;
    private MainIndexTabMenuAdapter mMainIndexMenuAdapter;
    private TabMenuDialogDismissEvent onDismissEvent;

    public MainIndexTabMenuDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL);
        setShowAnimation(AnimHelper.getAnimationScale(0.5F, 0F, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.5F, 0F, true, false));
    }

    @Override
    public View onCreateContentView() {
        final View popupView = createPopupById(R.layout.index_view_main_tab_menu_layout);
        mMenuList = popupView.findViewById(R.id.index_main_add_menu_list);
        final Context context = getContext();
        mMainIndexMenuAdapter = new MainIndexTabMenuAdapter(context);
        mMenuList.setLayoutManager(new LinearLayoutManager(context));
        mMenuList.setAdapter(mMainIndexMenuAdapter);
        return popupView;
    }

    /**
     * 添加点击事件回调
     * @param listener 点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        // After the listener is set, the rows are rebound.
        mMainIndexMenuAdapter.setOnItemClickListener(listener);
        mMainIndexMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 通知更新列表
     * @param list 列表
     * @param position position 表示当前选中
     */
    public void notifyDataSetChanged(ArrayList<MainIndexMenuBean> list, int position){
        // Clears every flag and then checks only position, so exactly one bean stays checked; an
        // empty list or an out-of-range position throws IndexOutOfBoundsException.
        for (MainIndexMenuBean bean: list){
            bean.setCheck(false);
        }
        // The beans are changed in place, so the list shows the new check only when its rows are
        // these same bean objects, for example the list passed to setBean.
        list.get(position).setCheck(true);
        // Before the adapter exists the flags are still updated but no refresh happens.
        if (mMainIndexMenuAdapter != null){
            mMainIndexMenuAdapter.notifyDataSetChanged();
        }
    }

    public void setBean(ArrayList<MainIndexMenuBean> list){
        mMainIndexMenuAdapter.replaceData(list);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The base dismissal runs first; with no callback set nothing more happens.
        if (onDismissEvent == null){
            return;
        }
        onDismissEvent.onDismissCallBack();
    }

    public void setOnDismissEvent(TabMenuDialogDismissEvent dismissEvent){
        this.onDismissEvent = dismissEvent;
    }
}
