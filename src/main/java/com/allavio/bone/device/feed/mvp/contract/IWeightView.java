/*
 * Declares no methods of its own and only inherits from IBaseDeviceContract.
 */
package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.mvp.IBaseDeviceContract;

public interface IWeightView extends IBaseDeviceContract {

}
