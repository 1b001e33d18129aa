/*
 * Loads card information for one pet. setPid stores the id among the request parameters, then
 * initShareData sends a GET and shows loading at start, hiding it on completion. On success the
 * response data is parsed into the shared mainBean, which is passed to the view.
 */
package com.allavio.mall.pet.other.mvp.presenter;

import android.text.TextUtils;

import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.pet.other.bean.CredentialsMainBean;
import com.allavio.mall.pet.other.mvp.contract.ICredentialsView;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CredentialsPresenter extends BaseEpetPresenter<ICredentialsView> {

    /**
     * Sent as the request parameters; a TreeMap keeps the keys sorted.
     */
    private TreeMap<String, Object> mFollowAuthParam = new TreeMap<>();


    /**
     * One bean serves every request, so a repeated load parses over the values left by the
     * previous one.
     */
    public final CredentialsMainBean mainBean = new CredentialsMainBean(0);



    public void setPid(String pid) {
        // A null or empty id is ignored, so the request keeps any earlier pid or goes out without
        // one.
        if (!TextUtils.isEmpty(pid)) {
            mFollowAuthParam.put("pid", pid);
        }
    }


    public void initShareData() {
        // The view must be attached here, since getView is called right away for the lifecycle.
        doGet("circleV3/user.html?do=CardInfo", "circleV3/user.html?do=CardInfo", mFollowAuthParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String method) {
                super.onStart(method);
                getView().showLoading();
            }

            @Override
            public void onComplete(String method) {
                super.onComplete(method);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String method, ReponseResultBean result) {
                try {
                    // Data that is not a JSON object raises JSONException, which is only printed,
                    // so the view gets no initDataResult call.
                    JSONObject jsonObject = new JSONObject(result.getData());
                    mainBean.parse(jsonObject);
                    getView().initDataResult(mainBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
