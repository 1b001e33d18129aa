/*
 * Single callback that passes a content string to its implementer.
 */
package com.allavio.mall.content.circle.interfase;

public interface ReadContentListener {
    void readContentCallBack(String content);
}
