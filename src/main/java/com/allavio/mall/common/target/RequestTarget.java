/*
 * Runs a jump described by an EpetTargetBean: any mode other than "operate_request" is handed to
 * the bean's own go method, while that mode is turned into an HTTP call built from the bean's
 * parameters. A caller fills a Builder with the bean and an optional TargetRequestCallBack, calls
 * build, then request. RequestTarget keeps the Builder itself and reads both values only when
 * request runs. The HTTP callback passes success and error on to the TargetRequestCallBack when
 * one was set.
 */
package com.allavio.mall.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class RequestTarget {

    /**
     * Kept by reference, so setters called on the same Builder after build still change what
     * request sees.
     */
    private final Builder mBuilder;
    private RequestTarget(Builder mBuilder) {
        this.mBuilder = mBuilder;
    }

    public void request(Context context){
        EpetTargetBean targetBean = mBuilder.getTargetBean();
        // A missing bean ends the call with no request sent and no callback fired.
        if(targetBean == null){
            return;
        }
        String mode = targetBean.getMode();
        // The comparison is against the literal, so a null mode also takes the go branch.
        if(!"operate_request".equals(mode)){
            targetBean.go(context);
        }else {
            com.alibaba.fastjson.JSONObject params = targetBean.getParam();
            // The request description is nested: getParam returns an object whose "url" and
            // "method" sit beside a further "param" object holding the HTTP parameters.
            com.alibaba.fastjson.JSONObject param = params.getJSONObject("param");
            Set<String> keySet = param.keySet();
            // Copying into a TreeMap sorts the parameters by key, e.g. {"size":2,"id":7} is sent
            // as id=7 then size=2; an empty inner object yields an empty map.
            TreeMap<String,Object> _param = new TreeMap<>();
            if(!(keySet == null || keySet.isEmpty())){
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    _param.put(key,param.get(key));
                }
            }
            String url = params.getString("url");
            String method = params.getString("method");
            // Read here so the anonymous callback below can capture it; it may be null.
            TargetRequestCallBack requestCallBack = mBuilder.getRequestCallBack();
            HttpRequest.Builder herBuilder = new HttpRequest.Builder(null)
                    .setHttpCallBack(new HttpRequestCallBack() {
                        @Override
                        public boolean onSuccess(String message, ReponseResultBean reponseResultBean) {
                            // onSuccess returns false whether or not a callback is set.
                            if(requestCallBack == null){
                                return false;
                            }
                            requestCallBack.onSuccessCallBack(message, reponseResultBean);
                            return false;
                        }

                        @Override
                        public boolean onError(String message, ReponseResultBean reponseResultBean) {
                            // With no callback onError returns false; otherwise it returns
                            // whatever the base HttpRequestCallBack.onError returns.
                            if(requestCallBack == null){
                                return false;
                            }
                            requestCallBack.onErrorCallBack(message, reponseResultBean);
                            return super.onError(message, reponseResultBean);
                        }
                    })
                    .setParameters(_param)
                    .setUrl(url);
            HttpRequest httpRequest = herBuilder.builder();
            // Only the exact lowercase strings "post" and "get" send anything; any other method,
            // such as "POST" or null, builds the request and stops there.
            if("post".equals(method)){
                httpRequest.httpPost();
            }else if("get".equals(method)){
                httpRequest.httpGet();
            }
        }
    }

    /**
     * Both fields start null; only the bean matters for request to do anything, and a null
     * callback just means results are not passed on.
     */
    public static class Builder{
        private EpetTargetBean targetBean;
        private TargetRequestCallBack requestCallBack;

        public Builder setTargetBean(EpetTargetBean targetBean){
            this.targetBean = targetBean;
            return this;
        }

        public EpetTargetBean getTargetBean(){
            return targetBean;
        }

        public Builder setRequestCallBack(TargetRequestCallBack requestCallBack){
            this.requestCallBack = requestCallBack;
            return this;
        }

        public TargetRequestCallBack getRequestCallBack(){
            return requestCallBack;
        }

        public RequestTarget build(){
            return new RequestTarget(this);
        }
    }

    /**
     * Called from the HTTP callbacks built in request: success goes to onSuccessCallBack and error
     * to onErrorCallBack.
     */
    public interface TargetRequestCallBack{
        void onSuccessCallBack(String message, ReponseResultBean reponseResultBean);

        void onErrorCallBack(String message, ReponseResultBean reponseResultBean);
    }
}
