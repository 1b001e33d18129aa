/*
 * Binds the parts shared by every order row: shop logo and name, the state text, a horizontal row
 * of action buttons, a more button and a divider line. Subclasses call apply through super first
 * and then bind their own body views from the same holder. So this method runs before any subclass
 * binding and touches only the shared views. The crop and circle transformations are made once per
 * operation and reused for every row it binds.
 */
package com.allavio.bone.order.list.operation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.adapter.OrderListButtonAdapter;
import com.allavio.bone.order.list.bean.OrderListItemBaseDataBean;
import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.bone.order.list.bean.OrderListItemMoreButtonBean;
import com.allavio.bone.order.list.bean.OrderListItemShopInfoBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;

/**
 * @desction: 订单列表每一个订单item的操作规范
 */
public class BaseOrderListItemOperation<T> implements IOrderListItemOperation<T> {
    protected Context mContext;
    /**
     * Built once in the constructor and handed to every shop logo this operation binds, instead of
     * being allocated per row.
     */
    protected CenterCrop mCenterCrop;
    protected CircleTransformation mCircleTransformation;
    public BaseOrderListItemOperation(Context context){
        mContext = context;
        mCenterCrop = new CenterCrop();
        mCircleTransformation = new CircleTransformation();
    }

    @Override
    public void apply(BaseViewHolder helper, OrderListItemBean<T> itemBean) {
        EpetImageView shopLogo = helper.getView(R.id.order_list_item_shop_logo);
        EpetTextView shopName = helper.getView(R.id.order_list_item_shop_name);
        EpetTextView orderState = helper.getView(R.id.order_list_item_order_state);
        EpetImageView moreBtn = helper.getView(R.id.more_btn);
        EpetRecyclerView buttonList = helper.getView(R.id.button_list);
        View line = helper.getView(R.id.line);

        // A fresh layout manager and adapter are set on each bind, so a recycled row never keeps
        // the buttons of the order it showed before.
        buttonList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        OrderListButtonAdapter buttonAdapter = new OrderListButtonAdapter();
        buttonList.setAdapter(buttonAdapter);

        //基础的展示数据
        OrderListItemBaseDataBean baseDataBean = itemBean.getBaseData();
        // Base data, and below it shop info, are read without null checks, so every item that
        // reaches here must carry both.
        ArrayList<ButtonBean> buttonBeanList = baseDataBean.getButtons();
        ArrayList<OrderListItemMoreButtonBean> moreButtonBeans = baseDataBean.getMoreButtons();

        // Null and empty lists count alike. Example: no buttons and two more-buttons hides the
        // button row, shows the more button and keeps the line visible.
        boolean isButtonListEmpty = buttonBeanList == null || buttonBeanList.isEmpty();
        boolean isMoreButtonEmpty = moreButtonBeans == null || moreButtonBeans.isEmpty();
        if(isButtonListEmpty){
            buttonList.setVisibility(View.GONE);
        }else{
            buttonList.setVisibility(View.VISIBLE);
            buttonAdapter.replaceData(buttonBeanList);
        }
        if(isMoreButtonEmpty){
            moreBtn.setVisibility(View.GONE);
        }else{
            moreBtn.setVisibility(View.VISIBLE);
        }
        // With both lists empty the line is INVISIBLE rather than GONE, so it still takes up its
        // space.
        line.setVisibility(isButtonListEmpty && isMoreButtonEmpty ? View.INVISIBLE : View.VISIBLE);
        shopLogo.configTransformations(mCenterCrop, mCircleTransformation);

        //店铺相关的信息
        OrderListItemShopInfoBean shopInfoBean = baseDataBean.getShopInfo();
        shopLogo.setImageBean(shopInfoBean.getAvatar());
        shopName.setText(shopInfoBean.getShopName());
        //订单状态相关
        orderState.setText(baseDataBean.getStateText());
    }
}
