/*
 * Callback for a follow action, identified by the pet's ID string.
 */
package com.allavio.mall.personal.listener;

public interface FollowOnclickListener {
    void followOnclick(String petId);
}
