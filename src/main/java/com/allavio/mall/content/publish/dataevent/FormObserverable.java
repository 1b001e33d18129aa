/*
 * Routes form values and view events to one observer per parameter name. setData stores a value
 * and hands it straight to that name's observer, which consumes it. The other calls forward
 * view-change and failed-validation events to the same observer, and onDestroy empties both maps.
 */
package com.allavio.mall.content.publish.dataevent;

import java.util.HashMap;

/**
 * 观察者模式
 * 被观察者的实现类
 */
public class FormObserverable implements Observerable {
    /**
     * One observer per name: registering a second observer under the same name replaces the first.
     */
    private HashMap<String,Observer> list;
    /**
     * Values waiting for delivery, keyed by parameter name; notifyObserver removes each one after
     * handing it over.
     */
    private HashMap<String,Object>updateDataMap;
    public FormObserverable() {
        list = new HashMap<>();
        updateDataMap = new HashMap<>();
    }
    public void registerObserver(String paramName,Observer o) {
        list.put(paramName,o);
    }

    @Override
    public void removeObserver(String paramName, Observer o) {
        if(list.isEmpty()){
            return;
        }
        if(!list.containsKey(paramName)){
            return;
        }
        // Removes by name only; the observer argument is never compared.
        list.remove(paramName);
    }

    @Override
    public void setData(String paramName, Object object) {
        updateDataMap.put(paramName , object);
        notifyObserver(paramName);
    }

    @Override
    public void notifyViewChange(String paramName, NOTIFYCHANGE notifychange) {
        if(!list.containsKey(paramName)){
            return;
        }
        list.get(paramName).notifyViewChange(notifychange);
    }

    public  void notifyObserver(String paramName){
        if(list.isEmpty()){
            return;
        }
        if(!list.containsKey(paramName)){
            return;
        }
        // Delivers the stored value (null if none) and then drops it, so each value is delivered
        // once. With no observer for the name the method returns early and the value stays stored
        // until a later notifyObserver.
        list.get(paramName).notifyFormData(paramName,updateDataMap.get(paramName));
        if(updateDataMap.containsKey(paramName)){
            updateDataMap.remove(paramName);
        }
    }

    @Override
    public Observer findObserverByParamName(String paramName) {
        // Returns null when nothing is registered under the name.
        return list.containsKey(paramName) ?  list.get(paramName) : null;
    }

    @Override
    public void notifyCheckDataFailChange(String paramName, Object checkFailData) {
        if(list.isEmpty()){
            return;
        }
        if(!list.containsKey(paramName)){
            return;
        }
        list.get(paramName).checkDataFail(paramName,checkFailData);
    }

    public void onDestroy(){
        updateDataMap.clear();
        list.clear();
    }

}
