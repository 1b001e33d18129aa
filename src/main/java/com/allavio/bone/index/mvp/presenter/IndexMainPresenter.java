/*
 * Requests the index top configuration and splits the response into pieces for the view.
 * httpRequestMenus reads the menu tabs, the has_pet flag, the nav activity buttons and the second
 * menus, in that order. httpRequestActivityButton calls the same endpoint but reads only the navs,
 * and marks them as an auto refresh. Both requests are tied to the view's lifecycle up to
 * FragmentEvent.DESTROY_VIEW. getView() is called when each request starts and again in its
 * callback.
 */
package com.allavio.bone.index.mvp.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.mvp.bean.MainTopActivityBean;
import com.allavio.bone.index.mvp.contract.IIndexMainContract;
import com.allavio.bone.index.widget.bean.SubMenuBean;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class IndexMainPresenter extends BaseEpetPresenter<IIndexMainContract.IIndexMainView> {

    private boolean hasPet = false;
    private List<String> contentList = new ArrayList<>();
    /**
     * Kept across requests, and cleared and refilled only when a response carries a menu key, so a
     * response without one passes the previous tabs to the view again.
     */
    private final List<MenuBean> menuBeans = new ArrayList<>();

    @Override
    public void destroy() {

    }

    public void httpRequestMenus() {
        doGet("circleV3/main.html?do=topV2", "circleV3/main.html?do=topV2", null, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String successInfo, ReponseResultBean reponseResultBean) {
                JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                if (jsonObject == null) {
                    return false;
                }
                if (jsonObject.containsKey("menu")) {
                    menuBeans.clear();
                    // A null parse result becomes an empty list, so the view still gets a list
                    // even when it is empty.
                    List<MenuBean> list = JSON.parseArray(jsonObject.getString("menu"), MenuBean.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    menuBeans.addAll(list);
                }
                getView().handledTopMenuView(menuBeans);
                hasPet = jsonObject.getIntValue("has_pet") == 1;
                List<MainTopActivityBean> beanList = new ArrayList<>();
                JSONArray navs = jsonObject.getJSONArray("navs");
                // The index is advanced inside the body, so each button's delay is its one-based
                // position times 3000 ms: three navs get 3000, 6000 and 9000.
                for (int i = 0; navs != null && i < navs.size(); ) {
                    MainTopActivityBean activityBean = JSON.parseObject(navs.getJSONObject(i).toJSONString(), MainTopActivityBean.class);
                    activityBean.setDelayMillis(++i * 3000);
                    beanList.add(activityBean);
                }
                getView().handledActivityButton(beanList, false);

                JSONArray secondMenus = jsonObject.getJSONArray("second_menus");
                // When second_menus is missing or empty, handlerSubMenu is not called and the sub
                // menu view keeps whatever it held.
                if (secondMenus != null && secondMenus.size() > 0) {
                    ArrayList<SubMenuBean> beans = new ArrayList<>();
                    for (int i = 0, size = secondMenus.size(); i < size; i++) {
                        beans.add(new SubMenuBean(secondMenus.getJSONObject(i)));
                    }
                    getView().handlerSubMenu(beans);
                }
                return false;
            }
        });
    }

    public void httpRequestActivityButton() {
        // Same endpoint as httpRequestMenus, but only the navs are read, and they are passed with
        // isAutoRefresh set to true so the view replaces its buttons instead of binding them.
        doGet("circleV3/main.html?do=topV2", "circleV3/main.html?do=topV2", null, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String successInfo, ReponseResultBean reponseResultBean) {
                JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                if (jsonObject == null) {
                    return false;
                }
                List<MainTopActivityBean> beanList = new ArrayList<>();
                JSONArray navs = jsonObject.getJSONArray("navs");
                for (int i = 0; navs != null && i < navs.size(); ) {
                    MainTopActivityBean activityBean = JSON.parseObject(navs.getJSONObject(i).toJSONString(), MainTopActivityBean.class);
                    activityBean.setDelayMillis(++i * 3000);
                    beanList.add(activityBean);
                }
                getView().handledActivityButton(beanList, true);
                return false;
            }
        });
    }

}
