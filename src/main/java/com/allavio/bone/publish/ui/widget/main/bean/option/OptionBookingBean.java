/*
 * Booking option with no state of its own; it narrows getData's return type so callers see an
 * IOptionBean typed to this class.
 */
package com.allavio.bone.publish.ui.widget.main.bean.option;

import com.allavio.bone.publish.ui.interfase.IOptionBean;

public class OptionBookingBean extends BaseOptionBean {

    @Override
    public IOptionBean<OptionBookingBean> getData() {
        return super.getData();
    }
}
