/*
 * Loads paged system messages and deletes system conversations. `param` is filled by the
 * `addParam` overloads and reused on every page request. Requests go through the base presenter's
 * `doGet`. `httpMessageSystemData` keeps only items whose `template_id` is 103 or 104 and builds a
 * different bean type for each. `delMessage` clears the conversation on the server, and only after
 * success removes the matching local chat user and chat content before telling the view.
 */
package com.allavio.bone.message.mvp.present;

import android.annotation.SuppressLint;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.helper.ChatHelper;
import com.sytera.android.database.helper.ChatUserHelper;
import com.allavio.bone.message.bean.system.SystemHandlerItemBean;
import com.allavio.bone.message.bean.system.SystemItemBean;
import com.allavio.bone.message.mvp.contract.IMessageSystemContract;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.network.utils.Applications;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 消息中心-系统消息
 */
public class MessageSystemPresent extends BaseEpetPresenter<IMessageSystemContract.MessageView>
       {

    /**
     * 数据请求参数对象
     */
    private final TreeMap<String, Object> param = new TreeMap<>();
    /**
     * 分页加载对象
     */
    private final PaginationBean paginationBean = new PaginationBean().simulation();

    @Override
    public void destroy() {

    }


    /**
     * Copies every entry into `param`, overwriting existing keys. A null or empty map is ignored.
     */
    public void addParam(HashMap<String, Object> customParam){
        if(null == customParam || customParam.isEmpty()) return;
        Set<String> keys = customParam.keySet();
        for(String key : keys){
            param.put(key, customParam.get(key));
        }
    }

    public void addParam(String key, String value){
        param.put(key, value);
    }


    /**
     * 请求系统消息数据
     * @param isRefresh 是否刷新（从第一页开始）
     */
    @SuppressLint("CheckResult")
    public void httpMessageSystemData(boolean isRefresh){
        // For a refresh the page is 1; otherwise it is the stored current page plus one, for
        // example 2 becomes 3.
        int page = isRefresh ? 1 : paginationBean.getCurrent() + 1;
        param.put("page", String.valueOf(page));
        param.put("pageSize", 10);

        doGet("member/notify/main.html?do=RemindList",
                "member/notify/main.html?do=RemindList",
                param,
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        // The pagination is saved even for an empty page, so the next load-more
                        // continues from it.
                        paginationBean.copy(data.getPagination());
                        JSONObject jsonObject = JSON.parseObject(data.getData());
                        // A null payload is replaced by an empty object, so the lookups below give
                        // null and the list stays empty.
                        if (null == jsonObject) jsonObject = new JSONObject();
                        jsonObject.getString("title");
                        JSONArray jsonArray = JSON.parseArray(jsonObject.getString("items"));
                        int length = null == jsonArray ? 0: jsonArray.size();
                        List<BaseBean> list = new ArrayList<>(length);
                        if (length > 0) {
                            //有数据
                            for (int i = 0; i < length; i++) {
                                JSONObject item=jsonArray.getJSONObject(i);
                                // `getIntValue` returns 0 for a missing `template_id`. Any value
                                // other than 103 or 104 drops the item from the list.
                                int template_id=item.getIntValue("template_id");
                                if(template_id==103){
                                    SystemItemBean bean = new SystemItemBean();
                                    bean.parse(item);
                                    // The template id doubles as the view type, which separates
                                    // the two bean kinds in the list.
                                    bean.setViewType(template_id);
                                    list.add(bean);
                                }else if(template_id==104){
                                    SystemHandlerItemBean bean = new SystemHandlerItemBean();
                                    bean.parse(item);
                                    bean.setViewType(template_id);
                                    list.add(bean);
                                }
                            }
                        }
                        // The view gets the shared `paginationBean` instance along with the
                        // filtered list.
                        getView().getSystemMessageList(paginationBean, list);
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        // Called after the base completion handling, whether or not parsing ran.
                        getView().getSystemMessageListComplete();
                    }
                });
    }

    /**
     * 删除对应会话的消息
     * @param type 请求标识
     * @param sessionId 会话id
     */
    @SuppressLint("CheckResult")
    public void delMessage(int type, String sessionId){
        // The caller's `type` is passed as the first argument where the other requests pass the
        // path string.
        doGet(String.valueOf(type),
              "member/notify/main.html?do=delPrivate",
             new TreeMap<String, Object>(){{
                 // A null `sessionId` is sent as the string "null".
                 put("chat_id", String.valueOf(sessionId));
                 put("all", 1);
             }}, getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        // The local chat user and chat records are deleted only after the server
                        // confirms, and before the view is notified.
                        final Application application = Applications.context();
                        //从聊天管理类中删除对应的聊天用户
                        ChatUserHelper.delete(application, sessionId);
                        //从聊天管理类中删除对应的聊天内容
                        ChatHelper.delete(application, sessionId);
                        getView().delSystemMessageResult(sessionId,true);
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean data) {
                        // On error the local records stay and the view is not notified.
                        return super.onError(url, data);
                    }
                });
    }


}
