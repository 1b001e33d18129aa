/*
 * Models one group of the novice manual. parse fills the name, group id, red dot and the finished
 * and total task counts, and puts the group's tasks into task_list through JSONHelper. The open
 * flag is never read from JSON: setOpen and setAutoOpen drive it on the client, so it survives a
 * new parse.
 */
package com.allavio.bone.home.bean.novice;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手手册
 */
public class NoviceManualBean extends BaseBean {
    private String name;
    private String id;
    //任务完成数
    private String finishNum;
    //总任务数量
    private String taskNum;
    private boolean redDot;
    /**
     * Starts closed. Only the two setters change it.
     */
    private boolean isOpen = false;
    /**
     * The list is final and is returned directly by getChildItem, so callers see in place any
     * change made by a later parse.
     */
    private final List<NoviceManualItemBean> task_list = new ArrayList<>();

    public void parse(JSONObject json){
        if(null == json){
            return;
        }
        setName(json.getString("name"));
        // The id comes from the "group_id" key, not from an "id" key.
        setId(json.getString("group_id"));
        setRedDot(json.getBooleanValue("red_dot"));
        setFinishNum(json.getString("finish_num"));
        setTaskNum(json.getString("task_num"));

        // Fills the same task_list instance with NoviceManualItemBean objects built from the
        // "task_list" array.
        JSONHelper.parseArray(task_list, true, json.getJSONArray("task_list"), NoviceManualItemBean.class);
    }

    /**
     * Flips the open state and returns the new value: starting from false, the first call returns
     * true and a second call returns false.
     */
    public boolean setAutoOpen() {
        isOpen = ! isOpen;
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public List<NoviceManualItemBean> getChildItem() {
        return task_list;
    }
}
