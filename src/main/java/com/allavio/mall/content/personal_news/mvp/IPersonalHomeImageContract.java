/*
 * View contract used by PersonalHomeImagePresenter; it adds nothing beyond IBaseCircleView.
 */
package com.allavio.mall.content.personal_news.mvp;

import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;

public interface IPersonalHomeImageContract extends IBaseCircleView {
}
