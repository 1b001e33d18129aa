/*
 * Adds a visible loading dialog to the device activity base: showing or hiding synchronisation
 * also opens or closes the IDeviceLoadingDialog kept in mDeviceLoadingDialog. Only one dialog is
 * kept. A new show request while it is visible rebinds that dialog instead of stacking a second
 * one. A device-offline status replaces any loading with an offline dialog, and a later
 * non-offline status closes that dialog and refreshes the page. Subclasses supply the ordinary
 * loading dialog through createLoadDialog.
 */
package com.allavio.bone.device.activity;

import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.bean.BaseMessageBean;
import com.allavio.bone.device.common.DeviceConstants;
import com.allavio.bone.device.dialog.DeviceLoadingDialog;
import com.allavio.bone.device.dialog.DeviceOffLineDialog;
import com.allavio.bone.device.feed.interfase.IDeviceLoadingDialog;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.EpetTargetBean;

public abstract class BaseDeviceUIActivity extends BaseDeviceActivity {
    /**
     * This is set to null when hideSynchronizationDataDialog dismisses the dialog, so the next
     * show builds a fresh one.
     */
    protected IDeviceLoadingDialog mDeviceLoadingDialog;
    @Override
    public void showSynchronizationDataDialog(BaseLoadingBean baseLoadingBean) {
        super.showSynchronizationDataDialog(baseLoadingBean);
        showLoadingDialog(baseLoadingBean);
    }
    protected void showLoadingDialog(BaseLoadingBean baseLoadingBean) {
        if (null != mDeviceLoadingDialog && mDeviceLoadingDialog.isShowLoading()) {
            //@note 已经在展示了Loading，则不再弹出新的Loading
            mDeviceLoadingDialog.setTitle(baseLoadingBean.getTitle());
            mDeviceLoadingDialog.bindData(baseLoadingBean);
            return;
        }
        String type = baseLoadingBean.getType();
        if(DeviceConstants.TARGET_DEVICE_OFFLINE.equals(type)){
            //弹出设备下线的loading
            mDeviceLoadingDialog = createOffLineDialog(baseLoadingBean);
        }else{
            //非下线的其它loading
            mDeviceLoadingDialog = createLoadDialog(baseLoadingBean);
        }
        // The timeout comes from the support object, so this path expects initViews to have
        // created it.
        mDeviceLoadingDialog.setTimeout(mDeviceMessageSupport.getTimeOut());
        mDeviceLoadingDialog.setTitle(baseLoadingBean.getTitle());
        mDeviceLoadingDialog.bindData(baseLoadingBean);
        MLog.d("==BaseDeviceUIActivity.showSynchronizationDataDialog:即将弹出Loading");
        mDeviceLoadingDialog.showDialog();
    }
    protected abstract IDeviceLoadingDialog createLoadDialog(BaseLoadingBean baseLoadingBean);
    protected IDeviceLoadingDialog createOffLineDialog(BaseLoadingBean baseLoadingBean) {
        return new DeviceOffLineDialog(this, mDeviceId);
    }

    /**
     * A ready-made DeviceLoadingDialog that subclasses can return from createLoadDialog.
     */
    protected IDeviceLoadingDialog createCommonLoadingDialog(BaseLoadingBean baseLoadingBean) {
        return new DeviceLoadingDialog(this);
    }

    @Override
    public void hideSynchronizationDataDialog(boolean forceHide, String messageId) {
        super.hideSynchronizationDataDialog(forceHide, messageId);
        if (null == mDeviceLoadingDialog) {
            return;
        }
        if (!mDeviceLoadingDialog.isShowLoading()) {
            MLog.d("BaseDeviceUIActivity.hideSynchronizationDataDialog：没有正在展示的Loading");
            return;
        }

        // forceHide is tested first because forced callers pass a null messageId. Without
        // forceHide, messageId must be non-null and equal the dialog's id.
        if (forceHide || messageId.equals(mDeviceLoadingDialog.getMessageId())) {
            //@note 强制隐藏或者当前Loading属于当前接收的接口的messageId，则隐藏Loading
            MLog.d("BaseDeviceUIActivity.hideSynchronizationDataDialog：关闭Loading ~ ");
            mDeviceLoadingDialog.dismissDialog();
            mDeviceLoadingDialog = null;
        }
    }
    @Override
    protected void handledDeviceConnectStatus(BaseMessageBean baseMessageBean) {
        EpetTargetBean epetTargetBean = baseMessageBean.getTargetBean();
        if(null == epetTargetBean){
            //无跳转参数
            return;
        }
        String targetMode = epetTargetBean.getMode();
        if(DeviceConstants.TARGET_DEVICE_OFFLINE.equals(targetMode)){
            //跳转模式为设备下线
            //关闭当前loading
            hideSynchronizationDataDialog(true, null);
            //更新Loading信息为下线提示
            String title = "设备下线";
            // The forced hide has just cleared mDeviceLoadingDialog, so showLoadingDialog builds a
            // new dialog, and the offline type makes it use createOffLineDialog.
            BaseLoadingBean loadingBean = new BaseLoadingBean(DeviceConstants.TARGET_DEVICE_OFFLINE);
            loadingBean.setTitle(title);
            showSynchronizationDataDialog(loadingBean);
        }else{
            //非下线跳转模式，隐藏下线提示
            if(null != mDeviceLoadingDialog && mDeviceLoadingDialog.isShowLoading()
                && DeviceConstants.TARGET_DEVICE_OFFLINE.equals(mDeviceLoadingDialog.dialogType())){
                //@note 当前展示的是下线提示，并且跳转目标提示的不是下线提示，则关闭下线提示
                hideSynchronizationDataDialog(true, null);
                // The page is refreshed only when an offline notice was actually closed; other
                // online targets leave the page alone.
                refreshPage(epetTargetBean.getParam());
            }
        }

    }
}
