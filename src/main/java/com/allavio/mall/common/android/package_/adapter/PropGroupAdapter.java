/*
 * Shows props in groups. Each group row holds a nested four-column grid whose PropListAdapter is
 * stored on the group bean and reused. Clicks in every nested grid go to one shared listener. It
 * ignores empty cells, records the chosen prop, clears the other groups through
 * cancelChooseExclude, marks the cell in its own grid, then calls the external
 * OnPropItemClickListener. The group number a prop reports is used as its group's position in this
 * adapter.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.PropGroupBean;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.android.package_.interfase.OnPropItemClickListener;
import com.allavio.mall.common.util.MLog;

/**
 * 物品列表的Item类型Item视图
 */
public class PropGroupAdapter extends BaseQuickAdapter<PropGroupBean, BaseViewHolder> {
    private final Context mContext;
    private OnPropItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnPropItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PropGroupAdapter(Context context) {
        super(R.layout.common_prop_group_item_layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PropGroupBean item) {
        final RecyclerView childRecyclerView = holder.getView(R.id.common_package_list_group_item_view);
        childRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Because the adapter is stored on the bean, the same child adapter object is kept across
        // rebinds, and replaceData loads the group's current items into it.
        PropListAdapter adapter = item.getAdapter();
        if(adapter == null) {
            adapter = new PropListAdapter(item.getItems());
            adapter.setOnItemClickListener(onSideItemClickListener);
            childRecyclerView.setAdapter(adapter);
        }else{
            adapter.replaceData(item.getItems());
            adapter.setOnItemClickListener(onSideItemClickListener);
            childRecyclerView.setAdapter(adapter);
        }
        // Stored back so that cancelChooseExclude can reach this group's grid later.
        item.setAdapter(adapter);
    }

    /**
     * Set only by clicks on non-empty cells. It is not reset when other groups are cleared.
     */
    private PropListBean mCurrentChooseProp;

    /**
     * 当前选择的是哪个物品
     */
    public PropListBean getCurrentChooseProp() {
        return mCurrentChooseProp;
    }


    /**
     * 点击某个物品了
     */
    private final OnItemClickListener onSideItemClickListener = (baseAdapter, view, position) -> {
        final Object mObj = baseAdapter.getItem(position);
        if (mObj instanceof PropListBean) {
            final PropListBean mBean = (PropListBean) mObj;
            // An empty cell is logged and ignored, so the current choice and all selections stay
            // as they were.
            if (!mBean.hasProp()) {
                MLog.d("您点击了一个空格子~");
                return;
            }
            //记录当前选中了那个商品
            mCurrentChooseProp = mBean;
            //如果有选中则将其他的商品都取消掉
            cancelChooseExclude(mBean.getGroup());

            // The cell is marked in its own grid only after the other groups have been cleared.
            if(baseAdapter instanceof PropListAdapter){
                ((PropListAdapter) baseAdapter).onClickItem(position);
            }

            if (null != onItemClickListener) {
                onItemClickListener.onClickProp(view, mBean.getGroup(), position, mBean);
            }
        }
    };

    /**
     * 将没有选中的其他分组的选中都取消掉
     *
     * @param exclude 不需要取消的分组位置
     */
    public void cancelChooseExclude(int exclude) {
        int count = super.getItemCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i == exclude) {
                continue;
            }
            // Groups whose rows were never bound have no stored adapter and are skipped. Each
            // other grid gets onClickItem(-1), with no cell index.
            PropListAdapter adapter = getItem(i).getAdapter();
            if (null == adapter) {
                continue;
            }
            //取消它的物品的选中
            adapter.onClickItem(-1);
        }
    }

}
