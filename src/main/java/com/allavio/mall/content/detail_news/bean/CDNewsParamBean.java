/*
 * Holds request parameters in a fastjson JSONObject. It starts either empty or from a parsed JSON
 * string, and it can be written back as JSON text or copied into a TreeMap.
 */
package com.allavio.mall.content.detail_news.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.TreeMap;

public class CDNewsParamBean {
    private final JSONObject params;
    public CDNewsParamBean(String json){
        params=JSON.parseObject(json);
    }
    public CDNewsParamBean(){
        params=new JSONObject();
    }
    @Override
    public String toString() {
        return params.toString();
    }

    public void put(String key,String value){
        params.put(key,value);
    }

    /**
     * Each value is written as a string and overwrites any entry with the same key. Nothing
     * happens if map is null or there are no parameters.
     */
    public void copy(TreeMap<String, Object> map) {
        if(map==null||params.isEmpty()){
            return;
        }
        Collection<String> keys=params.keySet();
        for(String key:keys){
            map.put(key,params.getString(key));
        }
    }

    public String getAid() {
        return params.getString("aid");
    }
}
