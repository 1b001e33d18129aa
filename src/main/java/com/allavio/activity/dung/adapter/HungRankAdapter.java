/*
 * RecyclerView adapter for the manure ranking list. onBindViewHolder fills each row's rank, name,
 * points, tier icon, best-rank line and avatar from a rank item bean. The avatar is either an
 * image or text, chosen by its type. Rows with uid "0" are drawn as empty slots. ViewHolder caches
 * the row views and provides setImage, which hides an image view when there is no URL. Every
 * visibility and colour is set in both branches, so recycled rows do not keep state from an
 * earlier item.
 */
package com.allavio.activity.dung.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.rank.HungRankItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class HungRankAdapter extends RecyclerView.Adapter<HungRankAdapter.ViewHolder> {
    /**
     * Held by reference, so callers can change the list and then notify the adapter; a null list
     * shows zero rows.
     */
    private List<HungRankItemBean> mListBeans;
    private final int viewId = R.layout.activity_dung_rank_item_layout;

    public HungRankAdapter(List<HungRankItemBean> list) {
        this.mListBeans = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final HungRankItemBean bean = mListBeans.get(position);

        // Only rows whose item type is "3" show the point text beside the icon; every other type
        // hides it.
        if ("3".equals(bean.getItemType())) {
            holder.beforePointTextView.setVisibility(View.VISIBLE);
            //贡献的肥料
            holder.beforePointTextView.setText(bean.getPoint());
        } else {
            holder.beforePointTextView.setVisibility(View.GONE);
        }
        //贡献的肥料
        holder.valueView.setTextGone(bean.getPoint());



        // 排名
        holder.rankValueView.setText(bean.getRank());

        // The prefix is "总" when phase id is "0" and "周" otherwise, and only the rank number is
        // red. For phase "0" and top rank "3" the text is "历史总榜最高第 3 名".
        holder.topRankView.setTextAssColor("历史" + ("0".equals(bean.getPhaseId()) ? "总" : "周") + "榜最高第 " + bean.getTop_rank() + " 名", bean.getTop_rank(), Color.parseColor("#F03E3E"));
        // The line is hidden when top_rank is empty, so the partly built string is never seen.
        holder.topRankView.setVisibility(TextUtils.isEmpty(bean.getTop_rank()) ? View.GONE : View.VISIBLE);

        // 头像图片
        HungRankItemBean.RankAvatarBean header = bean.getAvatar();
        // INVISIBLE rather than GONE keeps the avatar slot's space, so names line up whether a row
        // has an image, text or nothing.
        if (header != null) {
            if ("image".equals(header.getType())) {
                holder.photoView.setVisibility(View.VISIBLE);
                holder.photoTextView.setVisibility(View.INVISIBLE);
                holder.photoView.setImageUrl(header.getValue());
            } else {
                holder.photoView.setVisibility(View.INVISIBLE);
                holder.photoTextView.setVisibility(View.VISIBLE);
                holder.photoTextView.setText(header.getValue());
            }
        } else {
            holder.photoView.setVisibility(View.INVISIBLE);
            holder.photoTextView.setVisibility(View.INVISIBLE);
        }

        // 名称
        holder.nameView.setText(bean.getName());
        // 段位图标
        holder.setImage(holder.rankIconView, bean.getRank_icon());

        // Tapping the avatar follows the item's target; this listener is set on every row,
        // including empty slots.
        holder.photoView.setOnClickListener(v -> new EpetTargetBean(bean.getTarget()).go(v.getContext()));

        //是否为虚位以待
        if ("0".equals(bean.getUid())) {
            holder.beforePointIconView.setVisibility(View.GONE);
            //贡献的肥料
            holder.valueView.setTextGone("?");
            //空位的名称
            holder.nameView.setText("虚位以待");
            holder.nameView.setTextColor(Color.parseColor("#999999"));

        } else {
            //贡献的肥料的背景
            ImageBean before_point_icon = bean.getBefore_point_icon();
            holder.setImage(holder.beforePointIconView, before_point_icon);
            // When a non-empty point icon exists, the value view is given null instead of the
            // point. Without the icon, the point is shown as text.
            if(before_point_icon != null && !before_point_icon.isEmpty()){
                holder.valueView.setTextGone(null);
            }else{
                holder.valueView.setTextGone(bean.getPoint());
            }
            // The dark name colour is restored here because a recycled row may still carry the
            // grey of an empty slot.
            holder.nameView.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final EpetTextView photoTextView;
        private final EpetImageView photoView;
        private final EpetImageView rankIconView;
        private final EpetTextView rankValueView;
        private final EpetTextView nameView;
        private final EpetTextView valueView;
        private final EpetTextView topRankView;
        private final EpetImageView beforePointIconView;
        private final EpetTextView beforePointTextView;

        private ViewHolder(View itemView) {
            super(itemView);
            topRankView = itemView.findViewById(R.id.topRankView);
            rankIconView = itemView.findViewById(R.id.activity_hung_rank_icon);
            rankValueView = itemView.findViewById(R.id.activity_hung_rank_number);
            photoTextView = itemView.findViewById(R.id.activity_hung_rank_photo_text);
            photoView = itemView.findViewById(R.id.activity_hung_rank_photo);
            photoView.configTransformations(new CenterCrop(), new CircleTransformation());
            nameView = itemView.findViewById(R.id.activity_hung_rank_name);
            valueView = itemView.findViewById(R.id.activity_hung_rank_value);
            beforePointIconView = itemView.findViewById(R.id.before_point_icon);
            beforePointTextView = itemView.findViewById(R.id.before_point_text);
        }

        /**
         * Hides the view when the bean is null or its URL is empty, and otherwise loads the bean
         * and shows the view. A row that once showed an icon is therefore hidden again when it is
         * rebound with no icon.
         */
        protected void setImage(EpetImageView imageView, ImageBean imageBean) {
            if (imageBean == null || TextUtils.isEmpty(imageBean.getUrl())) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setImageBean(imageBean);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
