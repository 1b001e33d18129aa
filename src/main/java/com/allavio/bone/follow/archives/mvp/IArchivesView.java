/*
 * Receives the parsed archive list from ArchivesPresenter once a request succeeds.
 */
package com.allavio.bone.follow.archives.mvp;

import com.allavio.bone.follow.archives.bean.ArchiveItemBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IArchivesView extends MvpView {
        void initDataResult(List<ArchiveItemBean> itemBeans);
}
