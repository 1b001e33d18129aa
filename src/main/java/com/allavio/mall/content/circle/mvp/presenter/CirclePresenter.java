/*
 * Loads the data for the circle home page and its swipeable pages. httpRequestMenus fetches the
 * top menu list, keeps it in menuBeans and passes it to the view; getIndexByType then maps a type
 * tag to a tab index in that list. httpRequestCircleTopBottomMenu separately fetches the top walk
 * bar and the bottom menu, and hands both to the view; either can be null.
 */
package com.allavio.mall.content.circle.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.bean.BottomMenuBean;
import com.allavio.mall.content.circle.bean.CircleTopWalkBarBean;
import com.allavio.mall.content.circle.mvp.contract.ICircleGroupContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:这是圈子的ViewPager的页面的 Presenter
 */
public class CirclePresenter extends BaseEpetPresenter<ICircleGroupContract.IPetCircleView> {

    /**
     * Stays empty until httpRequestMenus succeeds with a menu, so getIndexByType returns -1 before
     * that.
     */
    private final List<MenuBean> menuBeans = new ArrayList<>();


    /**
     * Returns the first matching index: with menu types hot, near, follow, the tag near gives 1; a
     * null or empty tag or no match gives -1.
     */
    public final int getIndexByType(String urlTag){
        if (TextUtils.isEmpty(urlTag)){
            return -1;
        }
        if (menuBeans.isEmpty()){
            return -1;
        }
        for (int i = 0; i < menuBeans.size(); i++) {
            if (urlTag.equals(menuBeans.get(i).getType())){
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取圈子顶部菜单
     */
    public void httpRequestMenus() {
        doGet("circleV3/main.html?do=top","circleV3/main.html?do=top", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                com.alibaba.fastjson.JSONObject dataObj = JSON.parseObject(bean.getData());
                if (dataObj.containsKey("menu")){//菜单
                    List<MenuBean> arrayToList = JSON.parseArray(dataObj.getString("menu"), MenuBean.class);
                    // The list is replaced only when a menu was parsed; otherwise the earlier menu
                    // stays and is still sent to the view.
                    if (arrayToList != null){
                        menuBeans.clear();
                        menuBeans.addAll(arrayToList);
                    }
                }

                // The view gets menuBeans itself, so a later successful request clears and refills
                // the list it holds.
                getView().handledTopMenuView(menuBeans);
                return false;
            }
        });
    }

    /**
     * 获取圈子头部和底部的 顶部和底部的数据
     */
    public void httpRequestCircleTopBottomMenu(){
        doGet("circleV3/main.html?do=topV3","circleV3/main.html?do=topV3",
                null, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {
                        JSONObject dataObj = JSON.parseObject(bean.getData());
                        CircleTopWalkBarBean circleBean = null;
                        String workdogStr = dataObj.getString("workdog");
                        // A missing, empty or {} workdog, or such a data value inside it, leaves
                        // circleBean null; for example workdog {"data":{}} gives null.
                        if (!TextUtils.isEmpty(workdogStr) && !"{}".equals(workdogStr)){
                            String dataStr = dataObj.getJSONObject("workdog").getString("data");
                            if (!TextUtils.isEmpty(dataStr) && !"{}".equals(dataStr)){
                                circleBean = JSON.parseObject(dataStr, CircleTopWalkBarBean.class);
                            }
                        }
                        // If menu is absent, getString gives null and fastjson parses null text to
                        // null, so bottomMenuBean can also be null.
                        BottomMenuBean bottomMenuBean = JSON.parseObject(dataObj.getString("menu"), BottomMenuBean.class);
                        getView().handleTopBarBottomMenu(circleBean, bottomMenuBean);
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
