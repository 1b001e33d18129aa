/*
 * Turns a Throwable into its printed stack trace and writes it to a new text file under the app's
 * private files directory, one file per call. Each file is named by the moment of writing.
 */
package com.allavio.mall.common.util.crash;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps each crash's stack trace as a text file in the app's files folder ("crash/"), newest
 * name last, for the crash log screen.
 */
public class CrashLog {

    public static File getCrashLogDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    public static void saveCrashLog(Application application, Throwable throwable) {
        if (application == null || throwable == null) {
            return;
        }
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        File dir = getCrashLogDir(application);
        // If the folder is missing and cannot be created, the method returns quietly and nothing
        // is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The pattern runs from year down to milliseconds, so names sort in time order; Locale.US
        // keeps the digits ASCII whatever the device language.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".txt";
        try (FileWriter writer = new FileWriter(new File(dir, name))) {
            writer.write(trace.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
