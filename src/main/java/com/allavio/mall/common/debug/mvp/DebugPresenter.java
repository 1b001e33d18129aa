/*
 * Runs a debug menu. It builds a fixed, ordered list of items, each with a string key, and on a
 * list click it uses that item's key to open a debug screen, call back into the view, toggle a
 * global flag or run a check. Three items are also kept in fields so their subtitles can show the
 * current server mode, log switch and capture switch, and after a change the view is asked to
 * redraw that row by position. getPosition maps a key back to its row index in the same list.
 */
package com.allavio.mall.common.debug.mvp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.activity.ScanCodeActivity;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.common.hide.ServerTypeHelper;
import com.allavio.mall.common.debug.activity.DebugAppConfigActivity;
import com.allavio.mall.common.debug.activity.DebugDownLoadActivity;
import com.allavio.mall.common.debug.activity.DebugGalleryActivity;
import com.allavio.mall.common.debug.activity.DebugNetLogActivity;
import com.allavio.mall.common.debug.activity.DebugRouterActivity;
import com.allavio.mall.common.debug.activity.DebugTargetActivity;
import com.allavio.mall.common.debug.bean.DebugMainBean;
import com.allavio.mall.common.debug.log.NetLogHelper;
import com.allavio.mall.common.debug.mvp.iview.IDebugView;
import com.allavio.mall.common.target.TargetFactory;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mvp.MvpPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DebugPresenter extends MvpPresenter<IDebugView> implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Request code sent along with the scanner activity launch, so the scan result comes back to
     * the activity's result callback under this code.
     */
    public final int REQUEST_CODE_SCAN = 2355;
    /**
     * These three fields are set as a side effect of the init helpers called in the constructor,
     * so they are non-null once construction ends.
     */
    public DebugMainBean mServerModeBean;
    public DebugMainBean mLogLocalBean;
    public DebugMainBean mLogStatusBean;
    /**
     * Counts how often each address occurs, for checkRepeat; it is cleared at the start of every
     * run.
     */
    private final HashMap<String, Integer> checkRepeat = new HashMap<>();
    /**
     * The order of this list sets the row positions. onItemClick indexes it with the adapter
     * position, so the adapter must show it in the same order.
     */
    public final List<DebugMainBean> itemBeans = new ArrayList<>();

    public DebugPresenter() {
        itemBeans.add(initServiceModelBeans("server_mode", "切换接口"));
        itemBeans.add(new DebugMainBean("switch_account", "切换账号"));
        itemBeans.add(initLogStatusBeans("log_status", "日志开关"));
        itemBeans.add(new DebugMainBean("debug_alert", "悬浮窗"));
        itemBeans.add(new DebugMainBean("system_setting", "设置"));
        itemBeans.add(initLogLocalBeans("net_log", "抓包"));
        itemBeans.add(new DebugMainBean("net_log_list", "日志", "长按浮窗"));
        itemBeans.add(new DebugMainBean("down_load_app", "更新版本", "Beta"));
        itemBeans.add(new DebugMainBean("target", "Target"));
        itemBeans.add(new DebugMainBean("router", "路由"));
        itemBeans.add(new DebugMainBean("show_loading", "菊花"));
        itemBeans.add(new DebugMainBean("show_toast", "吐司"));
        itemBeans.add(new DebugMainBean("web_debug", "网页"));
        itemBeans.add(new DebugMainBean("person_home", "用户主页"));
        itemBeans.add(new DebugMainBean("share_preferences", "应用配置"));
        itemBeans.add(new DebugMainBean("version_check", "模拟下载"));
        itemBeans.add(new DebugMainBean("scan_qr_code", "扫码"));
        itemBeans.add(new DebugMainBean("gallery_zhihu", "图库"));
        itemBeans.add(new DebugMainBean("crash", "闪退"));
        itemBeans.add(new DebugMainBean("start_application", "启动时间"));
        itemBeans.add(new DebugMainBean("gallery", "媒体"));
        itemBeans.add(new DebugMainBean("debug_download_apk", "验证更新"));
        itemBeans.add(new DebugMainBean("debug_check_repeat", "变量查重"));
        itemBeans.add(new DebugMainBean("add_wifi_device", "设备配网"));
    }

    private DebugMainBean initServiceModelBeans(String key, String title) {
        mServerModeBean = new DebugMainBean(key, title);
        // The server mode name is read once here; nothing in this class updates it later.
        mServerModeBean.setSubTitle(ServerTypeHelper.getNetworkModeName());
        return mServerModeBean;
    }

    private DebugMainBean initLogStatusBeans(String key, String title) {
        mLogStatusBean = new DebugMainBean(key, title);
        // "开" and "关" are the on and off labels shown as the subtitle.
        mLogStatusBean.setSubTitle(MLog.LOG_OPEN ? "开" : "关");
        return mLogStatusBean;
    }

    private DebugMainBean initLogLocalBeans(String key, String title) {
        mLogLocalBean = new DebugMainBean(key, title);
        mLogLocalBean.setSubTitle(NetLogHelper.ALLOW_WRITE_LOG_TO_LOCAL ? "开" : "关");
        return mLogLocalBean;
    }

    @Override
    public void onItemClick(View view, int position) {

        // The key of the clicked row selects the action; any key without a case falls into default
        // and does nothing.
        String key = itemBeans.get(position).getKey();

        switch (key) {
            case "add_wifi_device":
                EpetRouter.goPage(getView().getContext(), "device_config_network_1");
                break;
            case "debug_download_apk":
                getView().getContext().startActivity(new Intent(getView().getContext(), DebugDownLoadActivity.class));
                break;
            case "debug_alert":
                // 悬浮窗
                getView().handledDebugAlert();
                break;
            case "router":
                // 路由
                getView().getContext().startActivity(new Intent(getView().getContext(), DebugRouterActivity.class));
                break;
            case "target":
                // target
                getView().getContext().startActivity(new Intent(getView().getContext(), DebugTargetActivity.class));
                break;
            case "web_debug":
                // 网页
                EpetRouter.goWeb(view.getContext(), "http://wap.dev.shop.example/eGroup/index");
                break;
            case "net_log":
                // Passes the row position on; notifyLogLocalBean takes a position so that this row
                // can be redrawn after the capture switch changes.
                getView().showSwitchLogLocal(position);
                break;
            case "net_log_list":
                // 日志列表
                getView().getContext().startActivity(new Intent(getView().getContext(), DebugNetLogActivity.class));
                break;
            case "person_home":
                // 用户主页
                getView().showPersonHomeDialog();
                break;
            case "show_loading":
                // 菊花
                getView().showLoading();
                break;
            case "show_toast":
                // 吐司
                getView().showToast("测试吐司:" + System.currentTimeMillis());
                break;
            case "system_setting":
                // 权限设置
                EpetRouter.goAppDetail(getView().getContext());
                getView().jumpSettingPermission();
                break;
            case "gallery":
                getView().showMediaChoose();
                break;
            case "share_preferences":
                // 应用配置
                getView().getContext().startActivity(new Intent(getView().getContext(), DebugAppConfigActivity.class));
                break;
            case "start_application":
                // 启动时间
                String message = getStartApplicationMessage();
                EpetDialog.showMessageDialog(getView().getContext(), message, "确定",  null);
                break;
            case "switch_account":
                // 切换账号
                getView().handledSwitchAccount();
                break;
            case "version_check":
                // 版本更新
                EpetService.getVersionService().setShowProgressDialog(true).setShowToast(true).downLoadNewsApk(AppManager.newInstance().currentActivity(), false);
                break;
            case "log_status":
                // Flips the global MLog flag, updates the subtitle and then redraws the row; here
                // getPosition(key) gives the same index as position.
                boolean logState = MLog.LOG_OPEN;
                logState = !logState;
                MLog.LOG_OPEN = logState;
                mLogStatusBean.setSubTitle(MLog.LOG_OPEN ? "开" : "关");

                getView().notifyDataSetChanged(getPosition(key));
                break;
            case "crash":
                // Throws on purpose from the click handler to test crash handling; the throw ends
                // the case, so no break is needed.
                throw new NullPointerException("主动崩溃");
            case "debug_check_repeat":
                checkRepeat();
                break;
            case "server_mode":
                // 服务器接口选择
                getView().showServerModeDialog();
                break;
            case "scan_qr_code":
                ((Activity) getView().getContext()).startActivityForResult(new Intent(getView().getContext(), ScanCodeActivity.class), REQUEST_CODE_SCAN);
                break;
            case "down_load_app":
                EpetRouter.goWebWithSystemBrowser(getView().getContext(), "https://www.pgyer.com/APP_ID");
                break;
            case "gallery_zhihu":
                getView().getContext().startActivity(new Intent(getView().getContext(), DebugGalleryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan that returns the first row with a matching key; returns -1 for a null or empty
     * key, an empty list or no match.
     */
    public int getPosition(String key) {
        if (!TextUtils.isEmpty(key) && !itemBeans.isEmpty()) {
            for (int i = 0, size = itemBeans.size(); i < size; i++) {
                if (key.equals(itemBeans.get(i).getKey())) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public void destroy() {

    }

    /**
     * Reads the current NetLogHelper flag, so it shows the new state only when called after
     * switchAllowWriteLogToLocal.
     */
    public void notifyLogLocalBean(int position) {
        mLogLocalBean.setSubTitle(NetLogHelper.ALLOW_WRITE_LOG_TO_LOCAL ? "开" : "关");
        getView().notifyDataSetChanged(position);
    }

    /**
     * Each stage shows its recorded time, the time since the previous stage ("距上步") and the time
     * since application start ("距启动"). For example, an application time of 1000 and a main
     * activity time of 1600 give a 耗时 of 600, in whatever unit SystemConfig records.
     */
    public String getStartApplicationMessage() {
        String message = String.format("启动应用：%s", SystemConfig.OPEN_APPLICATION_TIME);
        message += String.format("\n打开主页：%s", SystemConfig.OPEN_MAIN_ACTIVITY_TIME);
        message += String.format("\n耗时：%s", SystemConfig.OPEN_MAIN_ACTIVITY_TIME - SystemConfig.OPEN_APPLICATION_TIME);
        message += String.format("\n打开中心：%s", SystemConfig.OPEN_HOME_FRAGMENT_TIME);
        message += String.format("\n距上步：%s，距启动：%s", SystemConfig.OPEN_HOME_FRAGMENT_TIME - SystemConfig.OPEN_MAIN_ACTIVITY_TIME, SystemConfig.OPEN_HOME_FRAGMENT_TIME - SystemConfig.OPEN_APPLICATION_TIME);
        message += String.format("\n首次数据准备：%s", SystemConfig.INIT_HOME_FRAGMENT_START);
        message += String.format("\n距上步：%s，距启动：%s", SystemConfig.INIT_HOME_FRAGMENT_START - SystemConfig.OPEN_HOME_FRAGMENT_TIME, SystemConfig.INIT_HOME_FRAGMENT_START - SystemConfig.OPEN_APPLICATION_TIME);
        message += String.format("\n首次数据成功：%s", SystemConfig.INIT_HOME_FRAGMENT_DATA);
        message += String.format("\n距上步：%s，距启动：%s", SystemConfig.INIT_HOME_FRAGMENT_DATA - SystemConfig.INIT_HOME_FRAGMENT_START, SystemConfig.INIT_HOME_FRAGMENT_DATA - SystemConfig.OPEN_APPLICATION_TIME);
        message += String.format("\n中心渲染完成：%s", SystemConfig.INIT_HOME_FRAGMENT_DRAW);
        message += String.format("\n距上步：%s，距启动：%s", SystemConfig.INIT_HOME_FRAGMENT_DRAW - SystemConfig.INIT_HOME_FRAGMENT_DATA, SystemConfig.INIT_HOME_FRAGMENT_DRAW - SystemConfig.OPEN_APPLICATION_TIME);

        return message;
    }

    /**
     * Reads every declared field of TargetFactory by reflection, counts how often each non-empty
     * string value occurs, and logs each value found more than once.
     */
    private void checkRepeat() {
        // 每次查重重新计数
        checkRepeat.clear();
        Field[] fields = TargetFactory.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                // For a static field, the object passed to Field.get is ignored. A null value
                // makes requireNonNull throw NullPointerException, which the catch does not
                // handle, although the finally block still runs.
                String address = Objects.requireNonNull(field.get(field.getName())).toString();
                if (!TextUtils.isEmpty(address)) {
                    // For example, two fields that both hold "a/b" end with a count of 2 and are
                    // logged as "【2】重复地址：a/b".
                    if (checkRepeat.containsKey(address)) {
                        int num = checkRepeat.get(address);
                        checkRepeat.put(address, num + 1);
                    } else {
                        checkRepeat.put(address, 1);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so that whatever was counted is reported even if reading a field
            // fails partway through.
            for (String address : checkRepeat.keySet()) {
                int count = checkRepeat.get(address);
                if (count > 1) {
                    MLog.d("【" + count + "】重复地址：" + address);
                }
            }
        }
    }
}
