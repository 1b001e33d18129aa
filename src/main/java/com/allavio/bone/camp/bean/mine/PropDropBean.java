/*
 * Immutable wrapper that carries one value of any type for a prop drop.
 */
package com.allavio.bone.camp.bean.mine;

/**
 * 用于道具掉落
 */
public class PropDropBean<T> {
    private final T data;

    public PropDropBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
