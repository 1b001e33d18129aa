package com.allavio.mall.common.upload_news.bean;

import com.allavio.mall.common.android.BaseBean;

import java.util.UUID;

/**
 * Base of the files a screen uploads (images, video): a list item with an id that names this
 * upload in the progress callbacks.
 */
public class BaseUploadBean extends BaseBean {
    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }
}
