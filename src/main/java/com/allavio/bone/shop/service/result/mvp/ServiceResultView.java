/*
 * Receives the parsed photo result, or null when there is nothing to show.
 */
package com.allavio.bone.shop.service.result.mvp;

import com.allavio.bone.shop.service.result.bean.ServiceResultBean;
import com.allavio.mvp.MvpView;

public interface ServiceResultView extends MvpView {
    void handlerViewPhoto(ServiceResultBean data);
}
