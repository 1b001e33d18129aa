/*
 * Contract for the share screen with no methods beyond MvpView.
 */
package com.allavio.mall.common.android.mvp.iview;

import com.allavio.mvp.MvpView;

public interface IShareView extends MvpView {

}
