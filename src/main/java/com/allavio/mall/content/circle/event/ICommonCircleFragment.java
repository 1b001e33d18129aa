/*
 * Declares the single callback through which a fragment receives its page title.
 */
package com.allavio.mall.content.circle.event;

public interface ICommonCircleFragment {
    void setPageTitle(String pageTitle);
}
