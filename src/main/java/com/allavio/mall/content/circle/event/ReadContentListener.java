/*
 * Declares one callback that receives an aid string when content is reported as read.
 */
package com.allavio.mall.content.circle.event;

public interface ReadContentListener {
    void readContentCallBack( String aid);
}
