/*
 * Keeps one shared copy of the tip content for the publish flow. bindData copies the given bean
 * into an instance the holder owns, creating it on first use. getData returns it, or null before
 * the first bind or after onDestroy.
 */
package com.allavio.bone.publish.utils;

import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentTipBean;

/**
 * 话题临时存储
 */
public class TipDataUtils {
    private PublishContentTipBean bean;

    public static TipDataUtils getInstance() {
        return TipDataUtils.SingletonClassInstance.instance;
    }

    private static class SingletonClassInstance {
        private static final TipDataUtils instance = new TipDataUtils();
    }

    private TipDataUtils() {
    }

    /**
     * Null input is ignored and keeps the stored data. Otherwise the fields are copied, so later
     * changes to the caller's object are not seen here.
     */
    public void bindData(PublishContentTipBean bean) {
        if (null == bean) {
            return;
        }
        if (null == this.bean) {
            this.bean = new PublishContentTipBean();
        }
        this.bean.copyData(bean);
    }

    public PublishContentTipBean getData() {
        return bean;
    }

    public void onDestroy() {
        // After this, the next bindData creates a new bean to copy into.
        bean = null;
    }
}
