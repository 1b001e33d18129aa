package com.allavio.bone.shop.apply.dataevent;

/**
 * Receives a form key and its new value, which may be null.
 */
public interface Observer {
    /**
     * form数据更新了
     * @param updateKey
     * @param updateData
     */
    void notifyFormData(String updateKey, Object updateData);
}
