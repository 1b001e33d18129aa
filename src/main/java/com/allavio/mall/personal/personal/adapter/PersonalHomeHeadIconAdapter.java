/*
 * Binds a list of PersonalMainHeadIconBean entries to RecyclerView rows of two kinds, chosen per
 * item by its getItemType. getItemViewType supplies the type, and onCreateViewHolder inflates
 * layout 0 for type 0 and layout 1 for any other value. onBindViewHolder fills only the type-1
 * holder, with the icon, the text and the red-dot badge. The adapter keeps the caller's list
 * reference, so later changes to that list appear once the adapter is notified.
 */
package com.allavio.mall.personal.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonalMainHeadIconBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PersonalHomeHeadIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list the caller passed, not a copy; it may be null, and getItemCount then reports 0.
     */
    private final List<PersonalMainHeadIconBean> data;
    private final int viewId_0 = R.layout.personal_home_head_icon_item_0_layout_20211201;
    private final int viewId_1 = R.layout.personal_home_head_icon_item_1_layout_20211201;

    public PersonalHomeHeadIconAdapter(List<PersonalMainHeadIconBean> data) {
        this.data = data;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Any non-zero type, e.g. 1 or 2, gets the icon-item holder; only 0 gets the plain holder.
        if (viewType != 0) {
            View inflate = layoutInflater.inflate(viewId_1, parent, false);
            return new ViewHolder1(inflate);
        }
        View inflate = layoutInflater.inflate(viewId_0, parent, false);
        return new ViewHolder0(inflate);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        PersonalMainHeadIconBean personalMainHeadIconBean = data.get(position);
        // Type-0 rows keep their layout as inflated and take nothing from the bean.
        if (holder instanceof ViewHolder0) {
            //NOTHING
        } else if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            holder1.imageView.setImageBean(personalMainHeadIconBean.getIcon());
            holder1.textView.setText(personalMainHeadIconBean.getText());

            // INVISIBLE rather than GONE keeps the badge's space, so the icon and text don't shift
            // when the dot toggles.
            if (personalMainHeadIconBean.hasRedDot()) {
                holder1.badgeView.setVisibility(View.VISIBLE);
            } else {
                holder1.badgeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a non-empty list the type comes from the item itself; super returns 0, which maps
        // to the plain holder.
        if (data.size() > 0) {
            return data.get(position).getItemType();
        }
        return super.getItemViewType(position);
    }

    static class ViewHolder0 extends RecyclerView.ViewHolder {
        private ViewHolder0(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the badge, icon and text views once when the row is created, so binding doesn't
     * search the view tree again.
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder {
        private final EpetImageView badgeView;
        private final EpetImageView imageView;
        private final EpetTextView textView;

        private ViewHolder1(View itemView) {
            super(itemView);
            badgeView = itemView.findViewById(R.id.personal_home_head_icon_item_1_badge);
            imageView = itemView.findViewById(R.id.personal_home_head_icon_item_1_image);
            textView = itemView.findViewById(R.id.personal_home_head_icon_item_1_text);
        }
    }
}
