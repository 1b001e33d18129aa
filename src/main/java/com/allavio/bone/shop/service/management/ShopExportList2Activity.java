/*
 * Shows one generated export file and lets the user download it. onBeforeCreate parses the "data"
 * extra, a JSON string, into dataJSONObject. From it, onBeforeCreate takes the remote URL and
 * builds a target path in the public Downloads directory. initViews then reads the date, name and
 * size from that same object, so it relies on onBeforeCreate having run first. A tap on the
 * download view passes the URL and local path to HttpDownLoad and reports progress only through
 * toasts.
 */
package com.allavio.bone.shop.service.management;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.allavio.base.library.library.net.bean.DownloadBean;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.network.HttpDownLoad;
import com.allavio.network.load.download.DownloadCallback;
import com.allavio.network.model.Download;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopExportList2Activity extends BaseMallActivity {
    /**
     * Assigned only in onBeforeCreate; it stays null when the intent carries no "data" extra or
     * the extra fails to parse.
     */
    JSONObject dataJSONObject = null;
    String fileFullPath = "";
    String localPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_export_list_2_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle data) {
        super.onBeforeCreate(data);
        final Intent intent = getIntent();
        if(null != intent){
            final String dataExtra = intent.getStringExtra("data");
            if(null != dataExtra){
                try {
                    dataJSONObject = new JSONObject(dataExtra);
                    fileFullPath = dataJSONObject.optString("file_full_path");
                    // The file name is the "date" value followed by a fixed suffix, so two exports
                    // with the same date value resolve to the same local path.
                    localPath = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            dataJSONObject.optString("date")+"出游名单.excel").getAbsolutePath();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((TextView)findViewById(R.id.dateView)).setText(dataJSONObject.optString("date"));
        ((TextView)findViewById(R.id.nameView)).setText(dataJSONObject.optString("file_name"));
        ((TextView)findViewById(R.id.fileSizeView)).setText(dataJSONObject.optString("file_size"));
        findViewById(R.id.downloadView).setOnClickListener(this::downloadExcel);
        findViewById(R.id.shareWeiXinView).setOnClickListener(this::shareWeiXin);
    }

    private void downloadExcel(View view){
        // The URL is read again from the JSON rather than from fileFullPath; both come from the
        // same "file_full_path" key.
        final DownloadBean downloadBean = new DownloadBean(dataJSONObject.optString("file_full_path"),localPath);
        downloadBean.setCallback(new DownloadCallback() {
            @Override
            public void onSuccess(Download download) {
                // state 5: download finished
                if(download.getState()== 5){
                    EpetToast.getInstance().show("下载完成");
                }
            }
            @Override
            public void onProgress(int percent, long downloadLength, long contentLength, float networkSpeed) {

            }

            @Override
            public void onError(Throwable e) {
                EpetToast.getInstance().show("下载失败");
            }
        });

        HttpDownLoad.get().startDownload(downloadBean);
        // Shown right after the download is queued, so it appears before any callback toast.
        EpetToast.getInstance().show("正在下载");
    }
    private void shareWeiXin(View view){
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() { return true; }
}
