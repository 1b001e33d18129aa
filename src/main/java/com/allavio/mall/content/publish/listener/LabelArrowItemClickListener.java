package com.allavio.mall.content.publish.listener;

/**
 * 箭头图标点击事件
 */
public interface LabelArrowItemClickListener {
    /**回调修改的值
     * @param tagName 属性
     * @param data 需要回填的数据
     */
    void arrowOnClickEvent(String tagName, Object data);

}
