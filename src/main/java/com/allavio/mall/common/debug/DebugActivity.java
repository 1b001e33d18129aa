/*
 * Developer-mode screen that shows a 4-column grid of items owned by DebugPresenter. The presenter
 * receives item clicks and calls back into this activity through IDebugView to show dialogs,
 * toggle the log float window, switch local log capture or open the image picker. It then asks the
 * activity to refresh one item or the whole grid. Changing the server mode logs the user out, then
 * finishes every activity and ends the process.
 */
package com.allavio.mall.common.debug;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.debug.adapter.DebugAdapter;
import com.allavio.mall.common.debug.dialog.DebugPersonHomeDialog;
import com.allavio.mall.common.debug.dialog.DebugServiceDialog;
import com.allavio.mall.common.debug.dialog.DebugSwitchAccountDialog;
import com.allavio.mall.common.debug.log.NetLogHelper;
import com.allavio.mall.common.debug.mvp.DebugPresenter;
import com.allavio.mall.common.debug.mvp.iview.IDebugView;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.permiss.helper.Android13Helper;

public class DebugActivity extends BaseMallActivity implements IDebugView {

    /**
     * Created with the activity so that createPresenter returns this same instance and its
     * itemBeans list exists before initViews builds the adapter.
     */
    private final DebugPresenter debugPresenter = new DebugPresenter();

    private DebugAdapter debugAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_debug_activity_layout;
    }

    @Override
    public DebugPresenter createPresenter() {
        return debugPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The title suffix is fixed as " - release".
        StringBuilder logBuilder = new StringBuilder("开发者模式");
        logBuilder.append(" - release");
        super.setTitle(logBuilder.toString());

        RecyclerView listView = findViewById(R.id.common_debug_list_view);
        listView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter shares the presenter's list, so the presenter edits that list and then calls
        // notifyDataSetChanged to redraw.
        debugAdapter = new DebugAdapter(debugPresenter.itemBeans);
        debugAdapter.setOnItemClickListener(debugPresenter);
        listView.setAdapter(debugAdapter);
    }

    @Override
    public void notifyDataSetChanged(int position) {
        // Calls that arrive before initViews are ignored. A negative position redraws the whole
        // grid, and 0 or more redraws that single item.
        if (debugAdapter != null) {
            if (position >= 0) {
                debugAdapter.notifyItemChanged(position);
            } else {
                debugAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handledSwitchAccount() {
        DebugSwitchAccountDialog debugSwitchAccountDialog = new DebugSwitchAccountDialog(getContext());
        debugSwitchAccountDialog.show();
    }

    @Override
    public void showServerModeDialog() {
        DebugServiceDialog debugServiceDialog = new DebugServiceDialog(getContext());
        // Runs on any dismissal, including cancel. It logs out, then 500 ms later finishes all
        // activities and calls System.exit(0), so the new mode takes effect only after a manual
        // restart.
        debugServiceDialog.setOnDismissListener(dialog -> {
            super.showToast("请手动重启句苗岛 ~");
            AccountServiceImpl.getInstance().loginOut();
            // The delay lets the toast and logout start before the process is ended.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                AppManager.newInstance().finishAllActivity();
                AppManager.newInstance().finishMainActivity();
                System.exit(0);
            }, 500);
        });
        debugServiceDialog.show();
    }

    @Override
    public void handledDebugAlert() {
        // Works as a toggle: it removes the window if it is showing, otherwise it asks for
        // confirmation before opening it.
        if (DebugHelper.isFloatWindowShow()) {
            DebugHelper.removeLogWindow(getContext());
        } else {
            EpetDialog.showConfirmDialog(getContext(), "温馨提示", "开启悬浮窗需要完成以下2个步骤：1、开启【显示悬浮窗】权限；2、设置允许【显示在其他应用的上层】", "请确保您已经完成了以上设置~ 否则会闪退！", "去设置", "我已完成", (dialog, view) -> {
                // "Go to settings" opens the app detail page and the permission settings and
                // leaves the window closed.
                EpetRouter.goAppDetail(getContext());
                super.jumpSettingPermission();
                return true;
            }, (dialog, view) -> {
                // Opening the overlay without permission can throw, so the failure is caught and
                // shown as a toast.
                try {
                    DebugHelper.openLogFloatWindow(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    super.showToast("悬浮窗开启失败！");
                }
                return true;
            });

        }
    }

    @Override
    public void showPersonHomeDialog() {
        // Posted to the UI thread so the presenter may call this from a background thread.
        runOnUiThread(() -> {
            new DebugPersonHomeDialog(getContext()).show();
        });
    }

    @Override
    public void showSwitchLogLocal(int position) {
        //检查存储卡是否有权限
        if (!hasPermissions(this, Android13Helper.getExternalPermission())) {
            super.applyPermission("", 24, Android13Helper.getExternalPermission());
            return;
        }
        // Turning capture on needs confirmation. The item is refreshed only when the switch call
        // returns true.
        if (!NetLogHelper.ALLOW_WRITE_LOG_TO_LOCAL) {
            EpetDialog.showConfirmDialog(getContext(), "温馨提示", "抓包将启用子线程往手机里写入日志文件，确定要开启吗？", "可能会影响手机体验~", "取消", "开启", null, (dialog, view) -> {
                if (NetLogHelper.switchAllowWriteLogToLocal(getContext())) {
                    debugPresenter.notifyLogLocalBean(position);
                }
                return true;
            });
        } else {
            // Turning capture off needs no confirmation. The toast and refresh happen only when
            // the switch call returns false.
            if (!NetLogHelper.switchAllowWriteLogToLocal(getContext())) {
                super.showToast("已停止抓包！");
                debugPresenter.notifyLogLocalBean(position);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码返回结果
        if (requestCode == debugPresenter.REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // Stays "" when there is no intent; getStringExtra can still return null if the
            // "scan_result" extra is absent.
            String result = "";
            if (data != null) {
                result = data.getStringExtra("scan_result");
            }
            EpetDialog.showMessageDialog(getContext(), "扫码结果", result, null, null);
        }
    }

    @Override
    public void showMediaChoose() {
        Intent intent;
        // On Android 13 and above the system photo picker allows up to 10 images; older versions
        // use GET_CONTENT with multiple selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 10);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // Started with request code 0.
        startActivityForResult(intent, 0);
    }

}
