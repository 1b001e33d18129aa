/*
 * Presents a full-width list of privacy choices anchored to the bottom of the screen, where each
 * row shows an icon, a name, a check mark and a divider. Callers first call bindData to create the
 * adapter and attach the click listener, and may then call setNewData to replace the rows;
 * setNewData before bindData is ignored. Each row's look is derived from its list position and its
 * checked and enabled flags, using a fixed four-row icon table and fixed hex colours. Tapping the
 * view with id content_circle_menu_dialog_layout dismisses the dialog.
 */
package com.allavio.mall.content.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

import java.util.List;

/**
 * 隐私查询设置选择弹窗
 */
public class PrivacySelectDialog extends Dialog {

    private final RecyclerView listView;
    private ItemAdapter adapter;
    public PrivacySelectDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.content_dialog_circle_menu_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        listView = findViewById(R.id.content_circle_menu_dialog_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.content_circle_menu_dialog_layout).setOnClickListener(v->dismiss());
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    /**
     * Each call builds a fresh adapter over the given list and replaces the previous one, so the
     * listener has to be passed again on every bind.
     */
    public void bindData(List<ItemBean> data, BaseRecyclerAdapter.OnItemClickListener onItemClickListener){
        adapter = new ItemAdapter(data);
        adapter.setOnItemClickListener(onItemClickListener);
        listView.setAdapter(adapter);
    }

    public void setNewData(List<ItemBean> data) {
        if (adapter != null) {
            adapter.setNewsData(data);
        }
    }

    /**
     * Chooses a column of iconRes by state: enabled rows use column 1 when checked and column 0
     * otherwise, and disabled rows use column 2. For example, position 2, enabled and checked
     * gives iconRes[2][1]. The position indexes the table rows directly, so it must be 0 to 3.
     */
    private Drawable getIconDrawable(Context context, int position, boolean isCheck, boolean isEnable){
        if(isEnable){
            return ContextCompat.getDrawable(context, iconRes[position][isCheck ? 1 : 0]);
        }else{
            return ContextCompat.getDrawable(context, iconRes[position][2]);
        }
    }

    /**
     * Checked enabled rows get #FFFFA800 and unchecked enabled rows #FF333333. Disabled rows get
     * #FF999999 whatever their check state.
     */
    private int getTextColor(boolean isCheck, boolean isEnable){
        if(isEnable){
            return Color.parseColor(isCheck ? "#FFFFA800" : "#FF333333");
        }else{
            return Color.parseColor("#FF999999");
        }
    }

    /**
     * Rows follow list-position order, and the columns hold the unchecked, checked and disabled
     * icons. The last row reuses one drawable for both its unchecked and disabled columns.
     */
    private final int[][] iconRes = new int[][]{
            new int[]{R.drawable.content_circle_2x_icon_privacy_all, R.drawable.content_circle_2x_icon_privacy_all_, R.drawable.content_circle_2x_icon_privacy_all_icon},
            new int[]{R.drawable.content_circle_2x_icon_privacy_home, R.drawable.content_circle_2x_icon_privacy_home_, R.drawable.content_circle_2x_icon_privacy_home_icon},
            new int[]{R.drawable.content_circle_2x_icon_privacy_self, R.drawable.content_circle_2x_icon_privacy_self_, R.drawable.content_circle_2x_icon_privacy_self_icon},
            new int[]{R.drawable.content_circle_2x_icon_privacy_delete, R.drawable.content_circle_2x_icon_privacy_delete_, R.drawable.content_circle_2x_icon_privacy_delete}
    };

    protected class ItemAdapter extends BaseRecyclerAdapter<ItemBean>{
        public ItemAdapter(List<ItemBean> data) {
            super(data);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.content_dialog_circle_menu_item_layout;
        }

        @Override
        public void bindData(ViewHolder holder, View itemView, ItemBean data, int position) {
            // Hands the row view and its position to the base adapter's click handling, which the
            // listener from bindData relies on.
            addClickItemViewEvent(itemView, position);
            EpetImageView iconView = itemView.findViewById(R.id.content_circle_menu_dialog_item_icon);
            EpetTextView nameView = itemView.findViewById(R.id.content_circle_menu_dialog_item_name);

            EpetImageView checkView = itemView.findViewById(R.id.content_circle_menu_dialog_item_check);
            View lineView = itemView.findViewById(R.id.content_circle_menu_dialog_item_line);

            // The icon row is chosen by the adapter position, not by data.position.
            iconView.setImageDrawable(getIconDrawable(itemView.getContext(), position, data.isCheck(), data.isEnable));
            nameView.setTextColor(getTextColor(data.isCheck(), data.isEnable));
            nameView.setText(data.name);

            checkView.setVisibility(data.isCheck() ? View.VISIBLE: View.INVISIBLE);
            // The divider is hidden only on the last row; with four items, that is the row at
            // position 3.
            lineView.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Row model. The check state is read through isCheck from BaseBean, while id and position are
     * carried for the caller and are not read by this adapter.
     */
    public static class ItemBean extends BaseBean{
        public final String id;
        public final String name;
        public final int position;
        public final boolean isEnable;

        public ItemBean(int position, String name, String id, boolean isEnable) {
            this.id = id;
            this.name = name;
            this.position = position;
            this.isEnable = isEnable;
        }
    }
}
