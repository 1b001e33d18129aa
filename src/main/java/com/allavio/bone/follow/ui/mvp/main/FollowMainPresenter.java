/*
 * Fetches the top menu data and hands it, together with the caller's type tag, to an
 * IFollowMainView. The single menuBean instance is refilled in place and exposed publicly, and
 * loadMenuData records that a response has been handled.
 */
package com.allavio.bone.follow.ui.mvp.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.follow.ui.bean.FollowMenuBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

public class FollowMainPresenter extends BaseEpetPresenter<IFollowMainView> {
    /**
     * Becomes true only after a successful response has been delivered to the view; nothing here
     * resets it.
     */
    public boolean loadMenuData = false;
    public final FollowMenuBean menuBean = new FollowMenuBean();


    /**
     * 获取顶部菜单数据
     * @param type 当前的加载方式。是置顶还是正常的菜单加载
     */
    public void httpGetMenuData(final String type){
        doGet("member/relation.html?do=top", "member/relation.html?do=top", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                final JSONObject jsonObject = JSON.parseObject(bean.getData());
                // A null or empty payload leaves menuBean with its previous contents, yet the view
                // is still notified with it.
                if(jsonObject != null && !jsonObject.isEmpty()){
                    menuBean.parse(jsonObject);
                }
                getView().handledMenuDataResult(menuBean, type);
                loadMenuData = true;
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }

}
