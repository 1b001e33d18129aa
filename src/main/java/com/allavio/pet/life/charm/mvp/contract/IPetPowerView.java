/*
 * View contract with one callback that receives the upgrade data.
 */
package com.allavio.pet.life.charm.mvp.contract;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.charm.bean.upgrade.UpgradeBean;

public interface IPetPowerView extends MvpView {
    void handledData(UpgradeBean data);
}
