/*
 * Maps the four content type keys "album", "link", "booking" and "tip" to one operation instance
 * each. The instances are built once when the class loads, so every lookup for a key returns that
 * same shared object.
 */
package com.allavio.bone.publish.operation.content;

import android.util.ArrayMap;

import com.allavio.bone.publish.operation.content.item.AlbumOperation;
import com.allavio.bone.publish.operation.content.item.BookingOperation;
import com.allavio.bone.publish.operation.content.item.LinkOperation;
import com.allavio.bone.publish.operation.content.item.TipOperation;

public class ContentOperationFactory {

    static ArrayMap<String, IPublishContentOperation> operationMap = new ArrayMap<>();

    static {
        operationMap.put("album", new AlbumOperation());
        operationMap.put("link", new LinkOperation());
        operationMap.put("booking", new BookingOperation());
        operationMap.put("tip", new TipOperation());
    }

    /**
     * 获取操作对象
     *
     * @param contentType 内容类型
     * @return IPublishContentOperation
     */
    public static IPublishContentOperation getOperation(String contentType) {
        // A key that was never registered, null included, falls through to return null, so callers
        // must check the result before using it.
        if (operationMap.containsKey(contentType)) {
            return operationMap.get(contentType);
        }
        return null;
    }
}
