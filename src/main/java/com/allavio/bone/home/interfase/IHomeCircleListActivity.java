/*
 * Callback contract telling an implementer that data loading finished, with a date string.
 */
package com.allavio.bone.home.interfase;

public interface IHomeCircleListActivity {
    void handledDataComplete(String timeYMD);
}
