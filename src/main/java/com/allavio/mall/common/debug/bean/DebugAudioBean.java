/*
 * Wraps one audio file and reads its byte size, formatted size and playback duration once, at
 * construction, through the file and media helpers. The getters then return those cached values,
 * so later changes to the file are not reflected.
 */
package com.allavio.mall.common.debug.bean;

import com.allavio.util.util.file.FileSizeUtils;
import com.allavio.util.util.file.MediaUtils;

import java.io.File;

public class DebugAudioBean {
    private final File file;
    private final long fileSize;
    private final String fileSizeStr;
    private final long duration;

    /**
     * The file must be non-null, since its absolute path is read here for the duration lookup.
     */
    public DebugAudioBean(File file) {
        this.file = file;
        fileSize = FileSizeUtils.getSize(file);
        fileSizeStr = FileSizeUtils.formatFileSize(file);
        duration = MediaUtils.getAudioDuration(file.getAbsolutePath());
    }

    public File getFile() {
        return file;
    }

    public String getName(){
        // Builds a two-line label, e.g. "【1.2M】【3500毫秒】" on the first line and the file name,
        // indented by a space, on the second.
        return String.format("【%s】【%s毫秒】\n %s"
                , fileSizeStr
                , duration
                , file.getName()
        );
    }
    public String getPath(){
        return file.getAbsolutePath();
    }
}
