package com.allavio.mall.common.debug.bean;

import java.util.Set;

/**
 * Holds one configuration key and value plus a type label picked from the value's runtime class.
 */
public class AppConfigBean {
    public String key;
    public Object value;
    public String typeName;

    public AppConfigBean(String key, Object value) {
        this.key = key;
        this.value = value;
        // Checks run in order; any Set is labelled List, and a null or other value falls through
        // to UnKnow.
        if (value instanceof Boolean) {
            this.typeName = "Boolean";
        }else  if (value instanceof Long) {
            this.typeName = "Long";
        }else  if (value instanceof Float) {
            this.typeName = "Float";
        }else  if (value instanceof Double) {
            this.typeName = "Double";
        }else if (value instanceof Integer) {
            this.typeName = "Integer";
        } else if (value instanceof String) {
            this.typeName = "String";
        } else if (value instanceof Set) {
            this.typeName = "List";
        } else {
            this.typeName = "UnKnow";
        }
    }

    public boolean isBoolean(){
        return value instanceof Boolean;
    }

    public boolean getBooleanValue(){
        // Only a Boolean yields its own value, by parsing its string form; any other value,
        // including null, gives false.
        if(value instanceof Boolean){
            return Boolean.parseBoolean(String.valueOf(value));
        }
        return false;
    }

}
