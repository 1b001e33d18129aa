/*
 * A row in the vertical list of service types: it shows the type's text, adds 15dp of top padding
 * only to rows flagged as top, and on click opens the publish page that matches the type code.
 * initViews must run before initData, because initData writes into the views that initViews
 * stores.
 */
package com.allavio.bone.shop.service.newservice.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.bean.ServiceTypeBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class ServiceTypeItemView extends ZLVerticalListView.ZLVerticalListViewItem<ServiceTypeBean> {

    View rootLayout;
    TextView textView;

    public ServiceTypeItemView(int tag, int position, int ... rootId) {
        super(tag, position, rootId);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        rootLayout = holder.getView(R.id.rootLayout);
        textView = holder.getView(R.id.textView);
    }

    @Override
    protected void initData(ServiceTypeBean data) {
        textView.setText(data.getText());
        //控制顶部间隙
        rootLayout.setPadding(0, ScreenUtils.dip2px(rootLayout.getContext(), data.isTop() ? 15 : 0), 0, 0);
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<ServiceTypeBean, BaseViewHolder> adapter, View view, ServiceTypeBean data, int position, List<BaseBean> children) {
        Context context = view.getContext();
        String type = data.getType();
        //跳转到不同的发布页面
        if ("1".equals(type)) {
            EpetRouter.goShopServiceNewsFoster(context, "", type);
        } else if ("2".equals(type)) {
            EpetRouter.goShopServiceNewsTravel(context, "", type);
        } else {
            EpetRouter.goShopServiceCommon(context, "", type);
        }
    }
}
