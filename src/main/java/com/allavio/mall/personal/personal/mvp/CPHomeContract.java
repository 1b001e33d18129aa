/*
 * View callback that receives the parsed data object from CP requests.
 */
package com.allavio.mall.personal.personal.mvp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mvp.MvpView;

public interface CPHomeContract extends MvpView {
    void handledOriginalData(JSONObject data);
}
