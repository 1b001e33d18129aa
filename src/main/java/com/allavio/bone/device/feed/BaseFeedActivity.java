/*
 * Shared base for feeder screens. It reports product type 1, uses the common loading dialog and
 * intercepts two device messages. handledDeviceMessage reads the message target's mode. An
 * out-food-finished message calls refreshPage with the target's params, and a call-pet result
 * shows a toast. Any other mode, or a message without a target, returns false so the caller can
 * handle it.
 */
package com.allavio.bone.device.feed;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.activity.BaseDeviceUIActivity;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.bean.BaseMessageBean;
import com.allavio.bone.device.common.DeviceConstants;
import com.allavio.bone.device.feed.interfase.IDeviceLoadingDialog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetToast;

public abstract class BaseFeedActivity extends BaseDeviceUIActivity{
    @Override
    protected int productType() {
        return 1;
    }

    @Override
    protected IDeviceLoadingDialog createLoadDialog(BaseLoadingBean bean) {
        return createCommonLoadingDialog(bean);
    }

    /**
     * Empty hook that subclasses can override.
     */
    protected void applyCallPet() {
    }

    @Override
    protected boolean handledDeviceMessage(BaseMessageBean messageBean) {
        EpetTargetBean mTargetBean = messageBean.getTargetBean();
        if(null == mTargetBean){
            return false;
        }
        final String mode = mTargetBean.getMode();
        boolean isHandled = false;
        if(DeviceConstants.TARGET_FEEDER_OUT_FOOD_FINISHED.equals(mode)){
            refreshPage(mTargetBean.getParam());
            isHandled = true;
        }else if(DeviceConstants.TARGET_FEEDER_CALL_PET_RESULT.equals(mode)){
            receiveCallPetResult(mTargetBean.getParam());
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * 收到呼叫宠物的结果
     * @param data 结果参数
     */
    private void receiveCallPetResult(JSONObject data) {
        // Null or empty result data shows no toast at all.
        if(JSONHelper.isEmpty(data)){
            return;
        }
        int code = data.getIntValue("code");
        // Only code 200 counts as success; fastjson's getIntValue reads a missing code as 0, which
        // shows the failure text.
        EpetToast.getInstance().show(200 == code ? "呼叫成功" : "呼叫失败");

    }
}
