/*
 * Shows a bottom-anchored, full-width dialog that lists contribution props for a camp level. The
 * constructor inflates the layout, sets slide-up and slide-down animations, wires the close button
 * and gives the list a linear layout manager. bindData then fills the description text and builds
 * a new Adapter for the prop list. Each prop row shows its icon, shows its tip only when that
 * prop's count is zero, and sends icon taps to the prop's target.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.camp.bean.level.CLDialogBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

/**
 * 获取贡献的道具
 */
public class ClContributionPropDialog extends Dialog {
    private final EpetTextView textView;
    private final RecyclerView listView;

    public ClContributionPropDialog(@NonNull Context context) {
        super(context);
        super.setContentView(R.layout.chat_camp_level_dialog_contribution_prop_layout);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        final View closeButton = findViewById(R.id.chat_camp_dialog_contribution_prop_close);
        closeButton.setOnClickListener(v -> super.dismiss());
        textView = findViewById(R.id.chat_camp_dialog_contribution_prop_desc);
        listView = findViewById(R.id.chat_camp_dialog_contribution_prop_list);
        // The default LinearLayoutManager lays rows out vertically, so props stack top to bottom.
        // It must be set before bindData attaches an adapter, or the RecyclerView has nothing to
        // lay rows out with.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(manager);
    }

    /**
     * Overridden with an empty body, so any title passed to the dialog is dropped and never shown.
     */
    @Override
    public void setTitle(CharSequence title) {
    }

    /**
     * A null bean returns early and leaves the previous text and adapter in place. Otherwise each
     * call replaces the adapter rather than updating the old one.
     */
    public void bindData(CLDialogBean data) {
        if (null == data) {
            return;
        }
        textView.setText(data.text);
        final Adapter adapter = new Adapter(data.props);
        listView.setAdapter(adapter);
    }

    /**
     * Row adapter for CLDialogBean.Prop items; the base class supplies the row layout through
     * getLayoutRes and calls bindData once per visible row.
     */
    protected static class Adapter extends BaseRecyclerAdapter<CLDialogBean.Prop> {

        @Override
        protected int getLayoutRes() {
            return R.layout.chat_camp_level_dialog_contribution_prop_item;
        }

        public Adapter(List<CLDialogBean.Prop> dataList) {
            super(dataList);
        }

        @Override
        public void bindData(ViewHolder holder, View holderView, CLDialogBean.Prop data, int position) {
            final EpetImageView icon = holderView.findViewById(R.id.chat_camp_dialog_contribution_prop_item_icon);
            final EpetTextView tips = holderView.findViewById(R.id.chat_camp_dialog_contribution_prop_item_tips);
            final EpetTextView text = holderView.findViewById(R.id.chat_camp_dialog_contribution_prop_item_text);
            // The tip is visible only at exactly zero: a propNum of 0 shows it, and 3 hides it
            // with GONE so it takes no space.
            tips.setVisibility(data.propNum == 0 ? View.VISIBLE : View.GONE);
            icon.setImageBean(data.propIcon);
            //点击事件
            super.addClickEventByTarget(icon, data.useTarget);
        }
    }
}
