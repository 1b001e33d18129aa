/*
 * Records network requests and their responses as text files for debugging while a static switch
 * is on. saveRequestStatus stores a request's parameters in a shared map, keyed by a URL-safe
 * Base64 of its request time followed by its URL. write rebuilds the same key from the same url
 * and requestTime, puts the stored JSON and a divider line in front of the response text, writes a
 * file named after the key and removes the map entry. transformationFileToBean works the other way
 * for listing: it decodes the file name and reads both times back from the part before the
 * divider. All state is static and is set by switchAllowWriteLogToLocal.
 */
package com.allavio.mall.common.debug.log;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.MLog;
import com.allavio.util.util.file.FileSizeUtils;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.MediaUtils;

import java.io.File;
import java.util.HashMap;
import java.util.TreeMap;

public class NetLogHelper {
    // 日志目录
    public static String LOG_FILE_PATH = "";
    // 分隔符
    public static final String DIVIDER_LINE = "===================";
    // 允许写入日志到本地
    public static boolean ALLOW_WRITE_LOG_TO_LOCAL = false;

    /**
     * Requests waiting for their response, keyed by encoded name; created when the switch turns on
     * and set to null when it turns off.
     */
    public static HashMap<String, JSONObject> HASH_MAP;

    /**
     * Flips the flag with XOR. Turning it on finds the directory and makes a fresh map; turning it
     * off clears the path and drops any pending requests. Returns the new state.
     */
    public static boolean switchAllowWriteLogToLocal(Context context) {
        ALLOW_WRITE_LOG_TO_LOCAL ^= true;

        if (ALLOW_WRITE_LOG_TO_LOCAL) {
            LOG_FILE_PATH = getLogFilePath(context);
            HASH_MAP = new HashMap<>(10);
        } else {
            LOG_FILE_PATH = "";
            if (HASH_MAP != null) {
                HASH_MAP.clear();
                HASH_MAP = null;
            }
        }

        return ALLOW_WRITE_LOG_TO_LOCAL;
    }

    private static boolean isAllowWriteLogToLocal() {
        // All three conditions must hold; for example, if the switch is on but no directory was
        // found, the path is empty and nothing is logged.
        return ALLOW_WRITE_LOG_TO_LOCAL && !TextUtils.isEmpty(LOG_FILE_PATH) && HASH_MAP != null;
    }


    // 记录一次请求的状态
    public static void saveRequestStatus(String url, TreeMap<String, Object> treeMap, long requestTime) {
        if (!isAllowWriteLogToLocal()) {
            return;
        }

        // Must match the key built in write. With requestTime 1000000000000 and url "/a", the
        // encoded text is "1000000000000/a"; the flags give no padding, no line breaks and '-'/'_'
        // in place of '+'/'/', so the result can be used as a file name.
        String name = Base64.encodeToString(String.format("%s%s", requestTime, url).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("request_time", requestTime);// 请求时间

        // Parameters are copied in TreeMap key order; a parameter named request_time would
        // overwrite the time stored above.
        for (String key : treeMap.keySet()) {
            jsonObject.put(key, treeMap.get(key));
        }

        HASH_MAP.put(name, jsonObject);
    }

    public static void write(String url, String text, long requestTime) {
        if (!isAllowWriteLogToLocal()) {
            return;
        }
        String name = Base64.encodeToString(String.format("%s%s", requestTime, url).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // Null when saveRequestStatus was not called with the same url and requestTime, or when
        // logging was switched off and on again in between.
        JSONObject jsonObject = HASH_MAP.get(name);

        StringBuilder stringBuilder = new StringBuilder();

        if (jsonObject != null) {
            // The response time is taken when write runs.
            jsonObject.put("response_time", System.currentTimeMillis());// 返回时间

            stringBuilder.append(jsonObject.toString());
            stringBuilder.append("\n");
            stringBuilder.append(DIVIDER_LINE);
            stringBuilder.append("\n");
        }

        stringBuilder.append(text);

        String filename = LOG_FILE_PATH + File.separator + name + ".txt";

        // One file per request key; the entry is removed afterwards, so a second write with the
        // same key finds no entry and writes only the response text.
        FileUtils.writeTextByPath(stringBuilder.toString(), filename);

        HASH_MAP.remove(name);
    }

    /**
     * @name 将普通日志写入本地
     */
    public static void writeOtherLog(String title, JSONObject data) {
        if (!isAllowWriteLogToLocal() || data == null) {
            return;
        }

        MLog.d(String.format("正在写入普通日志文件：%s", title));

        // The file name comes from the title alone, so every call with the same title maps to the
        // same file name.
        String name = Base64.encodeToString(title.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        String filename = LOG_FILE_PATH + File.separator + name + ".txt";

        FileUtils.writeTextByPath(data.toString(), filename);
    }

    public static String getLogFilePath(Context context) {
        // Tries the app's own documents directory first, then the public one; returns an empty
        // string when neither is available, which leaves logging disabled.
        File file = FileUtils.getFileDir(context.getApplicationContext(), Environment.DIRECTORY_DOCUMENTS);

        if (file == null) {
            file = FileUtils.getPublicFileDir(context.getApplicationContext(), Environment.DIRECTORY_DOCUMENTS);
        }

        return file == null ? "" : file.getAbsolutePath();
    }

    public static NetLogBean transformationFileToBean(File logFile) {
        NetLogBean temp = new NetLogBean();
        temp.setPath(logFile.getAbsolutePath());
        temp.setFile(!logFile.isDirectory());
        String filename = logFile.getName();
        String suffix = MediaUtils.getFileSuffix(filename);

        // 还原文件名
        if ("txt".equals(suffix)) {
            // Removes the four characters of ".txt" before decoding the name back.
            filename = filename.substring(0, filename.length() - 4);
            filename = new String(Base64.decode(filename, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
            // Drops the leading requestTime when present, taking it as 13 digits. For example,
            // "1234567890123" + url decodes back to the url alone.
            if (filename.length() >= 13 && TextUtils.isDigitsOnly(filename.substring(0, 13))) {
                filename = filename.substring(13);
            }
        }

        temp.setFileName(filename);
        temp.setFileSize(FileSizeUtils.formatFileSize(logFile));

        // 读取记录的时间
        String content = FileUtils.readTxtContent(logFile);
        // Files with no divider, such as those from writeOtherLog or a write without a stored
        // request, leave both times unset.
        int indexOf = content.indexOf(DIVIDER_LINE);
        if (indexOf >= 0) {
            String jsonFormatString = content.substring(0, indexOf);
            JSONObject jsonObject = JSON.parseObject(jsonFormatString);
            temp.setRequestTime(jsonObject.getLongValue("request_time"));
            temp.setResponseTime(jsonObject.getLongValue("response_time"));
        }
        return temp;
    }
}
