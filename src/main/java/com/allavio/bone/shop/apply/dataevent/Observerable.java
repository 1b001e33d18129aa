package com.allavio.bone.shop.apply.dataevent;

/**
 * Observers are keyed by form item type, which tells which item registered.
 */
public interface Observerable {
    /**
     * 注册观察者
     * formItemType：为了识别是哪个item注册而记录的一个参数
     * @param o
     */
    void registerObserver(String formItemType, Observer o);

    /**
     * 移除观察者
     * formItemType：为了识别是哪个item注册而记录的一个参数
     * @param o
     */
    void removeObserver(String formItemType, Observer o);

    /**
     * 通知注册的观察者更新了
     */
    void notifyObserver();

    /**
     * 通知指定类型的注册观察者更新了
     * @param formItemType 需要更新的类型
     */
    void notifyObserver(String formItemType);

}
