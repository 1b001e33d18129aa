/*
 * Fetches the index's top menus and its add-menu entries in one GET, keeps both lists in the
 * presenter, and pushes only the top menus to IIndexView. The add-menu list is read through
 * getAddMenuBeans and is filled after handledTopMenuView returns, so reading it inside that
 * callback gives the previous response's entries.
 */
package com.allavio.bone.index.index202203.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.index202203.bean.IndexAddMenuBean;
import com.allavio.bone.index.index202203.mvp.contract.IIndexView;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class IndexPresenter extends BaseEpetPresenter<IIndexView> {
    /**
     * Replaced only when a response contains a menu key; otherwise the last menus are kept and
     * sent to the view again.
     */
    private final List<MenuBean> menuBeans = new ArrayList<>();
    private final List<IndexAddMenuBean> addMenuBeans = new ArrayList<>();

    public List<IndexAddMenuBean> getAddMenuBeans() {
        return addMenuBeans;
    }

    public void httpRequestMenusData() {
        // Sends no query params; the path is also the request tag.
        doGet("circleV3/main.html?do=top280", "circleV3/main.html?do=top280", null,
                getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        final JSONObject jsonObject = JSON.parseObject(result.getData());
                        if (null == jsonObject) {
                            //result.getData()为空
                            return false;
                        }
                        if (jsonObject.containsKey("menu")) {
                            menuBeans.clear();
                            final List<MenuBean> tempList = JSON.parseArray(jsonObject.getString("menu"), MenuBean.class);
                            // A menu value that parses to null leaves the list empty.
                            menuBeans.addAll(null == tempList ? new ArrayList<>() : tempList);
                        }

                        getView().handledTopMenuView(menuBeans);

                        // Parsed only when the key is present, so a response without add_menu
                        // keeps the earlier entries.
                        if (jsonObject.containsKey("add_menu")) {
                            JSONHelper.parseArray(addMenuBeans, true,
                                    jsonObject.getJSONArray("add_menu"), IndexAddMenuBean.class);
                        }

                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
