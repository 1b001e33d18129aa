/*
 * Builds the requests for the dung activity. Each method clears one shared parameter map, puts a
 * single key into it and sends the map to one endpoint through the inherited doPost or doGet. The
 * caller's lifecycle provider and callback are passed through unchanged.
 */
package com.allavio.mall.content.shit;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class ShitModel extends BaseModel {

    /**
     * One map is shared by all four methods; TreeMap keeps keys sorted, and clearing it at the
     * start of each method stops a key from an earlier call reaching the next request.
     */
    private final TreeMap<String,Object> mRequestMenuParam =  new TreeMap<>();

    /**
     * 生成便便
     */
    public void httpPostGenerateShit(String recordId, final LifecycleProvider context, final HttpRequestCallBack requestCallBack){
        mRequestMenuParam.clear();
        mRequestMenuParam.put("record_id", recordId);
        // The same path string is passed as both of the first two arguments.
        doPost("activity/dung/main.html?do=generateDung", "activity/dung/main.html?do=generateDung", mRequestMenuParam, context, requestCallBack);
    }

    /**
     * 捡便便
     */
    public void httpPostPickUpShit(String id, final LifecycleProvider context, final HttpRequestCallBack requestCallBack){
        mRequestMenuParam.clear();
        mRequestMenuParam.put("id", id);
        doPost("activity/dung/main.html?do=dungPick", "activity/dung/main.html?do=dungPick", mRequestMenuParam, context, requestCallBack);
    }

    /**
     * 请求垃圾场数据
     */
    public void httpRequestPersonHomeTrashData(String uid, final LifecycleProvider context, final HttpRequestCallBack requestCallBack){
        mRequestMenuParam.clear();
        mRequestMenuParam.put("uid", uid);
        // The only request here sent with doGet rather than doPost.
        doGet("activity/dung/trash.html", "activity/dung/trash.html", mRequestMenuParam, context, requestCallBack);
    }

    public void httpPostPersonHomeGenerateShit(String uid, final  LifecycleProvider context, final HttpRequestCallBack requestCallBack){
        mRequestMenuParam.clear();
        mRequestMenuParam.put("uid", uid);
        doPost("activity/dung/trash.html?do=GenerateDung", "activity/dung/trash.html?do=GenerateDung", mRequestMenuParam, context, requestCallBack);
    }

}
