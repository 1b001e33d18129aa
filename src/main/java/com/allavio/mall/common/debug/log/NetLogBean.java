/*
 * Data of one request log entry for the developer log list; compareTo orders entries by request
 * time, latest first.
 */
package com.allavio.mall.common.debug.log;

import androidx.annotation.NonNull;

/**
 * One saved request log file of the developer screens: its path, shown name, size and the request
 * and response times recorded in it. Sorted newest request first.
 */
public class NetLogBean implements Comparable<NetLogBean> {
    private String path;
    private boolean file;
    private String fileName;
    /**
     * Size is kept as text rather than as a number.
     */
    private String fileSize;
    private long requestTime;
    private long responseTime;

    @Override
    public int compareTo(@NonNull NetLogBean other) {
        // The arguments are swapped for descending order, so request times 200 and 100 sort as 200
        // first. Long.compare avoids the overflow that subtracting and casting to int could hit.
        // Equal times compare as 0.
        return Long.compare(other.requestTime, requestTime);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
