/*
 * Maps a window type string to its operation. Known types return one shared instance created when
 * the class loads. Any other type, including null, returns a new EmptyWindowOperation.
 */
package com.allavio.mall.common.upload_news.window;

import com.allavio.mall.common.upload_news.window.operation.EmptyWindowOperation;
import com.allavio.mall.common.upload_news.window.operation.UploadVideoWindowOperation;

import java.util.HashMap;

public class UploadWindowFactory {
    public static final String WINDOW_TYPE_VIDEO = "video";

    /**
     * One instance per type, shared by every caller of getWindowOperation.
     */
    private static final HashMap<String, IUploadWindowOperation> WINDOW_OPERATION_MAP = new HashMap<>();

    static {
        WINDOW_OPERATION_MAP.put(WINDOW_TYPE_VIDEO, new UploadVideoWindowOperation());
    }

    public static IUploadWindowOperation getWindowOperation(String type){
        if(WINDOW_OPERATION_MAP.containsKey(type)){
            return WINDOW_OPERATION_MAP.get(type);
        }
        // A fresh empty operation is made on each call, unlike the shared mapped ones.
        return new EmptyWindowOperation();
    }
}
