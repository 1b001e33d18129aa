/*
 * Shows search or friend results as rows with an avatar, an optional icon, a name and a
 * "·"-joined, truncated description line. When built with needChecked, each row shows a checkbox
 * that has its own registered child click area. onItemClick, called by the owner with a position,
 * updates the items' check flags in single-choice or multi-choice mode and refreshes the rows.
 * getChoose then gathers the toJSON form of every checked item.
 */
package com.allavio.bone.follow.invite.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.invite.bean.ISearchItemData;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<ISearchItemData, BaseViewHolder> {
    private final boolean needChecked;
    private final boolean isSingleChoose;
    /**
     * Built once in the constructor and shared by every row, with a 10dp radius measured against
     * the application context.
     */
    private final RoundTransformation transformation;
    private final CenterCrop centerCrop;
    /**
     * Maximum characters kept from each description part before it is joined.
     */
    private final int item_limit_length = 10;

    public SearchUserAdapter(boolean needChecked, boolean isSingleChoose) {
        super(R.layout.follow_search_user_item_layout);
        this.needChecked = needChecked;
        this.isSingleChoose = isSingleChoose;
        this.centerCrop = new CenterCrop();
        this.transformation = new RoundTransformation(ScreenUtils.dip2px(BaseApplication.getContext(), 10));
        // Registering the check area lets the base adapter's child-click listener receive taps on
        // the checkbox separately from row taps.
        super.addChildClickViewIds(R.id.follow_search_item_check_click);
    }

    /**
     * Positions outside 0..itemCount-1 and an empty list are ignored. In single-choice mode every
     * item is rewritten, so for 4 items and position 2 only item 2 ends up checked, and the whole
     * list is redrawn. Otherwise only the tapped item's setAutoCheck runs and that row alone is
     * redrawn.
     */
    public void onItemClick(View view, int position) {
        final int itemCount = super.getItemCount();
        if(itemCount == 0) {
            return;
        }
        if(position < 0 || position >= itemCount) {
            return;
        }
        if(isSingleChoose) {
            for(int index = 0; index < itemCount; index++) {
                getItem(index).setCheck(position ==index);
            }
            super.notifyDataSetChanged();
        } else {
            getItem(position).setAutoCheck();
            super.notifyItemChanged(position);
        }
    }

    /**
     * Returns null for an empty adapter, but an empty array when there are items and none is
     * checked; the order follows the data list.
     */
    public JSONArray getChoose() {
        if(super.getItemCount() == 0) return null;
        JSONArray resultList = new JSONArray();
        List<ISearchItemData> dataList = super.getData();
        for(ISearchItemData item: dataList) {
            if(item.isCheck()) {
                resultList.add(item.toJSON());
            }
        }
        return resultList;
    }

    @Override
    protected void convert(BaseViewHolder holder, ISearchItemData item) {
        EpetImageView avatar = holder.getView(R.id.follow_search_item_avatar);
        EpetTextView title = holder.getView(R.id.follow_search_item_title);
        EpetTextView subTitle = holder.getView(R.id.follow_search_item_sub_title);
        EpetImageView icon = holder.getView(R.id.follow_search_item_desc_icon);
        EpetImageView checked = holder.getView(R.id.follow_search_item_check);
        View checkedClick = holder.getView(R.id.follow_search_item_check_click);
        avatar.configTransformations(centerCrop, transformation);
        avatar.setImageUrl(item.getAvatarUrl());
        if(TextUtils.isEmpty(item.getIcon())) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageUrl(item.getIcon());
        }
        title.setText(item.getName());
        showUserMessage(item.getDescStr(), subTitle);
        if(needChecked) {
            checkedClick.setVisibility(View.VISIBLE);
            checked.setVisibility(View.VISIBLE);
            checked.setSelected(item.isCheck());
        } else {
            checkedClick.setVisibility(View.GONE);
            checked.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list clears the text, and a single entry is shown without a separator. For
     * ["Leo", "2km"] the text becomes "Leo", non-breaking space, "·", non-breaking space, "2km".
     * Only the separator is bolded, and the non-breaking spaces keep it joined to its neighbours
     * when the line wraps.
     */
    public void showUserMessage(List<String> descList, EpetTextView view) {
        final int descSize = descList == null ? 0 : descList.size();
        if(descSize == 0) {
            view.setText("");
        } else if(descSize == 1) {
            view.setText(formatString(descList.get(0)));
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for(int index = 0; index < descSize; index++) {
                ssb.append(formatString(descList.get(index)));
                if(index != descSize -1) {
                    int start = ssb.length();
                    ssb.append("\u00a0");
                    ssb.append("·");
                    ssb.append("\u00a0");
                    int end = ssb.length();
                    StyleSpan fontSpan = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(fontSpan, start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            view.setText(ssb);
        }
    }

    /**
     * Null passes through as null because its length counts as 0; "abcdefghijkl" (12 characters)
     * becomes "abcdefghij".
     */
    private String formatString(String string) {
        int length = string == null ? 0 : string.length();
        if(length <= item_limit_length) return string;
        return string.substring(0, item_limit_length);
    }

}
