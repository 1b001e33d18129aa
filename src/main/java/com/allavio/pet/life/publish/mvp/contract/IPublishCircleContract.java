/*
 * Declares the callbacks a circle-publishing view implements, from receiving the parsed
 * PublicCircleModel to being told that publishing succeeded.
 */
package com.allavio.pet.life.publish.mvp.contract;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.publish.mvp.model.PublicCircleModel;

/**
 * 发布魅力圈的View接口
 */
public interface IPublishCircleContract {
   public interface IView extends MvpView {
       void notifyDataSetChanged();
       void notifyDataSetChanged(int position);
       void chooseVideoResult(String videoInfo);
       void initData(PublicCircleModel publicBean);
       //重新测量地址布局
       void reMeasureAddressViewMargin();
       /**
        * Receives the result URL string once publishing succeeds.
        */
       void publishCircleSucceed(String publicResultUrl);
   }
}
