/*
 * A package-private marker interface that extends MvpView and adds no methods.
 */
package com.allavio.bone.shop.dynamic.mvp.view;

import com.allavio.mvp.MvpView;

interface IShopDynamicContract extends MvpView {
}
