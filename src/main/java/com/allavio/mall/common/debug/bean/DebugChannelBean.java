/*
 * Immutable holder for one channel name, readable through the public field or getName.
 */
package com.allavio.mall.common.debug.bean;

public class DebugChannelBean {
    public final String name;

    public DebugChannelBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
