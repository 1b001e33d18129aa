/*
 * View callbacks reporting, as booleans, whether page initialisation and submission succeeded.
 */
package com.allavio.bone.shop.service.newservice.mvp.view;

import com.allavio.mvp.MvpView;

public interface PhotographyServiceView extends MvpView {
    void handlerInitPage(boolean success);

    void handlerSubmit(boolean success);
}
