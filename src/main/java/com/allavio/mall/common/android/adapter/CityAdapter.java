/*
 * Builds a city picker list that mixes group headers and city rows in one flat BaseBean list,
 * takes each row's view type from the bean's getItemType and marks header rows as pinned for
 * PinnedHeaderAdapter. Header rows are cast to CityGroupBean and city rows to CityBean, so each
 * bean's class must match the type it reports. A checked city shows a check icon and the highlight
 * color, and a tap on a city row goes to the registered CityOnclickListener with its position and
 * bean. Beans are copied into an internal list at construction and afterwards only appended.
 */
package com.allavio.mall.common.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.city.CityBean;
import com.allavio.mall.common.android.bean.city.CityGroupBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.recyclerview.pinnedheader.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private int mNorTextColor;
    private int mCheckTextColor;
    /**
     * The constructor copies the caller's beans into this list, so later changes to the caller's
     * list are not seen; getData returns this list itself.
     */
    private List<BaseBean> mData = new ArrayList<>();
    private CityOnclickListener mCityOnclickListener;
    /**
     * Header rows: beans reporting this type must be CityGroupBean.
     */
    public static final int TITLE = 0;
    /**
     * City rows: beans reporting this type must be CityBean.
     */
    public static final int CITY = 1;

    public CityAdapter(Context context ,List<BaseBean> data){
        this.mContext = context;
        mNorTextColor = ContextCompat.getColor(mContext, R.color.resource_color_text_black);
        mCheckTextColor = ContextCompat.getColor(mContext,R.color.resource_colorPrimary);
        mInflater = LayoutInflater.from(mContext);
        // A null argument adds nothing and leaves the list empty.
        mData.addAll(data == null ? new ArrayList<>() : data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TITLE){
            return new TitleViewHolder(mInflater.inflate(R.layout.common_item_city_group_layout, parent, false));
        }else if(viewType == CITY){
            return new ViewHolder(mInflater.inflate(R.layout.common_item_city_layout, parent, false));
        }
        // Any other type yields null, so beans may report only TITLE or CITY.
        return null;
    }

    @Override
    public int getItemCount() {
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Header rows are the ones PinnedHeaderAdapter keeps pinned.
        return getItemViewType(position) == TITLE;
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        if(itemViewType == TITLE){
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            CityGroupBean cityGroupBean = (CityGroupBean) mData.get(position);
            viewHolder.mGroup.setText(cityGroupBean.getTitle());
        }else if(itemViewType == CITY){
            ViewHolder viewHolder = (ViewHolder) holder;
            final CityBean cityBean = (CityBean) mData.get(position);
            boolean check = cityBean.isCheck();
            // INVISIBLE keeps the icon's space, so city names stay aligned whether checked or not.
            viewHolder.checkedIcon.setVisibility(check ? View.VISIBLE : View.INVISIBLE);
            viewHolder.city.setTextColor(check ? mCheckTextColor : mNorTextColor);
            viewHolder.city.setText(cityBean.getLabel());
            // The listener captures the position and bean from this bind and reports those values
            // until the row is bound again.
            viewHolder.itemView.setOnClickListener(v -> {

                // Taps before a listener is set are ignored.
                if(mCityOnclickListener == null){
                    return;
                }
                mCityOnclickListener.onclick(position,cityBean);

            });
        }
    }

    public void setCityOnclickListener(CityOnclickListener cityOnclickListener) {
        this.mCityOnclickListener = cityOnclickListener;
    }

    public interface CityOnclickListener{
        void onclick(int position,CityBean cityBean);
    }

    /**
     * Appends and redraws every row; a null argument throws from addAll.
     */
    public void addNewData(List<BaseBean> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The live internal list: callers that change items or checked flags must notify the adapter
     * before rows redraw.
     */
    public List<BaseBean> getData(){
        return mData;
    }


    /**
     * 城市名称
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private EpetTextView city;
        private EpetImageView checkedIcon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.choose_city_name);
            checkedIcon = itemView.findViewById(R.id.checked_icon);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder{
        private EpetTextView mGroup;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            mGroup = itemView.findViewById(R.id.choose_city_group_name);
        }
    }

}
