/*
 * Callback that receives the hour and minute picked in a time picker.
 */
package com.allavio.bone.device.feed.interfase;

public interface ITimePickerSelectedLister {
    void onTimeSelected(int hour, int minute);
}
