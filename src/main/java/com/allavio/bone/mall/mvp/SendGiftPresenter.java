/*
 * Searches members by keyword and reports the first match's nickname and avatar to the view. A
 * failed request, an empty response or an empty list clears the view's user info instead. Its
 * parameter map is kept between searches.
 */
package com.allavio.bone.mall.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

public class SendGiftPresenter extends BaseEpetPresenter<ISendGiftView> {
    private final TreeMap<String,Object> mSearchParam = new TreeMap<>();

    public void httpSearchByKeyWord(String keyword) {
        // Both keys are overwritten on each search, so every request asks for page 1 of the latest
        // keyword.
        mSearchParam.put("keyword",keyword);
        mSearchParam.put("page","1");
        doGet("member/relation.html?do=searchMember", "member/relation.html?do=searchMember", mSearchParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onError(String errorMsg, ReponseResultBean result) {
                getView().clearUserInfo();
                return super.onError(errorMsg, result);
            }

            @Override
            public boolean onSuccess(String successMsg, ReponseResultBean result) {
                JSONObject resultJson  = JSON.parseObject(result.getData());
                // A null or empty object means no member was found.
                if(resultJson == null || resultJson.isEmpty()){
                    //没有找到目标用户
                    getView().clearUserInfo();
                    return false;
                }
                JSONArray array = resultJson.getJSONArray("list");
                // A missing "list" array is treated like an empty one.
                final int size = array == null ? 0 : array.size();
                if(size > 0){
                    //直接取出第0个数据
                    JSONObject itemJson = array.getJSONObject(0);
                    // The avatar comes from the nested "avatar" object, and the nickname is passed
                    // along with it.
                    ImageBean avatar =  new ImageBean().parserJson4(itemJson.getJSONObject("avatar"));
                    getView().queryUserInfoByPhone(itemJson.getString("nickname"),avatar);
                }else{
                    getView().clearUserInfo();
                }
                return false;
            }
        });
    }
    /**
     * Nothing is released; the search map stays as it was.
     */
    @Override
    public void destroy() {

    }
}
