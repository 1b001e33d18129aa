/*
 * Tangram cell for template 107 that shows a ShopDynamic107Bean and loads further comment pages
 * when its view is tapped. parseWith builds the bean and a fresh PaginationBean; bindView sets the
 * view's data and its more indicator from the bean. getMore requests comments for the bean's
 * service id with the current pagination, and on success appends the returned list to the same
 * bean, redraws the view and updates the more indicator.
 */
package com.allavio.bone.shop.dynamic.bean.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.bone.shop.dynamic.bean.ShopDynamic107Bean;
import com.allavio.bone.shop.dynamic.mvp.presenter.ShopDynamicPresenter;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView107;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDynamic107Cell extends BaseCell<FollowDynamicTemplateView107> {
    ShopDynamic107Bean templateBean;
    FollowDynamicTemplateView107 templateView;

    private PaginationBean paginationBean;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateBean = new ShopDynamic107Bean(data);
        // Paging starts at page 1 of 10; the first successful response replaces these values with
        // the server's.
        paginationBean = new PaginationBean().simulation();
        paginationBean.setCurrent(1);
        paginationBean.setTotal_pages(10);
    }

    @Override
    public void bindView(@NonNull FollowDynamicTemplateView107 view) {
        super.bindView(view);
        templateView = view;
        templateView.setData(templateBean);
        templateView.setOnClickListener(this::getMore);
        templateView.hasMore(templateBean.isHasMore());
    }

    public void getMore(View view){
        ShopDynamicPresenter.getCommentList(templateBean.getServiceId(), paginationBean, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String result, ReponseResultBean bean) {
                try {
                    // Replacing the pagination here makes the next tap request from the page the
                    // server reported.
                    paginationBean = bean.getMeta().getPagination();
                    JSONObject dataObject = new JSONObject(bean.getData());
                    JSONArray listData = dataObject.optJSONArray("list");
                    // Rows are appended before setData so the view redraws with old and new items;
                    // a missing list key passes null to addListInfo.
                    templateBean.addListInfo(listData);
                    templateView.setData(templateBean);
                    templateBean.setHasMore(paginationBean.hasNext());
                    templateView.hasMore(paginationBean.hasNext());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }
}
