/*
 * Debug screen for testing APK downloads and the distribution channel. Tapping a preset channel
 * fills the channel field and builds a matching package URL. The change button writes the typed
 * channel both to SystemConfig.CHANNEL_NAME and to the preference store, and the top text shows
 * both values so they can be compared. Three buttons start a download from the fixed address,
 * start one from the edited URL field, or reopen a finished download by numeric ID. Downloads go
 * through DownLoadBuilder and show a progress dialog for the returned ID.
 */
package com.allavio.mall.common.debug.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.library.download.DownLoadBuilder;
import com.allavio.base.library.library.download.DownLoadHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.debug.adapter.DebugChannelAdapter;
import com.allavio.mall.common.debug.bean.DebugChannelBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.dialog.DownLoadProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DebugDownLoadActivity extends BaseMallActivity {
    /**
     * Fixed address used by the first download button and shown in the top text.
     */
    String downloadUrl1 = "http://api.example/v5/version/main.html?do=download&system=android";
    /**
     * Base address that channel taps append package file names to; it also prefills the URL field.
     */
    String downloadUrl2 = "https://download.example/app";
    /**
     * Preset channel names for the list. The first entry gets a fixed package file name in the
     * click handler instead of the channel pattern.
     */
    private final String[] channelNames = {
            "epetmall",
            "baidu",
            "360",
            "yingyongbao",
            "xiaomi",
            "oppo",
            "vivo",
            "huawei",
            "lenovo",
            "wandoujia",
            "samsung",
            "smallcard",
            "smallcard-a",
            "smallcard-b",
            "xiaomengshu",
            "epetpersonal",
            "xiaogou",

    };

    private AppCompatTextView mTopTipView;
    private EditText mChannelEditText;
    private EditText mUrlEditText;
    /**
     * Filled once in initViews with one bean per channel name, in the same order, so a list
     * position indexes both arrays.
     */
    private final List<DebugChannelBean> mChannelData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_debug_download_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTopTipView = findViewById(R.id.debug_download_top_desc);
        mChannelEditText = findViewById(R.id.debug_download_channel_edit);
        mUrlEditText = findViewById(R.id.debug_download_url_edit);
        mUrlEditText.setText(downloadUrl2);
        RecyclerView channelListView = findViewById(R.id.debug_download_channel_list);
        channelListView.setLayoutManager(new LinearLayoutManager(getContext()));
        for (String name : channelNames){
            mChannelData.add(new DebugChannelBean(name));
        }
        DebugChannelAdapter adapter = new DebugChannelAdapter(mChannelData);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String channelName = mChannelData.get(position).getName();
            mChannelEditText.setText(channelName);
            // For example, tapping smallcard puts <base>/jmd-smallcard-release.apk into the URL
            // field, while the first preset always maps to <base>/jmd_app3.2.0.apk.
            if("epetmall".equals(channelName)){
                mUrlEditText.setText(String.format("%s/%s.apk", downloadUrl2, "jmd_app3.2.0"));
            }else{
                mUrlEditText.setText(String.format("%s/jmd-%s-release.apk",downloadUrl2, channelName));
            }
        });
        channelListView.setAdapter(adapter);

        findViewById(R.id.debug_download_channel_change).setOnClickListener(this::onClickChangeChannel);
        findViewById(R.id.debug_download_channel_down_1).setOnClickListener(this::onClickDownLoad1);
        findViewById(R.id.debug_download_channel_down_2).setOnClickListener(this::onClickDownLoad2);
        findViewById(R.id.debug_download_channel_down_3).setOnClickListener(this::onClickDownLoad3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyTopDesc();
    }

    public void onClickChangeChannel(View view){
        Editable editable = mChannelEditText.getText();
        if(TextUtils.isEmpty(editable)){
            super.showToast("没有任何输入~");
            return;
        }
        // Memory and preferences are updated together, so the in-memory and stored values that
        // notifyTopDesc shows match right after this.
        SystemConfig.CHANNEL_NAME = editable.toString();
        EpetPrePreferences.newInstance().putStringDate("channel_name", SystemConfig.CHANNEL_NAME);
        notifyTopDesc();
    }

    public void onClickDownLoad1(View view){
        download(downloadUrl1);
    }

    public void onClickDownLoad2(View view){
        Editable editable = mUrlEditText.getText();
        if(TextUtils.isEmpty(editable)){
            super.showToast("没有任何输入~");
            return;
        }
        download(editable.toString());
    }

    /**
     * Reuses the URL field as input for a numeric download ID. Text that doesn't parse as a long
     * shows a toast and stops.
     */
    public void onClickDownLoad3(View view){
        Editable editable = mUrlEditText.getText();
        if(TextUtils.isEmpty(editable)){
            super.showToast("没有任何输入~");
            return;
        }
        long downloadId = 0;
        try {
            downloadId = Long.parseLong(editable.toString());
        }catch (Exception exception){
            super.showToast("请输入整型内容！");
            return;
        }

        DownloadManager downLoadManager = DownLoadHelper.getDownLoadManager(getApplicationContext());
        try {
            MLog.d("打开下载ID="+downloadId);
            // Opens the file for that ID and closes the descriptor at once, so this only checks
            // that the ID leads to a readable file. An IOException is printed.
            downLoadManager.openDownloadedFile(downloadId).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a public download into the epet folder with a time-stamped name, e.g. bone_123456.apk
     * at 123456 ms, then shows progress for the ID returned by downLoad.
     */
    private void download(String url){
        DownLoadBuilder downLoadBuilder = new DownLoadBuilder();
        long downLoadId = downLoadBuilder.setUrl(url)
                .setNoticeTitle("句苗岛")
                .setNoticeDescribe("如果没有自动打开，请手动点击安装!")
                .setFolderName("epet")
                .setFileName(String.format("bone_%s.apk", System.currentTimeMillis()))
                .setPublic(true)
                .downLoad(getContext());

        MLog.d("创建下载任务成功：downloadId="+downLoadId);
        showProgressDialog(getContext(), downLoadId, false);
    }

    public void showProgressDialog(Context context, long downLoadId, boolean enforceUpdate) {
        // An ID of 0 or -1 is treated as no download, so no dialog appears.
        if (downLoadId == -1 || downLoadId == 0) {
            return;
        }
        DownLoadProgressDialog progressDialog = new DownLoadProgressDialog(context);
        progressDialog.setEnforceUpdate(enforceUpdate);
        progressDialog.setDownLoadId(downLoadId);
        progressDialog.setTitle("正在下载最新安装包");
        progressDialog.setButtonName("后台下载");
        progressDialog.show();
    }

    /**
     * Compares the in-memory channel with the stored one. It runs on resume and after each change
     * so a mismatch is visible at once.
     */
    private void notifyTopDesc(){
        StringBuilder desc = new StringBuilder();
        desc.append("内存渠道=").append(SystemConfig.CHANNEL_NAME);
        String channelName = EpetPrePreferences.newInstance().getStringDate("channel_name");
        desc.append(", 本地渠道=").append(channelName);
        desc.append("\n标准地址:").append(downloadUrl1);
        mTopTipView.setText(desc);
    }
}
