/*
 * Shows a SayHelloDialog on the open CampDetailActivity. The hello-word list from a target's
 * parameters is split into pages of at most three entries. When the dialog reports a sent message,
 * the CampDetailActivity found at that moment is told through onSendMessageSucceed with the tag
 * "say_hello". Nothing is shown if the parameters or the list are empty, or if no
 * CampDetailActivity is found.
 */
package com.allavio.bone.common.target;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.camp.CampDetailActivity;
import com.allavio.bone.camp.bean.setting.CampWelcomeBean;
import com.allavio.bone.widget.dialog.SayHelloDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class OperationSayHelloDialog implements ITargetOperation {
    @Override
    public void apply(Context mContext, TargetBean targetBean) {
        JSONObject mParams = targetBean.getParam();
        if (null == mParams || mParams.isEmpty()) {
            return;
        }
        List<CampWelcomeBean> welcomeBeans = new ArrayList<>();
        JSONHelper.parseArray(welcomeBeans, mParams.getJSONArray("hello_words_list"), CampWelcomeBean.class);
        if (welcomeBeans.isEmpty()) {
            return;
        }
        // 需要显示的数量
        int dataSize = welcomeBeans.size();
        // groupSize is the ceiling of dataSize / 3. For example, 7 entries give 7 / 3 = 2, plus 1
        // for the remainder, so there are 3 groups holding 3, 3 and 1 entries.
        int countInGroup = 3, groupSize;
        if (dataSize <= countInGroup) {
            groupSize = 1;
        } else {
            groupSize = dataSize / countInGroup;
            if (dataSize % countInGroup != 0) {
                groupSize++;
            }
        }
        final List<List<CampWelcomeBean>> targetList = new ArrayList<>(groupSize);
        if (groupSize == 1) {
            // With three or fewer entries, the parsed list itself is used as the single page.
            targetList.add(welcomeBeans);
        } else {
            for (int i = 0; i < groupSize; i++) {
                List<CampWelcomeBean> item = new ArrayList<>();
                int dataIndex = i * countInGroup;
                for (int j = 0; j < countInGroup; j++) {
                    int indexItem = dataIndex + j;
                    // This bound check trims the last group, so only the final page can hold fewer
                    // than three entries.
                    if (indexItem < dataSize) {
                        item.add(welcomeBeans.get(indexItem));
                    }
                }
                targetList.add(item);
            }
        }
        // The list is built before this lookup, so the parsing still happens when no
        // CampDetailActivity is found.
        Activity activity = AppManager.newInstance().findActivityByClassName("CampDetailActivity");
        if(!(activity instanceof CampDetailActivity)){
            return;
        }
        SayHelloDialog sayHelloDialog = new SayHelloDialog(activity);
        sayHelloDialog.bindData(targetList, mParams.getString("camp_id"));
        sayHelloDialog.setOnMessageSendListener(message -> {
            // The activity is looked up again at send time, so the message reaches whichever
            // CampDetailActivity exists then, and it is skipped if there is none.
            Activity campDetailActivity = AppManager.newInstance().findActivityByClassName("CampDetailActivity");
            if(campDetailActivity instanceof CampDetailActivity){
                ((CampDetailActivity) campDetailActivity).onSendMessageSucceed(message ,"say_hello");
            }
        });
        sayHelloDialog.show();
    }
}
