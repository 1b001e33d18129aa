/*
 * Maps an action type string to a handler. Six instances are registered once in the static block,
 * and getOperation looks them up. Any other type gets a fresh EmptyOperation.
 */
package com.allavio.mall.common.network.action;

import android.util.ArrayMap;

public class OperationFactory {
    private static final String OPREATION_TYPE_TOAST = "toast";
    private static final String OPREATION_TYPE_ALERT = "alert";
    private static final String OPREATION_TYPE_TARGET = "target";
    private static final String OPREATION_TYPE_TARGET_CLOSE = "target_close";
    private static final String OPREATION_TYPE_SHOW_DIALOG = "show_dialog";
    private static final String OPREATION_TYPE_IMG_CHECK = "img_check";
    /**
     * Each registered handler instance is reused for every action of its type, so handlers must
     * not keep per-call state.
     */
    static ArrayMap<String, Operation> operationMap;
    static {
        operationMap = new ArrayMap<>();
        operationMap.put(OPREATION_TYPE_TOAST, new ToastOperation());
        operationMap.put(OPREATION_TYPE_ALERT, new AlertOperation());
        operationMap.put(OPREATION_TYPE_TARGET, new TargetOperation());
        operationMap.put(OPREATION_TYPE_TARGET_CLOSE, new TargetCloseOperation());
        operationMap.put(OPREATION_TYPE_SHOW_DIALOG, new ShowDialogOperation());
        operationMap.put(OPREATION_TYPE_IMG_CHECK, new ImageCheckOperation());
    }

    public static Operation getOperation(String actionType) {
        // A null or unregistered type, for example "redirect", falls through to a new
        // EmptyOperation, which only logs the code.
        if (operationMap.containsKey(actionType)) {
            return operationMap.get(actionType);
        }
        return new EmptyOperation();
    }
}
