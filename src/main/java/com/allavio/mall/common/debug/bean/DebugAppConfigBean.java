/*
 * Wraps one stored config entry, a key and its raw value, and records a type label picked from the
 * value's runtime class. The edit dialog reads that label to choose its input widget and the
 * matching typed save call.
 */
package com.allavio.mall.common.debug.bean;

import java.util.Set;

public class DebugAppConfigBean {
    public String key;
    public Object value;
    public String typeName;

    /**
     * Tests run in order, so the first matching class wins. Any Set is labelled "List", and null
     * or any other class falls through to "UnKnow".
     */
    public DebugAppConfigBean(String key, Object value) {
        this.key=key;
        this.value=value;
        if(value instanceof Boolean){
            typeName = "Boolean";
        }else if(value instanceof Long){
            typeName = "Long";
        }else if(value instanceof Float){
            typeName = "Float";
        }else if(value instanceof Double){
            typeName = "Double";
        }else if(value instanceof Integer){
            typeName = "Integer";
        }else if(value instanceof String){
            typeName = "String";
        }else if(value instanceof Set){
            typeName = "List";
        }else {
            typeName = "UnKnow";
        }
    }
    public boolean isBoolean(){
        return (value instanceof Boolean);
    }

    /**
     * Returns false for any non-Boolean value. For a Boolean, converting to a String and parsing
     * it back yields the same value.
     */
    public boolean getBooleanValue() {
        if(value instanceof Boolean){
            return Boolean.parseBoolean(String.valueOf(value));
        }
        return false;
    }
}
