/*
 * Declares the publish view's callbacks: initial data as a PublicBean, cached data paired with a
 * PublicCacheItemBean, and a result URL after publishing succeeds.
 */
package com.allavio.pet.life.publish.mvp.contract;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.publish.mvp.bean.PublicBean;
import com.allavio.pet.life.publish.mvp.bean.PublicCacheItemBean;

public interface IPublishContract {
   public  interface IPublishView extends MvpView {
        public void showInitData(PublicBean publicBean);
        public void showCacheData(PublicCacheItemBean itemBean, PublicBean publicBean);
        public void publishSucceed(String publicResultUrl);
    }
}
