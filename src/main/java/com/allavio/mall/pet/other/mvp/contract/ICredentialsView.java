/*
 * View callback that receives the credentials bean once a load has been parsed.
 */
package com.allavio.mall.pet.other.mvp.contract;

import com.allavio.mall.pet.other.bean.CredentialsMainBean;
import com.allavio.mvp.MvpView;

public interface ICredentialsView extends MvpView {

    /**
     * Receives the presenter's single shared bean, not a copy.
     */
    void initDataResult(CredentialsMainBean mainBean);

}
