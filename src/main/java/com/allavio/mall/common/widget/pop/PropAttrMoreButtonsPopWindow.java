/*
 * Shows a transparent popup above an anchor that lists extra buttons in a vertical list, sliding
 * up on show and down on dismiss. The base popup builds the content through onCreateContentView,
 * which is the only place the MoreButtonAdapter field is assigned, and both bindData and
 * setButtonWidth use that field. Tapping a row passes its ButtonBean to the listener given in
 * bindData and then closes the popup.
 */
package com.allavio.mall.common.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.listener.PropAttrButtonClickListener;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.decoration.VerticalItemDecoration;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

/**
 * 属性中更多按钮弹窗
 **/
public class PropAttrMoreButtonsPopWindow extends BasePopupWindow {
    private PropAttrButtonClickListener mPropAttrButtonClickListener;
    private MoreButtonAdapter mButtonAdapter;

    public PropAttrMoreButtonsPopWindow(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    @Override
    public View onCreateContentView() {
        final View popView = createPopupById(R.layout.common_pop_prop_attr_more_buttons_layout);
        final Context context = popView.getContext();
        final EpetRecyclerView buttonsView = popView.findViewById(R.id.buttons);
        buttonsView.setLayoutManager(
                new LinearLayoutManager(context));
        buttonsView.addItemDecoration(
                new VerticalItemDecoration(ScreenUtils.dip2px(context, 5)));
        buttonsView.setAdapter(mButtonAdapter = new MoreButtonAdapter(context));
        mButtonAdapter.setOnItemClickListener((adapter, view, position) -> {
            final ButtonBean item = mButtonAdapter.getItem(position);
            if (null != mPropAttrButtonClickListener) {
                mPropAttrButtonClickListener.buttonCLickEvent(item);
            }
            // The popup closes after any tap, even when no listener was set.
            dismiss();
        });
        return popView;
    }

    public void bindData(ArrayList<ButtonBean> buttons,PropAttrButtonClickListener propAttrButtonClickListener) {

        // A null or empty list returns early, so the previous listener and the previous rows both
        // stay in place.
        if(null == buttons || buttons.isEmpty()) {
            return;
        }
        mPropAttrButtonClickListener = propAttrButtonClickListener;
        mButtonAdapter.replaceData(buttons);
    }

    public void setButtonWidth(final int width){
        // The width reaches each row through MoreButtonAdapter.convert, and a value of zero leaves
        // row widths as they are.
        mButtonAdapter.setItemWidth(width);
    }
}
