/*
 * One task inside a novice manual group. It holds the title, description, finished flag, whether
 * to show progress, the target and current values, the buttons and the rewards. It implements
 * JSONHelper.IData, and NoviceManualBean passes this class to JSONHelper.parseArray to build its
 * task list.
 */
package com.allavio.bone.home.bean.novice;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

/**
 * 新手重地子数据
 */
public class NoviceManualItemBean extends BaseBean implements JSONHelper.IData {
    //任务标题
    private String taskTitle;
    //任务完成状态 true已完成 false 未完成
    private boolean isFinished;
    //任务描述
    private String taskDesc;
    //是否显示进度
    private boolean showProcess;
    //任务标准值
    private String taskValue;
    //当前值
    private String currentValue;
    //任务按钮
    private List<ButtonBean> buttons;
    //奖励列表
    private JSONArray rewardList;

    /**
     * Public no-argument constructor, the form used when the class is handed to
     * JSONHelper.parseArray.
     */
    public NoviceManualItemBean() {
        super();
    }

    @Override
    public void parse(JSONObject json) {
        // A null json leaves the defaults in place: both flags false, and the strings and lists
        // null.
        if(null == json){
            return;
        }
        setTaskTitle(json.getString("task_title"));
        setTaskDesc(json.getString("task_desc"));
        // getBooleanValue gives false for a missing key, so a task without "is_finished" counts as
        // unfinished, and one without "show_process" hides progress.
        setFinished(json.getBooleanValue("is_finished"));
        setShowProcess(json.getBooleanValue("show_process"));
        // The target and current values stay raw strings. Any comparison, such as current "2"
        // against target "5", has to parse them first.
        setTaskValue(json.getString("task_value"));
        setCurrentValue(json.getString("current_value"));
        // Buttons are turned into ButtonBean objects by JSONHelper, while the reward list stays an
        // unparsed JSONArray for the caller to read.
        buttons = JSONHelper.parseButtonBeans(json.getJSONArray("buttons"));
        rewardList = json.getJSONArray("reward_list");
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setShowProcess(boolean showProcess) {
        this.showProcess = showProcess;
    }

    public void setTaskValue(String taskValue) {
        this.taskValue = taskValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setButtons(List<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setRewardList(JSONArray rewardList) {
        this.rewardList = rewardList;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public boolean isShowProcess() {
        return showProcess;
    }

    public String getTaskValue() {
        return taskValue;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public JSONArray getRewardList() {
        return rewardList;
    }
}
