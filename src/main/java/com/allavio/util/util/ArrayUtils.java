package com.allavio.util.util;

import java.util.List;

/**
 * Comparing lists item by item through a comparison key.
 */
public class ArrayUtils {

    /**
     * An item that can be compared by a key.
     */
    public interface ICompareBean {
        String toCompare();
    }

    /**
     * True when both lists have the same size and, position by position, equal keys.
     */
    public static boolean compare(List<? extends ICompareBean> list1, List<? extends ICompareBean> list2) {
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            String key1 = list1.get(i).toCompare();
            String key2 = list2.get(i).toCompare();
            if (key1 == null ? key2 != null : !key1.equals(key2)) {
                return false;
            }
        }
        return true;
    }
}
