/*
 * Shows a full-screen popup below its anchor that lists filter options for one SpinnerMenuView
 * menu. Choosing an option closes the popup and puts the option's label on the bound menu. It then
 * reports the menu's parameter name, the label and the value to an OptionChooseListener.
 * onCreateContentView creates the list and calls initEvent, and setBean replaces the options, so
 * setBean relies on the adapter already existing.
 */
package com.allavio.bone.shop.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dialog.adapter.LabelListAdapter;
import com.allavio.bone.shop.shoplist.bean.filter.OptionBean;
import com.allavio.bone.shop.widget.spinner.SpinnerMenuView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

/**
 * 标签选择列表对话框
 */
public class LabelListDialog extends BasePopupWindow {
    private LabelListAdapter mAdapter;
    private EpetRecyclerView mRecyclerView;
    private View emptyView;
    private SpinnerMenuView mSpinnerMenuView;
    private OptionChooseListener mOptionChooseListener;

    public LabelListDialog(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.shop_dialog_label_list_layout);
        mRecyclerView = contentView.findViewById(R.id.label_list);
        emptyView = contentView.findViewById(R.id.empty);
        // The list's layout manager and adapter use the activity on top, as AppManager reports it.
        Activity activity = AppManager.newInstance().currentActivity();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new LabelListAdapter(activity);
        mRecyclerView.setAdapter(mAdapter);
        initEvent();
        return contentView;
    }

    private void initEvent() {
        // Tapping the view with id empty closes the popup without choosing anything.
        emptyView.setOnClickListener(v->{
            LabelListDialog.this.dismiss();
        });
        mAdapter.setOnItemClickListener((adapter, view, position)->{
            ArrayList<OptionBean> items = (ArrayList<OptionBean>) mAdapter.getData();
            // Only the first checked option found is cleared, because the loop breaks there.
            for(OptionBean bean : items) {
                if(bean.isCheck()){
                    bean.setCheck(false);
                    break;
                }
            }
            // dismiss runs before the label is written, so the menu state reset in the overridden
            // dismiss happens first.
            LabelListDialog.this.dismiss();
            OptionBean item=  mAdapter.getItem(position);
            String label = item.getLabel();
            if(mSpinnerMenuView != null){
                mSpinnerMenuView.setMenuText(label);
            }
            // Without a listener the handler stops here, so the tapped option is not marked as
            // checked.
            if(null == mOptionChooseListener){
                return;
            }
            item.setCheck(true);
            // With no bound menu, the key sent is an empty string.
            mOptionChooseListener.optionChoose(mSpinnerMenuView == null ? "" : mSpinnerMenuView.getParamName(), label,  item.getValue());
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Without a bound menu view there is nothing to reset after closing.
        if(null == mSpinnerMenuView){
            return;
        }
        mSpinnerMenuView.setMenuStates();
    }

    public void setBean(ArrayList<OptionBean> options){
        // replaceData swaps the adapter's whole option list for the given one.
        mAdapter.replaceData(options);
    }


    public void bindingMenuView(SpinnerMenuView spinnerMenuView){
        this.mSpinnerMenuView = spinnerMenuView;
    }

    public void setOptionChooseListener(@NonNull OptionChooseListener listener){
        this.mOptionChooseListener = listener;
    }
    public interface OptionChooseListener{
        public void optionChoose(String key, String label, String value);
    }
}
