/*
 * Callbacks a presenter uses to drive the audio management screen: a page of audio items with its
 * pagination, load completion, an added audio with a load-more flag, deletion, and save results
 * with a message.
 */
package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.feed.bean.audio.AudioBean;
import com.allavio.bone.device.mvp.IBaseDeviceContract;
import com.allavio.mall.common.network.bean.PaginationBean;

import java.util.List;

public interface IAudioManagerView extends IBaseDeviceContract {
    /**
     * 处理数据
     * @param audioBeans
     * @param pagination
     */
    void handledItemData(List<AudioBean> audioBeans , PaginationBean pagination);

    /**
     * 处理完成
     */
    void handledComplete();

    /**
     * 添加音频数据
     */
    void handledAddAudio(boolean loadMore);

    /**
     * 删除音频
     */
    void handledDeleteSucceed(boolean finish);

    /**
     * 保存结果
     * @param result
     * @param message
     */
    void handledSaveSucceed(boolean result , String message);
}
