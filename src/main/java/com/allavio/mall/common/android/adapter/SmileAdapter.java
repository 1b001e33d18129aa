/*
 * Shows an emoji panel as one flat list of beans whose item type selects a title, an emoji cell or
 * a spacer row; title positions are reported as pinned to the PinnedHeaderAdapter base.
 * onCreateViewHolder and onBindViewHolder branch on the same type constants. A tap on an emoji
 * cell is forwarded to the listener registered with setOnSmileItemClickListener.
 */
package com.allavio.mall.common.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.SmileBean;
import com.allavio.mall.common.android.bean.SmileTitleBean;
import com.allavio.mall.common.android.event.OnSmileItemClickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.recyclerview.pinnedheader.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmileAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
    public static final int SMILE = 0;
    public static final int TITLE = 1;
    public static final int MARGIN_BOTTOM = 2;
    /**
     * Format for emoji images stored in the app's assets folder; the bean's png name fills the
     * placeholder.
     */
    private static final String SMILE_FILE_PATH = "file:///android_asset/%s";
    /**
     * Private copy of the constructor list, so later additions or removals in the caller's list
     * are not seen here.
     */
    private final List<BaseBean> mData = new ArrayList<>();
    private final LayoutInflater mInflater;
    private OnSmileItemClickListener onSmileItemClickListener;

    public SmileAdapter(Context context, List<BaseBean> data) {
        mInflater = LayoutInflater.from(context);
        mData.addAll(data == null ? new ArrayList<>() : data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleViewHolder(mInflater.inflate(R.layout.common_item_smile_title, parent, false));
        } else if (viewType == SMILE) {
            return new ViewHolder(mInflater.inflate(R.layout.common_item_smile, parent, false));
        } else if (viewType == MARGIN_BOTTOM) {
            return new MarginViewHolder(mInflater.inflate(R.layout.common_item_smile_bottom_margin, parent, false));
        }
        // Any type other than the three constants ends up here, so every bean must report one of
        // them.
        return null;

    }

    @Override
    public int getItemCount() {
        return mData != null && !mData.isEmpty() ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean item = mData.get(position);
        // Each bean carries its own view type; a title bean must be a SmileTitleBean and an emoji
        // bean a SmileBean for the casts in onBindViewHolder to hold.
        return item.getItemType();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == TITLE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            SmileTitleBean bean = (SmileTitleBean) mData.get(position);
            titleViewHolder.mTitle.setText(bean.getTitle());
        } else if (type == SMILE) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SmileBean bean = (SmileBean) mData.get(position);
            viewHolder.smileImage.setImageUrl(String.format(SMILE_FILE_PATH, bean.getPng()));
            // A new listener is set on each bind so it captures this position's bean.
            viewHolder.itemLayout.setOnClickListener(view -> {
                // The listener field is read at tap time, so one registered after binding still
                // applies; taps with no listener do nothing.
                if (onSmileItemClickListener != null) {
                    // 半透明的表情不响应点击
                    if (view.getAlpha() < 1f) {
                        return;
                    }
                    onSmileItemClickListener.onItemClick(bean.getCht(), bean.getFileName());
                }
            });
        } else if (type == MARGIN_BOTTOM) {
            MarginViewHolder marginViewHolder = (MarginViewHolder) holder;
            // The spacer view is made visible on every bind.
            marginViewHolder.view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for section titles, whose single text view is filled from SmileTitleBean.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder{
        private final TextView mTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.smile_title);
        }
    }

    /**
     * Holder for one emoji: the image, and the layout that receives the click.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final EpetImageView smileImage;

        private final LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            smileImage = itemView.findViewById(R.id.smile_image);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Holder for the spacer row, whose inner view is shown on bind.
     */
    static class MarginViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public MarginViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.chat_smile_margin);
        }
    }

    public void setOnSmileItemClickListener(OnSmileItemClickListener onSmileItemClickListener) {
        this.onSmileItemClickListener = onSmileItemClickListener;
    }
}
