/*
 * Debug screen that lists network log files from the directory NetLogHelper reports, and shows a
 * file's text in a dialog when tapped. Refresh validates the directory on the UI thread, shows
 * loading, and starts a QueryFileThread that converts and sorts the files off the main thread. The
 * result is posted back and copied into the shared beans list only if that thread is still the
 * current fileThread. The clear button asks for confirmation, then empties the list and deletes
 * the log files.
 */
package com.allavio.mall.common.debug.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.debug.adapter.DebugLogLocalAdapter;
import com.allavio.mall.common.debug.dialog.DebugNetLogDialog;
import com.allavio.mall.common.debug.log.NetLogBean;
import com.allavio.mall.common.debug.log.NetLogHelper;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.util.util.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DebugNetLogActivity extends BaseMallActivity {
    private final List<NetLogBean> beans = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Current worker. Replacing it or setting it to null makes any older thread's result be
     * dropped by the identity check in run.
     */
    private QueryFileThread fileThread;
    private DebugNetLogDialog debugNetLogDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.common_debug_net_log_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerView = findViewById(R.id.common_debug_net_log_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.common_debug_net_log_refresh_button).setOnClickListener(this::onClickRefreshLog);
        // On confirmation, the in-memory list is emptied and the adapter detached before the files
        // are deleted, so the rows disappear at once.
        findViewById(R.id.common_debug_net_log_clear_button).setOnClickListener(view -> EpetDialog.showConfirmDialog(getContext(), "温馨提示", "确定要清空所有日志吗？", "", "取消", "清空", null, (dialog, confirmView) -> {
            beans.clear();
            recyclerView.setAdapter(null);
            String logFilePath = NetLogHelper.getLogFilePath(getContext());
            if(!TextUtils.isEmpty(logFilePath)){
                FileUtils.deleteFiles(new File(logFilePath));
            }
            return true;
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passing null is fine because onClickRefreshLog never reads the view; each resume rescans
        // the directory.
        onClickRefreshLog(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != fileThread){
            fileThread.interrupt();
            fileThread = null;
        }
    }

    public void onClickRefreshLog(View view){
        // The list is emptied on the UI thread; the worker fills its own list and hands it over there.
        beans.clear();
        String path = NetLogHelper.getLogFilePath(getContext());
        // Each failed check shows a toast and returns before showLoading, so there is no loading
        // indicator left to dismiss.
        if(TextUtils.isEmpty(path)){
            super.showToast("文件路径获取失败！");
            return;
        }
        File file = new File(path);
        if(!file.exists()){
            super.showToast("文件路径不存在！");
            return;
        }
        if(!file.isDirectory()){
            super.showToast("文件路径不是文件夹！");
            return;
        }
        super.showLoading();
        // interrupt doesn't stop listFiles, so the old thread still finishes, but its result is
        // ignored because fileThread no longer points at it.
        if(null != fileThread){
            fileThread.interrupt();
            fileThread = null;
        }

        fileThread = new QueryFileThread(file);
        fileThread.start();
    }

    private void queryFileComplete(){

        // The adapter and the loading dialog are touched
        // only inside runOnUiThread.
        runOnUiThread(() -> {
            // A new adapter is built over beans on every completion, which also sets a fresh click
            // listener.
            DebugLogLocalAdapter logLocalAdapter = new DebugLogLocalAdapter(beans);
            logLocalAdapter.setOnItemClickListener((view, position) -> showLogFileDialog(beans.get(position)));
            recyclerView.setAdapter(logLocalAdapter);
            super.dismissLoading();
        });

    }

    private void showLogFileDialog(NetLogBean bean){
        File file = new File(bean.getPath());
        // The whole file is read on the UI thread when its row is tapped.
        debugNetLogDialog = new DebugNetLogDialog(getContext(), bean.getFileName(), FileUtils.readTxtContent(file));
        debugNetLogDialog.show();
    }
    public class QueryFileThread extends Thread{
        private final File file;
        /**
         * Each thread has its own list, so a running worker never writes into the shared beans
         * list.
         */
        private final List<NetLogBean> result = new ArrayList<>();
        public QueryFileThread(File file) {
            this.file = file;
        }
        @Override
        public void run() {
            super.run();
            // Any exception while listing or converting still reaches finally, so the current
            // thread publishes whatever beans it gathered before the failure and loading is
            // dismissed.
            try {
                File[] files = file.listFiles();
                if(!(null == files || files.length == 0)){
                    for(File file1 : files){
                        result.add(NetLogHelper.transformationFileToBean(file1));
                    }
                }
                if(!result.isEmpty()){
                    // Sorting uses NetLogBean's own ordering, since the beans are passed to
                    // Collections.sort.
                    Collections.sort(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                runOnUiThread(() -> {
                    // Only the current worker publishes. A superseded thread, or one finishing
                    // after onDestroy set fileThread to null, drops its result.
                    if(fileThread == this){
                        beans.clear();
                        beans.addAll(result);
                        // This already runs on the UI thread, so runOnUiThread inside
                        // queryFileComplete runs its block immediately.
                        queryFileComplete();
                    }
                });
            }
        }
    }
}
