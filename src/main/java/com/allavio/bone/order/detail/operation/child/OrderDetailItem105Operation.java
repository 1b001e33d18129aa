/*
 * Binds a box row of view type 105: box details in BoxGoodsView and a four-column grid of the
 * goods inside the box. Each bind creates a new GridLayoutManager and OrderDetailBoxGoodsAdapter,
 * binds the box data, and then shows or hides the grid and its arrow together depending on whether
 * there are any goods.
 */
package com.allavio.bone.order.detail.operation.child;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.adapter.OrderDetailBoxGoodsAdapter;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.BaseOrderDetailItemOperation;
import com.allavio.mall.common.android.bean.box.BoxGoodsBean;
import com.allavio.mall.common.android.bean.box.BoxInfoBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.box.BoxGoodsView;

import java.util.ArrayList;

/**
 * 订单详情中Item为105（箱子以及箱内商品列表项）的处理类
 */
public class OrderDetailItem105Operation extends BaseOrderDetailItemOperation<BoxInfoBean> {

    private static final int ITEM_COUNT = 4;

    private Context mContext;

    public OrderDetailItem105Operation(Context context) {
        mContext = context;
    }

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean<BoxInfoBean> data) {
        super.apply(helper, data);

        BoxInfoBean bean = data.getData();

        BoxGoodsView boxGoodsView = helper.getView(R.id.order_detail_box_goods);
        EpetRecyclerView rvGoodsList = helper.getView(R.id.goods_list);
        EpetImageView ivGoodsListArrow = helper.getView(R.id.goods_list_arrow);

        rvGoodsList.setLayoutManager(new GridLayoutManager(mContext, 4));
        OrderDetailBoxGoodsAdapter adapter = new OrderDetailBoxGoodsAdapter(mContext, ITEM_COUNT);
        // The adapter is attached before it has any data. It is filled below only when goods
        // exist, so a hidden grid holds an empty adapter.
        rvGoodsList.setAdapter(adapter);

        // Box data is bound whether or not the goods list is empty.
        boxGoodsView.bindData(bean.getBoxData());

        ArrayList<BoxGoodsBean> goodsList = bean.getGoodsList();
        // A null or empty goods list hides both the grid and the arrow; otherwise both are made
        // visible. Setting both states keeps reused holders consistent.
        if(goodsList==null || goodsList.isEmpty()){
            rvGoodsList.setVisibility(View.GONE);
            ivGoodsListArrow.setVisibility(View.GONE);
        }else {
            rvGoodsList.setVisibility(View.VISIBLE);
            ivGoodsListArrow.setVisibility(View.VISIBLE);
            adapter.replaceData(goodsList);
        }
    }
}
