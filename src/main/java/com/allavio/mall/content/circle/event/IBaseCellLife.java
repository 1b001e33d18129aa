/*
 * Declares a single onResume callback for implementers to run resume-time work.
 */
package com.allavio.mall.content.circle.event;

public interface IBaseCellLife {

    void onResume();
}
