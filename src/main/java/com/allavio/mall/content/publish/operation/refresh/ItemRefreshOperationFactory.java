/*
 * Static registry that maps publish item type keys to shared refresh operations, filled once when
 * the class loads.
 */
package com.allavio.mall.content.publish.operation.refresh;

import android.util.ArrayMap;

public class ItemRefreshOperationFactory {

    static ArrayMap<String, IPublishItemRefreshOperation> operationMap = new ArrayMap<>();
    static{
        operationMap.put("address", new AddressRefreshOperation());
        operationMap.put("privacy", new PrivacyRefreshOperation());
        operationMap.put("pic_date", new PicDateRefreshOperation());
        operationMap.put("relation_service", new ServiceRefreshOperation());
    }

    /**
     * Returns null for an unknown or null key, so callers must check before calling apply.
     */
    public static IPublishItemRefreshOperation getOperation(String type){
        return operationMap.containsKey(type) ? operationMap.get(type) : null;
    }
}
