/*
 * Shows a side dialog pinned to the top-left, 200dp wide and full height, that lists menu items
 * fetched from the server. onCreate sizes and places the window, makes the status and navigation
 * bars translucent, and attaches a RecyclerView adapter over the baseBeans list. Each show() call
 * sends a GET request for the menu and shows a loading dialog from start to completion. A
 * non-empty response is parsed in parseData, appended to baseBeans and pushed to the adapter.
 * Tapping an item dismisses the dialog and opens the item's target when it has one.
 */
package com.allavio.bone.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.SettingMenuAdapter;
import com.allavio.bone.home.bean.setting.SettingDialogBean;
import com.allavio.bone.home.bean.setting.SettingDialogDividerBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingMenuDialog extends Dialog {
    private SettingMenuAdapter mSettingMenuAdapter;

    public SettingMenuDialog(@NonNull Context context) {
        // The style sets the theme for the left-side panel, and the content is set here so that
        // findViewById in onCreate can find the list.
        super(context, R.style.personal_setting_dialog_style_left);
        setContentView(R.layout.personal_dialog_personal_center_menu_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With no window, the method returns before any sizing, list or adapter setup.
        if(window == null){
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if(attributes == null){
            attributes = new WindowManager.LayoutParams();
        }
        // Top-left gravity with full height places the panel along the left edge, and ScreenUtils
        // turns the 200dp width into pixels.
        attributes.gravity = Gravity.START | Gravity.TOP;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = ScreenUtils.dip2px(getContext(), 200);
        window.setAttributes(attributes);
        // Translucent status and navigation flags let the panel extend under the system bars, and
        // they are applied only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getWindow() != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The adapter is built over baseBeans, which stays empty until parseData fills it and
        // calls notifyDataSetChanged.
        mSettingMenuAdapter = new SettingMenuAdapter(baseBeans);
        RecyclerView emList = findViewById(R.id.personal_setting_menu_dialog_list);
        emList.setLayoutManager(new LinearLayoutManager(getContext()));
        emList.setAdapter(mSettingMenuAdapter);
        mSettingMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 关闭弹框
            dismiss();
            // The item is looked up by position in the adapter's data, and a target opens only
            // when it is present and not empty.
            List<? extends BaseBean> data = mSettingMenuAdapter.getData();
            SettingDialogBean settingDialogBean = (SettingDialogBean) data.get(position);
            EpetTargetBean target = settingDialogBean.getTarget();
            if(target != null && !target.isEmpty()){
                // 打开目标页面
                target.go(getContext());
            }
        });
    }

    /**
     * This field is declared after onCreate, but as an instance field initializer it is set before
     * the constructor body runs, so it is ready when onCreate hands it to the adapter.
     */
    private final List<BaseBean> baseBeans = new ArrayList<>();
    @Override
    public void show() {
        // The dialog shows first and the data is requested afterwards, once for every call to
        // show().
        super.show();
        // 获取数据
        httpRequestData();
    }

    /**
     * 请求数据
     */
    private void httpRequestData() {
        // The loading dialog is attached to whichever activity AppManager reports as current when
        // the request starts.
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        // 显示loading
                        EpetDialog.showLoading(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        // 关闭loading
                        EpetDialog.dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean responseResultBean) {
                        // An empty data string leaves the list unchanged, and the loading dialog
                        // is still closed in onComplete.
                        String data = responseResultBean.getData();
                        if(!TextUtils.isEmpty(data)){
                            parseData(data);
                        }
                        return false;
                    }
                })
                .setRequestTag("member/UserCenter.html?do=more")
                .setUrl("member/UserCenter.html?do=more")
                .builder()
                .httpGet();
    }

    /**
     * 解析数据
     */
    private void parseData(String data) {
        // The data is a JSON object whose "module" field holds an array of SettingDialogBean, and
        // every non-empty batch is followed by a divider bean.
        String module = JSON.parseObject(data).getString("module");
        List<SettingDialogBean> settingDialogBeans = JSON.parseArray(module, SettingDialogBean.class);
        if(settingDialogBeans != null && !settingDialogBeans.isEmpty()){
            baseBeans.addAll(settingDialogBeans);
            baseBeans.add(new SettingDialogDividerBean());
        }
        // After appending, a trailing item whose type is 0 is removed. For example, with items A,
        // B and a divider that reports type 0, the list ends up as A, B.
        int size = baseBeans.size();
        if(size > 0 && baseBeans.get(size - 1).getItemType() == 0){
            // 如果尾部是空白数据，则删除
            baseBeans.remove(size - 1);
        }
        // The whole list is refreshed at once after the append and the trailing trim.
        mSettingMenuAdapter.notifyDataSetChanged();
    }
}
