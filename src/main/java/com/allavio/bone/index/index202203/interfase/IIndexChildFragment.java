/*
 * Child index pages implement this to jump back to the top and reload their data.
 */
package com.allavio.bone.index.index202203.interfase;

public interface IIndexChildFragment {
    /**
     * 滚动到最顶部
     */

    void onKeyScrollToTop();

    void httpRefreshData();
}
