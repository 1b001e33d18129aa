/*
 * Implements an anchored popup menu that lists items in a vertical RecyclerView. The constructor
 * configures wrap-content size, back-press handling, a transparent background, horizontal centring
 * relative to the anchor and scale animations, while onCreateContentView inflates the layout from
 * getLayoutRes and lets initViews find the list. Callers then fill the list either with their own
 * adapter or with IData items, in which case tapping an item closes the popup and opens the item's
 * target.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.popup.basepopup.BasePopupWindow;

import java.util.List;

public class TopMenuDialog extends BasePopupWindow {

    /**
     * Subclasses can override this to supply another layout; initViews still expects it to contain
     * common_top_menu_list.
     */
    protected int getLayoutRes() {
        return R.layout.common_top_menu_dialog_layout;
    }

    private RecyclerView mRecyclerView;

    public TopMenuDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL);
        setShowAnimation(AnimHelper.getAnimationScale(0.9f, 0.f, true, true));
        setDismissAnimation(AnimHelper.getAnimationScale(0.9f, 0.f, true, false));
    }

    @Override
    public View onCreateContentView() {
        View popupView = createPopupById(getLayoutRes());
        initViews(getContext(), popupView);
        return popupView;
    }

    /**
     * Assigns mRecyclerView, which both bind methods require; until this has run they return
     * without doing anything.
     */
    protected void initViews(Context context, View popupView) {
        mRecyclerView = popupView.findViewById(R.id.common_top_menu_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public <A extends RecyclerView.Adapter<?>> void bindAdapter(A adapter) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setAdapter(adapter);
    }

    public <T extends IData> void bindData(List<T> data) {
        if (mRecyclerView == null) {
            return;
        }
        Adapter<T> adapter = new Adapter<T>(data);
        // The popup is dismissed before ViewClickUtils.goTarget is called with the tapped item's
        // target.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object item = adapter1.getItem(position);
            if (item instanceof IData) {
                dismiss();
                ViewClickUtils.goTarget(((IData) item).getTarget(), getContext());
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private static class Adapter<T extends IData> extends BaseQuickAdapter<T, BaseViewHolder> {

        public Adapter(List<T> data) {
            super(R.layout.common_top_menu_dialog_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            EpetImageView imageView = helper.getView(R.id.common_menu_dialog_item_icon);
            EpetTextView textView = helper.getView(R.id.common_menu_dialog_item_text);
            View viewLine = helper.getView(R.id.common_menu_dialog_item_line);
            imageView.setImageUrl(item.getIconUrl());
            textView.setText(item.getName());
        }
    }

    /**
     * Contract for items passed to bindData: getIconUrl and getName supply the row's image and
     * label, and getTarget the destination opened on tap.
     */
    public interface IData {
        String getIconUrl();

        String getName();

        EpetTargetBean getTarget();
    }
}
