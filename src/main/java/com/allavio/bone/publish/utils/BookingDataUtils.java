/*
 * Keeps one shared copy of the booking content for the publish flow. bindData copies the given
 * bean into an instance the holder owns, creating that instance on first use. getData returns it,
 * or null before the first bind or after onDestroy.
 */
package com.allavio.bone.publish.utils;

import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentBookingBean;

/**
 * 双向预约临时存储
 */
public class BookingDataUtils {
    private PublishContentBookingBean bean;

    public static BookingDataUtils getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * The nested holder class is initialised on the first getInstance call, and the JVM's
     * class-initialisation rules make that creation happen once.
     */
    private static class SingletonClassInstance {
        private static final BookingDataUtils instance = new BookingDataUtils();
    }

    private BookingDataUtils() {
    }

    /**
     * Null input is ignored and keeps the stored data. Otherwise the fields are copied into the
     * owned bean, so the caller's object is not kept.
     */
    public void bindData(PublishContentBookingBean bean) {
        if (null == bean) {
            return;
        }
        if (null == this.bean) {
            this.bean = new PublishContentBookingBean();
        }
        this.bean.copyData(bean);
    }

    public PublishContentBookingBean getData() {
        return bean;
    }

    public void onDestroy() {
        bean = null;
    }
}
