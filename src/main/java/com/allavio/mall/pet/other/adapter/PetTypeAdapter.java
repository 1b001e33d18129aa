/*
 * List adapter for the breed picker, drawing each PetTypeBean as a title row with an optional
 * letter header. It relies on BaseSortAdapter's section mapping: a row shows its letter only when
 * it is the first position of its section. The data must therefore already be sorted by letter for
 * each header to appear once per group.
 */
package com.allavio.mall.pet.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavio.mall.pet.R;
import com.allavio.mall.pet.other.bean.PetTypeBean;
import com.allavio.widget.sort.BaseSortAdapter;

import java.util.List;

public class PetTypeAdapter extends BaseSortAdapter<PetTypeBean> {
    private int layoutRes = R.layout.pet_add_pet_type_item_layout;
    private int[] viewIds = {R.id.personal_pet_type_item_letter_view, R.id.personal_pet_type_item_value_view};

    public PetTypeAdapter(Context context, List<PetTypeBean> list) {
        super(context, list);
    }

    @Override
    public BaseSortAdapter<PetTypeBean> setData(List<PetTypeBean> list) {
        return super.setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated rows are recycled through the ViewHolder kept in the tag, so the
            // findViewById lookups run only once per inflated view.
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(layoutRes, null);
            holder.tvLetter = (TextView) convertView.findViewById(viewIds[0]);
            holder.tvTitle = (TextView) convertView.findViewById(viewIds[1]);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PetTypeBean mContent = getData().get(position);

        // For rows A, A, B, positions 0 and 2 are the starts of their sections and show "A" and
        // "B"; position 1 is not, so its header is gone.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getLetter());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(mContent.getTitle());

        return convertView;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }


}
