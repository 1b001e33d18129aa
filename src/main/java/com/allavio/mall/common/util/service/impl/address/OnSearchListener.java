/*
 * Receives keyword-search results together with the search key, or a failure message.
 */
package com.allavio.mall.common.util.service.impl.address;

import java.util.List;

public interface OnSearchListener{
    void onSearchSuccess(String keyWord, List<LocationBean> locationBeans);

    void onSearchFail(String errorText);
}
