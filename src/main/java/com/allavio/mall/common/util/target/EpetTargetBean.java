/*
 * Holds a navigation target as raw JSON text (originalJson) plus its "mode" value, and dispatches
 * it. Constructors and the parse overloads accept a string, a fastjson object or an org.json
 * object, and they store data only when a "mode" key exists. go() looks up a strategy for the mode
 * through TargetFactory. When it gets OperationEmpty, it routes straight through EpetRouter.goPage
 * with parameters flattened from the "param" field. The getters and add methods re-parse
 * originalJson on each call, so that text is the single source of data. mode is kept apart and is
 * not changed by setJsonObject.
 */
package com.allavio.mall.common.util.target;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.target.TargetFactory;
import com.allavio.mall.common.target.operation.OperationEmpty;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;
import java.util.Set;

/**
 * 跳转工具
 * 用于统一的参数类型
 * 内部使用
 * 根据路由转换的对象中进行转换
 */
public class EpetTargetBean {
    /**
     * 路由属性
     */
    private String mode;
    /**
     * 原始数据
     */
    private String originalJson;

    /**
     * Listener handed to the TargetBean in go() when the caller passes none; it may stay null.
     */
    private TargetCallBackListener mTargetCallBackListener;


    /**
     * The raw string is kept even if parsing throws or has no "mode". In that case mode stays
     * null, so isEmpty() is true and go() does nothing.
     */
    public EpetTargetBean(String json) {
        this.originalJson=json;
        if(!TextUtils.isEmpty(json)){
            try {
                parse(JSON.parseObject(json));
            } catch (Exception e) {
            }
        }

    }

