/*
 * Looks up the option operation for a content type key; the same four keys as the content factory
 * each map to one option instance created when the class loads.
 */
package com.allavio.bone.publish.operation.option;

import android.util.ArrayMap;

import com.allavio.bone.publish.operation.option.item.AlbumOption;
import com.allavio.bone.publish.operation.option.item.BookingOption;
import com.allavio.bone.publish.operation.option.item.LinkOption;
import com.allavio.bone.publish.operation.option.item.TipOption;

public class OptionOperationFactory {

    static ArrayMap<String, IOptionOperation> operationMap = new ArrayMap<>();

    static {
        operationMap.put("album", new AlbumOption());
        operationMap.put("link", new LinkOption());
        operationMap.put("booking", new BookingOption());
        operationMap.put("tip", new TipOption());
    }

    public static IOptionOperation getOperation(String optionType) {
        // An unknown or null key returns null rather than a default option.
        if (operationMap.containsKey(optionType)) {
            return operationMap.get(optionType);
        }
        return null;
    }
}
