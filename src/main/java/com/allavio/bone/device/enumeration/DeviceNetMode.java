/*
 * Network modes a device can use; toString yields each mode's lowercase string rather than the
 * constant name.
 */
package com.allavio.bone.device.enumeration;

public enum  DeviceNetMode {
    _4G("4g"),
    AP("ap"),
    BLUE_TOOTH("blue_tooth");
    private final String name;

    DeviceNetMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
