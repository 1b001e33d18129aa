/*
 * Declares an empty view contract that only inherits the MvpView members.
 */
package com.allavio.bone.device.mvp.contract;

import com.allavio.mvp.MvpView;

public interface IDeviceCNGuideView extends MvpView {
}
