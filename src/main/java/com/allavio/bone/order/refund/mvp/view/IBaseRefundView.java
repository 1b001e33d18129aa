/*
 * Empty MvpView subtype used as the type bound for refund presenters.
 */
package com.allavio.bone.order.refund.mvp.view;

import com.allavio.mvp.MvpView;

public interface IBaseRefundView extends MvpView {

}
