/*
 * Contract for the service-management list screen: its presenter supplies the tab bar, one group's
 * page of services as JSON with pagination, and callbacks for adding and deleting services.
 */
package com.allavio.bone.shop.service.management.mvp.view;

import com.allavio.bone.shop.service.management.bean.ShopServiceManagementTopItemBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

import org.json.JSONArray;

public interface ShopServiceManagementView extends MvpView {
    void initServiceManagementTab(List<ShopServiceManagementTopItemBean> managementTab, int selectTab);
    void initServiceManagementList(String group, String group_name, JSONArray array, PaginationBean pagination);

    void putNewService();
    void deleteItem(String url);
    void deleteItemSuccess(String item_id);
}
