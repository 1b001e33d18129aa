/*
 * Shows a server-driven alert after the inherited toast. The action's data is parsed as a JSON
 * object, and its "buttons" array decides the dialog shape. No buttons gives a plain message
 * dialog, one button gives a single-button dialog, and two or more give a confirm dialog. Each
 * button's target string, when non-empty, becomes an EpetTargetBean and is opened from the current
 * activity.
 */
package com.allavio.mall.common.network.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.network.bean.ActionBean;
import com.allavio.mall.common.network.bean.ActionButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;

import java.util.List;

public class AlertOperation extends ToastOperation {
    @Override
    public void apply(ActionBean action) {
        // Runs the toast first, so a non-empty msg is shown before any dialog appears.
        super.apply(action);
        String data = action.getData();
        if (data != null) {
            JSONObject jsonObject = JSON.parseObject(data);
            // A missing "buttons" key yields a null list, which is handled the same way as an
            // empty one below.
            List<ActionButtonBean> buttonBeans = JSON.parseArray(jsonObject.getString("buttons"), ActionButtonBean.class);
            if (buttonBeans != null && !buttonBeans.isEmpty()) {
                if (buttonBeans.size() == 1) {
                    createDialogSingleButton(action, buttonBeans);
                } else {
                    createDialogMutilButton(action, buttonBeans);
                }
            } else {
                // With no buttons but an "experience" key present, nothing beyond the toast is
                // shown.
                if (!jsonObject.containsKey("experience")) {
                    EpetDialog.showMessageDialog(AppManager.newInstance().currentActivity(), action.getTitle(), action.getMsg(), action.getSubtitle(), null);
                }
            }
        }
    }

    /**
     * 创建单按钮的弹框
     * @param action 生成的源数据
     * @param buttonBeans 按钮信息
     */
    private void createDialogSingleButton(ActionBean action, List<ActionButtonBean> buttonBeans) {
        ActionButtonBean buttonBean = buttonBeans.get(0);
        String title = action.getTitle();
        // An empty title falls back to a fixed default string. The click handler opens the
        // button's target only when one is set.
        EpetDialog.showMessageDialog(AppManager.newInstance().currentActivity(), TextUtils.isEmpty(title)?"提示":title, action.getMsg(), action.getSubtitle(), buttonBean.getText(), (dialogBuilderInterface, view) -> {
            String target = buttonBean.getTarget();
            if(!TextUtils.isEmpty(target)){
                EpetTargetBean targetBean = new EpetTargetBean(target);
                targetBean.go(AppManager.newInstance().currentActivity());
            }
            return true;
        });
    }

    /**
     * 创建多按钮的
     * @param action 生成的源数据
     * @param buttonBeans 按钮信息
     */
    private void createDialogMutilButton(ActionBean action, List<ActionButtonBean> buttonBeans){
        // Only the first two entries are read: index 0 binds to the cancel callback and index 1 to
        // confirm, so with three buttons the third is ignored. The action title is not passed to
        // this dialog.
        final ActionButtonBean cancelButton = buttonBeans.get(0);
        final ActionButtonBean confirmButton = buttonBeans.get(1);
        EpetDialog.showConfirmDialogIcon(AppManager.newInstance().currentActivity(), action.getMsg(), action.getSubtitle(), (dialogBuilderInterface, view) -> operation(confirmButton), (dialogBuilderInterface, view) -> operation(cancelButton));
    }

    /**
     * 按钮相应事件操作
     * @param buttonBean 按钮的基本内容
     * @return true，不再继续操作按钮
     */
    private boolean operation(ActionButtonBean buttonBean) {
        // Shared by both callbacks of the confirm dialog. A button with an empty target does
        // nothing except return true.
        String target = buttonBean.getTarget();
        if(!TextUtils.isEmpty(target)){
            EpetTargetBean targetBean = new EpetTargetBean(target);
            targetBean.go(AppManager.newInstance().currentActivity());
        }
        return true;
    }
}
