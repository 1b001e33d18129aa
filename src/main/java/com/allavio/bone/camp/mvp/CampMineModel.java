/*
 * Network model for the camp mine page, made of three pass-through calls. oreAreaInfo reads the
 * page state with GET, while lumbering and mining send their actions with POST. Each call forwards
 * its url, tag, parameters, lifecycle and callback unchanged to the inherited helpers.
 */
package com.allavio.bone.camp.mvp;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

/**
 * @desc : 小营地的我的页面
 */
public class CampMineModel extends BaseModel implements ICampMineContract.ICampMineModel {
    @Override
    public void oreAreaInfo(String url, String what, TreeMap<String, Object> param, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doGet(url,what,param,lifecycle,callBack);
    }

    @Override
    public void lumbering(String url, String what, TreeMap<String, Object> param, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doPost(url,what,param,lifecycle,callBack);
    }

    @Override
    public void mining(String url, String what, TreeMap<String, Object> param, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doPost(url,what,param,lifecycle,callBack);
    }
}