    /**
     * A null object or one without "mode" leaves both fields null here, because parse returns
     * early.
     */
    public EpetTargetBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public EpetTargetBean(org.json.JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * 进行数据类型转换，主要是解析属性
     */
    public void parse(JSONObject jsonObject){
        if(null == jsonObject){
            return;
        }
        // Without "mode" nothing is stored, not even the JSON text.
        if(!jsonObject.containsKey("mode")){

            return;
        }
        // The stored text is re-serialized, so its spacing or key order may differ from the
        // caller's input.
        originalJson=jsonObject.toJSONString();
        setMode(jsonObject.getString("mode"));
    }

    public void parse(org.json.JSONObject jsonObject){
        if(null == jsonObject){
            return;
        }
        if(!jsonObject.has("mode")){
            return;
        }
        originalJson=jsonObject.toString();
        setMode(jsonObject.optString("mode"));
    }

    /**
     * 执行路由选择跳转
     *
     * @param context
     */
    public void go(Context context) {
         // A request code of -1 means "no request code" throughout the go overloads.
         go(context, -1, null);
    }

    public void go(Context context,int requestCode) {
        go(context, requestCode, null);
    }

    public void go(Context context, TargetCallBackListener targetCallBackListener) {
        go(context, -1, targetCallBackListener);
    }

    public void go(Context context, int requestCode, TargetCallBackListener targetCallBackListener) {
        MLog.dLong("执行Target=" + originalJson);
        // This is the same test as isEmpty(): both mode and the JSON text are needed to navigate.
        if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(originalJson)) {
            return;
        }
        TargetBean targetBean = new TargetBean(mode);
        if (null != targetCallBackListener) {
            targetBean.setTargetCallBackListener(targetCallBackListener);
        } else {
            // Falls back to the listener set on this bean, which may also be null.
            targetBean.setTargetCallBackListener(getTargetCallBackListener());
        }
        // The strategy gets a freshly parsed object, so changes it makes do not touch
        // originalJson.
        targetBean.setObject(JSON.parseObject(originalJson));
        ITargetOperation targetOperation = TargetFactory.getOperation(mode);
        //如果未找到对应策略，直接跳转路由，使用原始数据跳转
        if (targetOperation instanceof OperationEmpty) {
            MLog.d("仓库中未找到对应策略，执行路由直跳=" + mode);
            JSONObject targetJSON = targetBean.getObject();
            try {
                // param may be an object, a string, some other type or absent; each case is
                // handled below.
                Object param = targetJSON.get("param");
                String sensor = targetJSON.getString("sensor");
                // Example: {"mode":"m","param":{"id":5},"sensor":"s"} gives the map {id:"5",
                // target_mode:"m", sensor:"s"}. Each value is turned into text by getString, so
                // nested objects are passed as JSON text.
                if (param instanceof JSONObject) {
                    JSONObject paramJSONObject = (JSONObject) param;
                    Set<String> paramKeySet = paramJSONObject.keySet();
                    HashMap<String, String> paramMap = new HashMap<>(paramJSONObject.size());
                    for (String paramKey : paramKeySet) {
                        paramMap.put(paramKey, paramJSONObject.getString(paramKey));
                    }
                    // These two keys are put last, so they overwrite any same-named keys taken
                    // from param.
                    paramMap.put("target_mode", mode);
                    paramMap.put("sensor", sensor);
                    if (requestCode != -1) {
                        EpetRouter.goPage(context, mode, requestCode, paramMap);
                    } else {
                        EpetRouter.goPage(context, mode, paramMap);
                    }
                } else {
                    // A string param travels under the key "param". A missing, numeric or array
                    // param gives an empty map, and here neither target_mode nor sensor is added.
                    HashMap<String, String> paramMap = new HashMap<>(1);
                    if (param instanceof String) {
                        paramMap.put("param", param.toString());
                    }
                    if (requestCode != -1) {
                        EpetRouter.goPage(context, mode, requestCode, paramMap);
                    } else {
                        EpetRouter.goPage(context, mode, paramMap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MLog.d("找到策略，执行路由策略=" + mode);
            targetOperation.apply(context, targetBean);
        }
    }


    /**
     * Replaces the JSON text only; mode keeps its old value.
     */
    public void setJsonObject(String jsonObject) {
        this.originalJson = jsonObject;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        // Never returns null; a missing mode reads as "".
        return mode == null ? "" : mode;
    }

    public String getJsonObject() {
        return this.originalJson;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(mode) || TextUtils.isEmpty(originalJson);
    }

    public JSONObject getParam() {
        // Re-parses originalJson on every call; gives null when there is no "param" key.
        return JSON.parseObject(originalJson).getJSONObject("param");
    }

    public String getParamStr() {
        return JSON.parseObject(originalJson).getString("param");
    }

    public String getSensor() {
        return JSON.parseObject(originalJson).getString("sensor");
    }

    /**
     * 在param中添加一个属性
     * 如果原始的param是json形式，比如是 {"param":{},"mode":"123"}，则可以使用此方法添加数据
     * 如果原始的param是字符串形式，比如是 {"param":"123","mode":"123"}，则不回有任何操作
     *
     * @param key
     * @param value
     */
    public void addParamValue(String key, Object value) {
        if (TextUtils.isEmpty(originalJson)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(originalJson);
        // Proceeds when param is absent or its text starts with "{", that is, when it is an
        // object. For {"param":"123","mode":"x"} nothing changes.
        if (jsonObject.getString("param") == null || jsonObject.getString("param").startsWith("{")) {
            JSONObject jsonObjectParam = jsonObject.getJSONObject("param");
            if (null == jsonObjectParam) {
                jsonObjectParam = new com.alibaba.fastjson.JSONObject();
            }
            jsonObjectParam.put(key, value);
            jsonObject.put("param", jsonObjectParam);
            // The edit lives only in the re-serialized text. Later reads and go() see it because
            // they all re-parse originalJson.
            originalJson = jsonObject.toJSONString();
        }
    }

    /**
     * 在param中添加一个属性
     * 如果原始的param是json形式，比如是 {"param":{"param":{}},"mode":"123"}，则可以使用此方法添加数据
     * 如果原始的param是字符串形式，比如是 {"param":{"param":"123"},"mode":"123"}，则不回有任何操作
     *
     * @param key
     * @param value
     */
    public void addParamParamValue(String key, Object value) {
        if (TextUtils.isEmpty(originalJson)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(originalJson);
        // Only the outer param is checked here. Example: {"mode":"m","param":{}} with key "k" and
        // value 1 becomes {"mode":"m","param":{"param":{"k":1}}}.
        if (jsonObject.getString("param") == null || jsonObject.getString("param").startsWith("{")) {
            JSONObject jsonObjectParam = jsonObject.getJSONObject("param");
            if (null == jsonObjectParam) {
                jsonObjectParam = new JSONObject();
            }
            JSONObject jsonObjectParamParam = jsonObjectParam.getJSONObject("param");
            if (null == jsonObjectParamParam) {
                jsonObjectParamParam = new com.alibaba.fastjson.JSONObject();
            }
            jsonObjectParamParam.put(key, value);
            jsonObjectParam.put("param", jsonObjectParamParam);
            jsonObject.put("param", jsonObjectParam);
            originalJson = jsonObject.toJSONString();
        }
    }


    public void setTargetCallBackListener(TargetCallBackListener mTargetCallBackListener) {
        this.mTargetCallBackListener = mTargetCallBackListener;
    }

    public TargetCallBackListener getTargetCallBackListener() {
        return mTargetCallBackListener;
    }

    /**
     * This overload takes an EpetTargetBean, so it does not override Object.equals. It compares
     * the raw JSON text, so equal data written with different key order or spacing counts as
     * unequal.
     */
    public boolean equals(EpetTargetBean target) {
        return toString().equals(target.toString());
    }

    /**
     * The copy is rebuilt from the JSON text, so the callback listener is not carried over.
     */
    public EpetTargetBean copy() {
        return new EpetTargetBean(originalJson);
    }

    /**
     * Leaves both fields null; isEmpty() stays true until data is set.
     */
    public EpetTargetBean() {

    }

    @Override
    public String toString() {
        // Returns the raw JSON text, which may be null.
        return originalJson;
    }
}
