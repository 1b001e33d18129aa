/*
 * Renders a device info list with two row kinds: type 0 rows from DeviceInfoItemBean show a title
 * and a value, and type 1 rows from DeviceInfoButtonBean show the firmware update button. The
 * constructor maps each type to its layout, and convert dispatches on the item type and casts the
 * bean to match. notifyButton lets a caller push a new OTABean into a button row and redraw it.
 */
package com.allavio.bone.device.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.info.DeviceInfoButtonBean;
import com.allavio.bone.device.bean.info.DeviceInfoItemBean;
import com.allavio.bone.device.bean.info.OTABean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class DeviceInfoAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    public DeviceInfoAdapter() {
        addItemType(0x00, R.layout.device_common_device_info_item_layout);
        addItemType(0x01, R.layout.device_common_device_info_button_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean bean) {
        // Each cast assumes the item type matches the bean class, and an item type other than 0 or
        // 1 binds nothing.
        switch (bean.getItemType()){
            case 0x00:
                loadType0(helper, (DeviceInfoItemBean)bean);
                break;
            case 0x01:
                loadType1(helper, (DeviceInfoButtonBean)bean);
                break;
        }
    }
    /**
     * The row is redrawn even when the item at position is not a button bean; it then just rebinds
     * its current data.
     */
    public void notifyButton(int position, OTABean otaBean) {
        if(getItem(position) instanceof DeviceInfoButtonBean){
            ((DeviceInfoButtonBean)getItem(position)).setData(otaBean);
        }
        super.notifyItemChanged(position);
    }
    private void loadType0(BaseViewHolder helper, DeviceInfoItemBean bean) {
        EpetImageView deviceInfoItemIcon = helper.getView(R.id.device_info_item_icon);
        // The trailing icon is visible only when the type is exactly "copy", and a null type hides
        // it.
        if("copy".equals(bean.getType())){
            deviceInfoItemIcon.setVisibility(View.VISIBLE);
        }else{
            deviceInfoItemIcon.setVisibility(View.GONE);
        }
        helper.setText(R.id.device_info_item_title, bean.getTitle());
        helper.setText(R.id.device_info_item_value, bean.getContent());


    }

    private void loadType1(BaseViewHolder helper, DeviceInfoButtonBean bean) {
        helper.setVisible(R.id.device_info_item_ota_badge, bean.isShowBadge());
        EpetTextView deviceInfoItemOtaButton = helper.getView(R.id.device_info_item_ota_button);
        int state = bean.getState();
        // The state picks the button's look. -1 clears the background and text so the button shows
        // empty. 2 shows the in-progress label followed by the progress string. 4 shows the
        // failure label. Any other value falls back to the default update label on the default
        // background with white text.
        if(state == -1){
            deviceInfoItemOtaButton.setBackground(null);
            deviceInfoItemOtaButton.setText("");
        }else if(state == 2){
            deviceInfoItemOtaButton.setBackgroundResource(R.drawable.device_button_2_bg_style);
            deviceInfoItemOtaButton.setTextColor("#FF3580FF");
            deviceInfoItemOtaButton.setText(String.format("固件更新中 %s", bean.getProgressStr()));
        }else if(state == 4){
            deviceInfoItemOtaButton.setBackgroundResource(R.drawable.device_button_5_bg_style);
            deviceInfoItemOtaButton.setTextColor("#FFFF5757");
            deviceInfoItemOtaButton.setText("固件更新失败");
        }else{
            deviceInfoItemOtaButton.setBackgroundResource(R.drawable.device_button_1_bg_style);
            deviceInfoItemOtaButton.setTextColor(Color.WHITE);
            deviceInfoItemOtaButton.setText("固件更新");
        }
    }

}
