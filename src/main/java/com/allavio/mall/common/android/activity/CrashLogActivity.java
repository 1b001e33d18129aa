/*
 * Screen that lists every file in the crash log directory in reverse name order, each shown as its
 * file name followed by its UTF-8 contents, or a placeholder text when there are none.
 */
package com.allavio.mall.common.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.crash.CrashLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The crash log screen (route jmd_crash_log): the saved crash traces, newest first.
 */
public class CrashLogActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_crash_log_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("崩溃日志");
        TextView textView = findViewById(R.id.common_crash_log_text);
        // listFiles gives null when the directory is missing or unreadable, so that case joins the
        // empty one.
        File[] files = CrashLog.getCrashLogDir(this).listFiles();
        if (files == null || files.length == 0) {
            textView.setText("暂无崩溃日志");
            return;
        }
        // Compares second to first, so names sort in reverse, e.g. "b.log" before "a.log".
        Arrays.sort(files, (first, second) -> second.getName().compareTo(first.getName()));
        StringBuilder builder = new StringBuilder();
        for (File file : files) {
            builder.append(file.getName()).append('\n');
            try {
                builder.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // A file that cannot be read shows the exception message in its place, and the
                // remaining files are still listed.
                builder.append(e.getMessage());
            }
            builder.append("\n\n");
        }
        textView.setText(builder.toString());
    }
}
