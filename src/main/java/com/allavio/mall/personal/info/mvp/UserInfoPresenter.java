/*
 * Fetches and updates the logged-in member's profile and runs the two WeChat OAuth requests for a
 * view implementing IUserInfoContract.View. Profile calls show loading in onStart, dismiss it in
 * onComplete and report through the view's callbacks. The WeChat calls report both success and
 * failure through the view's handler methods. getUserInfo caches the parsed bean for
 * getUserInfoBean, and addParam fills a shared map that httpPostEditUserInfo later posts in one
 * request.
 */
package com.allavio.mall.personal.info.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.personal.info.bean.UserInfoBean;
import com.allavio.third.auth.WechatUserInfo;

import java.util.ArrayList;
import java.util.TreeMap;

public class UserInfoPresenter extends BaseEpetPresenter<IUserInfoContract.View> {
    /**
     * Serves as both request tag and relative URL for single-field edits; UserSignatureActivity
     * posts to it directly with item=signature.
     */
    public static final String REQUEST_URL_TAG = "member/mydata.html?do=modify";
    /**
     * 请求参数
     */
    TreeMap<String, Object> parameter = new TreeMap<>();
    /**
     * Set by each successful getUserInfo; stays null before that or when the response has no
     * mydata that maps to a bean.
     */
    UserInfoBean userInfoBean;

    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        // Tag and URL are the same path, and no parameters are sent.
        doGet("member/mydata.html", "member/mydata.html", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                JSONObject object = JSON.parseObject(data.getData());
                // mydata is read twice: once mapped to UserInfoBean, and once as raw JSON to build
                // the pet experience options.
                userInfoBean = JSON.parseObject(object.getString("mydata"), UserInfoBean.class);
                // If mydata doesn't map to a bean, the view gets no callback; loading is still
                // dismissed by onComplete.
                if (userInfoBean != null) {
                    JSONArray array = object.getJSONObject("mydata")
                            .getJSONArray("pet_exp_select");
                    // When the array is absent or empty, setPetExpSelectBeans isn't called.
                    if (array != null && array.size() > 0) {
                        ArrayList<PetExpSelectBean> list = new ArrayList<>();
                        int size = array.size();
                        for (int index = 0; index < size; index++) {
                            PetExpSelectBean bean = new PetExpSelectBean(array.getJSONObject(index));
                            // Marks the option whose value equals the user's pet_exp; for example,
                            // pet_exp "b" checks the option with value "b".
                            if (bean.getValue().equals(userInfoBean.getPet_exp())) {
                                bean.setChecked(1);
                            }
                            list.add(bean);
                        }
                        userInfoBean.setPetExpSelectBeans(list);
                    }
                    getView().getUserInfoCallBack(userInfoBean);
                }
                return false;
            }
        });
    }

    /**
     * 修改用户资料
     *
     * @param key   字段名字
     * @param value 字段对应的值
     */
    public void setUserInfo(String key, String value) {
        // A fresh local map, separate from the shared parameter field, so each call sends only
        // item plus this one field: setUserInfo("nickname", "Tom") posts item=nickname and
        // nickname=Tom.
        TreeMap<String, Object> parameter = new TreeMap<>();
        parameter.put("item", key);
        parameter.put(key, value);
        doPost(REQUEST_URL_TAG, REQUEST_URL_TAG, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                getView().editUserInfoCallBack();
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }


    public UserInfoBean getUserInfoBean() {
        if (userInfoBean != null) {
            return userInfoBean;
        }
        // Callers never get null; the empty bean returned here isn't cached.
        return new UserInfoBean();
    }

    public void httpPostEditUserInfo() {
        // Posts everything gathered by addParam to the update endpoint. The map isn't cleared
        // afterwards, so keys from earlier addParam calls are sent again on later posts.
        doPost("member/mydata.html?do=update", "member/mydata.html?do=update", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                getView().editUserInfoCallBack();
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * get 获取 微信 AccessToken
     *
     * @param code 授权 code
     */
    public void getWeChatAccessToken(String code) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        params.put("requestWechat", "weChat");
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        String result = data.getData();
                        // An empty body reaches neither handler branch, so the view hears nothing.
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject object = JSON.parseObject(result);
                            // fastjson's getIntValue yields 0 for a missing errcode, so a response
                            // without that key counts as success.
                            if (object.getIntValue("errcode") == 0) {
                                getView().handlerWechatAccessToken(object.getString("access_token"),
                                        object.getString("openid"), true);
                            } else {
                                getView().handlerWechatAccessToken(object.getString("errmsg"), "", false);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean data) {
                        // Reports a fixed failure message with an empty openId, then leaves the
                        // rest to the base error handling.
                        getView().handlerWechatAccessToken("获取AccessToken失败", "", false);
                        return super.onError(url, data);
                    }
                })
                .setRequestTag("sns/oauth2/access_token").setParameters(params)
                .setParse(false)
                .setUrl("sns/oauth2/access_token")
                .builder()
                .httpGet();
    }


    /**
     * 请求微信的用户信息
     *
     * @param openId      openid
     * @param accessToken accessToken
     */
    public void getWeChatUserInfo(String openId, String accessToken) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("openid", openId);
        params.put("access_token", accessToken);
        params.put("lang", "zh_CN");
        params.put("requestWechat", "weChat");
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        String result = data.getData();
                        // Unlike the token request, an empty body here is reported as a failure
                        // with a null user.
                        if (!TextUtils.isEmpty(result)) {
                            WechatUserInfo userInfo = JSON.parseObject(result, WechatUserInfo.class);
                            getView().handlerWechatUserInfo(userInfo, true);
                        } else {
                            getView().handlerWechatUserInfo(null, false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean data) {
                        getView().handlerWechatUserInfo(null, false);
                        return super.onError(url, data);
                    }
                })
                .setRequestTag("sns/userinfo").setParameters(params).setParse(false)
                .setUrl("sns/userinfo")
                .builder().httpGet();
    }

    /**
     * 添加参数
     * @param key   参数名
     * @param value 参数值
     */
    public void addParam(String key, Object value) {
        // Keys accumulate in the shared map until httpPostEditUserInfo sends them; putting the
        // same key again replaces its value.
        this.parameter.put(key,value);
    }
}
