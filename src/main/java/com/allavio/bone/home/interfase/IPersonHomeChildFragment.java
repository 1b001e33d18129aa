/*
 * Child-fragment contract: receive parsed top data and refresh info, report a page name, and
 * follow app bar offset changes.
 */
package com.allavio.bone.home.interfase;

import com.allavio.bone.home.bean.HomeRefreshBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;

public interface IPersonHomeChildFragment {
    void handledTopDataComplete(PersonMainTopModel topModel, HomeRefreshBean refreshBean);
    String pageName();

    void appbarLayoutOffset(int offset, boolean isDragging, float ratio);
}
