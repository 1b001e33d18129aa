/*
 * Maps a mine element type to its operation: "1" gives the ore heap operation and "2" the tree
 * operation.
 */
package com.allavio.bone.camp.operation.mine;

import java.util.HashMap;

public class ElementOperationFactory {

    /**
     * The ore and tree operations are shared single instances, built once when the class loads.
     */
    static HashMap<String,IElementOperation<?>> map = new HashMap<>();

    static {
        // 1: 矿资源  2: 树资源
        map.put("1", new OreHeapElementOperation());
        map.put("2", new TreeElementOperation());
    }

    public static IElementOperation getElementOperation(String type) {
        if(map.containsKey(type)){
            return map.get(type);
        }
        // Any other type gets a new NotFindOperation, whose pickUp returns null.
        return new NotFindOperation<>();
    }
}
