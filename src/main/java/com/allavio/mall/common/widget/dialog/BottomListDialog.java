/*
 * Shows a full-width sheet that slides up from the bottom with a title, an optional close icon, a
 * list and an optional cancel button. The constructor inflates the layout and wires close, cancel
 * and a tap on the root layout to dismiss. Callers fill the list either with IBean items, shown by
 * the nested ListAdapter, or with an adapter of their own. Item taps come back with this dialog,
 * the tapped view and its position, so the listener decides whether to dismiss.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

/**
 * 底部展开的列表Dialog
 */
public class BottomListDialog extends Dialog {
    private final EpetTextView mTitleView;
    private final EpetImageView mCloseView;
    private final View mDividerView;
    private final EpetTextView mCancelButtonView;

    private final RecyclerView recyclerView;

    public BottomListDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_bottom_list_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);

        mTitleView = (EpetTextView) findViewById(R.id.common_dialog_bottom_list_title);
        mCloseView = (EpetImageView) findViewById(R.id.common_dialog_bottom_list_close_btn);

        mDividerView = findViewById(R.id.common_dialog_bottom_list_divider);
        mCancelButtonView = (EpetTextView) findViewById(R.id.common_dialog_bottom_list_cancel);

        mCloseView.setOnClickListener(view -> dismiss());
        mCancelButtonView.setOnClickListener(view -> dismiss());

        recyclerView = (RecyclerView) findViewById(R.id.common_dialog_bottom_list_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A tap on the view with this id also closes the sheet, through the base class dismiss.
        findViewById(R.id.common_dialog_bottom_list_layout).setOnClickListener(view -> BottomListDialog.super.dismiss());

        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

    }

    @Override
    public void setTitle(CharSequence text) {
        mTitleView.setText(text);
    }

    public void setShowClose(boolean isShow) {
        mCloseView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty or null name hides both the cancel button and the divider. Any other name shows
     * both and labels the button.
     */
    public void setButtonName(String name) {
        if (TextUtils.isEmpty(name)) {
            mDividerView.setVisibility(View.GONE);
            mCancelButtonView.setVisibility(View.GONE);
        } else {
            mDividerView.setVisibility(View.VISIBLE);
            mCancelButtonView.setVisibility(View.VISIBLE);
            mCancelButtonView.setText(name);
        }
    }

    /**
     * Replaces any previous adapter with a new ListAdapter over the list. hasAvatar stays false,
     * so each row is centered, and a null listener makes taps do nothing.
     */
    public <B extends IBean> void bindData(List<B> list, OnDialogItemClickListener listener) {
        ListAdapter<B> adapter = new ListAdapter<>(list);
        adapter.setOnItemClickListener((view, position) -> {
            if (listener != null) {
                listener.onItemClick(BottomListDialog.this, view, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same as the shorter bindData, except that hasAvatar true aligns each row to the start,
     * vertically centered, instead of centering it.
     */
    public <B extends IBean> void bindData(List<B> list, boolean hasAvatar, OnDialogItemClickListener listener) {
        ListAdapter<B> adapter = new ListAdapter<>(list);
        adapter.setHasAvatar(hasAvatar);
        adapter.setOnItemClickListener((view, position) -> {
            if (listener != null) {
                listener.onItemClick(BottomListDialog.this, view, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Uses the caller's adapter as is; item clicks then go through that adapter, not through an
     * OnDialogItemClickListener.
     */
    public <A extends RecyclerView.Adapter<?>> void bindAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * getIconType picks how getIcon is loaded. "pet" and "user" treat it as an image URL with a
     * circle or rounded-corner crop, "resource" treats it as a decimal drawable resource id, and
     * any other value loads it as a plain URL. isChecked sets the name view's selected state.
     */
    public interface IBean {
        String getText();
        String getIcon();
        String getIconType();
        boolean isChecked();
    }

    public interface OnDialogItemClickListener {
        void onItemClick(Dialog dialog, View view, int position);

    }

    protected static class ListAdapter<B extends IBean> extends BaseRecyclerAdapter<B> {

        private boolean hasAvatar = false;
        /**
         * The transformation objects are created once per adapter and shared by every row. The
         * corner radius is 10dp converted to pixels with the application context.
         */
        private final CenterCrop centerCrop = new CenterCrop();
        private final CircleTransformation circleTransformation = new CircleTransformation();
        private final RoundTransformation roundTransformation = new RoundTransformation(ScreenUtils.dip2px(BaseApplication.getContext(), 10.0F));

        public ListAdapter(List<B> mDatas) {
            super(mDatas);
        }

        public void setHasAvatar(boolean hasAvatar) {
            this.hasAvatar = hasAvatar;
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.common_dialog_bottom_list_item_layout;
        }

        @Override
        public void bindData(BaseRecyclerAdapter.ViewHolder holder, View converView, B bean, int position) {
            // Registers the row for the item-click listener that bindData sets on the adapter.
            addClickItemViewEvent(converView, position);

            LinearLayout groupLayout = (LinearLayout) converView.findViewById(R.id.common_dialog_bottom_list_item_group);
            EpetImageView iconView = (EpetImageView) converView.findViewById(R.id.common_dialog_bottom_list_item_icon);
            EpetTextView nameView = (EpetTextView) converView.findViewById(R.id.common_dialog_bottom_list_item_name);

            // Visibility is set on both paths because rows are recycled; an empty or null icon
            // hides the view.
            if (TextUtils.isEmpty(bean.getIcon())) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                if ("pet".equals(bean.getIconType())) {
                    iconView.configTransformations(centerCrop, circleTransformation);
                    iconView.setImageUrl(bean.getIcon());
                } else if ("user".equals(bean.getIconType())) {
                    iconView.configTransformations(centerCrop, roundTransformation);
                    iconView.setImageUrl(bean.getIcon());
                } else if ("resource".equals(bean.getIconType())) {
                    // For example "12345" becomes resource id 12345; a value that is not a number
                    // is caught and only logged.
                    try {
                        iconView.setImageResource(Integer.parseInt(bean.getIcon()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No crop is configured here, and the view may be a recycled row whose
                    // previous icon was set up by the pet or user branch.
                    iconView.removeRequestOptions();
                    iconView.setImageUrl(bean.getIcon());
                }
            }

            if (hasAvatar) {
                groupLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                groupLayout.setGravity(Gravity.CENTER);
            }

            // Selected state follows isChecked and is set on every bind, so recycled rows do not
            // keep an old check.
            nameView.setSelected(bean.isChecked());
            nameView.setText(bean.getText());
        }
    }

}
