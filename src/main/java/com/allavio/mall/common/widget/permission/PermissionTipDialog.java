/*
 * Shows a dialog that lists the permissions about to be requested, with a title, a subtitle, a row
 * per permission and a single button. Callers pass permission keys, the PERMISSION_ constants, and
 * each key is mapped to an icon, a display name and a usage hint. These are collected into beans
 * and shown through a fresh PermissionTipAdapter. The back key and outside taps do not close the
 * dialog, so closing it is left to the caller.
 */
package com.allavio.mall.common.widget.permission;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionTipDialog extends Dialog {

    /**
     * Keys accepted by setPermission; they are compared with equals, so case matters.
     */
    public static final String PERMISSION_CAMERA = "camera";//摄像头
    public static final String PERMISSION_PHONE = "phone";//电话
    public static final String PERMISSION_LOCATION = "location";//位置
    public static final String PERMISSION_RECORD_AUDIO = "recording";//录音
    public static final String PERMISSION_STORAGE = "storage";//存储空间
    public static final String PERMISSION_SENSOR = "sensor";//传感器

    private TextView titleView;
    private TextView subTitleView;
    private ListView listView;
    private View buttonView;


    public PermissionTipDialog(Context context) {
        super(context);
        setCancelable(false);//点击返回键不隐藏
        setCanceledOnTouchOutside(false);//点击外部不隐藏
        // Content is set before the lookups below, which find views inside it.
        setContentView(R.layout.common_dialog_permission_tip_layout);

        titleView = findViewById(R.id.app_permission_tip_dialog_title);
        subTitleView = findViewById(R.id.app_permission_tip_dialog_subtitle);
        listView = findViewById(R.id.app_permission_tip_dialog_list);
        buttonView = findViewById(R.id.app_permission_tip_dialog_button);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Guards against a call made before the constructor has assigned titleView.
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (null != subTitleView) {
            subTitleView.setText(subTitle);
        }
    }

    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
        // Replaces any earlier listener; the button does nothing else on click.
        buttonView.setOnClickListener(onClickListener);
    }

    public void setBeans(List<PermissionBean> beans) {
        // A new adapter is built on each call, so the list shows only the latest beans.
        final PermissionTipAdapter permissionTipAdapter = new PermissionTipAdapter(getContext(), beans);
        listView.setAdapter(permissionTipAdapter);
    }

    public void setPermission(String[] permission) {
        setPermission(Arrays.asList(permission));
    }

    public void setPermission(List<String> permissions) {
        // A null or empty list is rejected with NullPointerException instead of showing an empty
        // dialog.
        if (null == permissions || permissions.isEmpty()) {
            throw new NullPointerException("请传入需要授权的权限名称！");
        }
        final List<PermissionBean> beans = new ArrayList<>();
        // Order and duplicates are kept, so passing camera twice shows two camera rows.
        for (String permission : permissions) {
            final PermissionBean bean = createPermissionBean(permission);
            beans.add(bean);
        }
        setBeans(beans);
    }

    private PermissionBean createPermissionBean(String permission) {
        final PermissionBean bean = new PermissionBean();
        // Calling equals on the constant means a null entry falls through to the generic row
        // instead of throwing.
        if (PERMISSION_CAMERA.equals(permission)) {
            bean.setIconRes(R.drawable.common_icon_permission_camera);
            bean.setName("拍照");
            bean.setSubTitle("录视频/头像");
        } else if (PERMISSION_STORAGE.equals(permission)) {
            bean.setIconRes(R.drawable.common_icon_permission_folder);
            bean.setName("文件存储");
            bean.setSubTitle("上传/下载/拍视频/头像");
        } else if (PERMISSION_LOCATION.equals(permission)) {
            bean.setIconRes(R.drawable.common_icon_permission_camera);
            bean.setName("位置信息");
            bean.setSubTitle("交友/遛狗");
        } else if (PERMISSION_PHONE.equals(permission)) {
            bean.setIconRes(R.drawable.common_icon_permission_camera);
            bean.setName("设备信息");
            bean.setSubTitle("读取设备码");
        } else if (PERMISSION_RECORD_AUDIO.equals(permission)) {
            bean.setIconRes(R.drawable.common_icon_permission_camera);
            bean.setName("录音");
            bean.setSubTitle("录视频");
        } else if (PERMISSION_SENSOR.equals(permission)) {
            bean.setIconRes(R.drawable.common_icon_permission_camera);
            bean.setName("传感器");
            bean.setSubTitle("手机有感提示");
        } else {
            bean.setIconRes(R.drawable.common_icon_permission_camera);
            bean.setName("权限名");
            bean.setSubTitle("权限使用提示");
        }
        return bean;
    }
}
