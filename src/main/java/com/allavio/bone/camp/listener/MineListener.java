/*
 * Callback contract whose single method passes one string parameter to implementers.
 */
package com.allavio.bone.camp.listener;

public interface MineListener {
    void mine(String params);
}
