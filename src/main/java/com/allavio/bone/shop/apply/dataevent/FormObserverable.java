/*
 * Keeps one Observer per string key plus a map of pending values, and delivers each value to the
 * observer registered under the same key. setData() stores a value and at once notifies that key's
 * observer, which then drops the pending entry. The no-argument notifyObserver() sends every
 * observer its pending value, or null when it has none, and then clears all pending values.
 */
package com.allavio.bone.shop.apply.dataevent;

import java.util.HashMap;
import java.util.Set;

public class FormObserverable implements Observerable {
    private HashMap<String, Observer> list;
    private HashMap<String, Object> updateDataMap;

    public FormObserverable(){
        list = new HashMap<>();
        updateDataMap = new HashMap<>();
    }

    @Override
    public void registerObserver(String key, Observer o) {
        // Registering a key again replaces the observer stored for it.
        list.put(key, o);
    }

    @Override
    public void removeObserver(String key, Observer observer) {
        if(list.isEmpty()){
            return;
        }
        if(!list.containsKey(key)){

            return;
        }
        list.remove(key);
    }

    @Override
    public void notifyObserver() {
        if(list.size() == 0){
            return;
        }
        Set<String> keys = list.keySet();
        for(String key : keys){
            Observer observer = list.get(key);
            observer.notifyFormData(key, updateDataMap.get(key));
        }
        updateDataMap.clear();
    }

    @Override
    public void notifyObserver(String updateKey) {
        if(list.isEmpty()){
            return;
        }
        if(!list.containsKey(updateKey)){
            return;
        }
        //获取指定的Observer对象
        Observer observer = list.get(updateKey);
        // A value set for a key with no observer is not removed here and stays pending until a
        // full notify or onDestroy().
        observer.notifyFormData(updateKey, updateDataMap.get(updateKey));
        if(updateDataMap.containsKey(updateKey)){
            updateDataMap.remove(updateKey);
        }
    }

    /**
     * 设置更新内容
     * @param key
     * @param t
     */
    public void setData(String key, Object t){
        updateDataMap.put(key, t);
        //更新
        notifyObserver(key);
    }

    public void onDestroy(){
        updateDataMap.clear();
        list.clear();
    }
}
