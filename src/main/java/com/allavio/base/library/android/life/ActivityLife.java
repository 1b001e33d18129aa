/*
 * Records one activity's lifecycle stage as an ordered number, together with a map of named
 * parameters for that stage. Stage codes rise along the lifecycle, from create at 2 to destroy at
 * 12, so the checks can compare them numerically.
 */
package com.allavio.base.library.android.life;

import java.util.HashMap;

/**
 * <p>Activity的状态类</p>
 */
public class ActivityLife {
    public static final int LIFE_ON_CREATE = 2;
    public static final int LIFE_ON_START = 4;
    public static final int LIFE_ON_RESUME = 6;
    public static final int LIFE_ON_PAUSE = 8;
    public static final int LIFE_ON_STOP = 10;
    public static final int LIFE_ON_DESTROY = 12;

    public void setLifeStatus(int status){
        currentLifeStatus = status;
    }

    /*当前的声明周期状态*/
    public int currentLifeStatus;
    /*状态的参数信息*/
    private final HashMap<String, Object> statusParam = new HashMap<>();

    public void addParam(String key, String value){
        statusParam.put(key, value);
    }

    public void addParam(String key, Object value){
        statusParam.put(key, value);
    }

    public boolean isTop(){
        // True for create, start and resume, and also for 0 before any status has been set.
        return currentLifeStatus <= LIFE_ON_RESUME;
    }
    public boolean isLive(){
        // Pause (8) still counts as live; stop (10) and destroy (12) do not.
        return currentLifeStatus < LIFE_ON_STOP;
    }

    public int getCurrentLifeStatus(){
        return currentLifeStatus;
    }

    public Object getParamByKey(String key){
        return statusParam.get(key);
    }

    public HashMap<String, Object> getStatusParam(){
        return statusParam;
    }
}
