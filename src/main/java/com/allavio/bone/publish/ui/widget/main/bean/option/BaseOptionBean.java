/*
 * Base state for one toolbar-style option. It holds a tag that names the option, an enabled flag
 * that starts true, a display position, and a list of mutex tags naming the options that become
 * unusable once this one is used. OptionDataUtils keys its map by the tag and disables the listed
 * mutex options when this option's data changes.
 */
package com.allavio.bone.publish.ui.widget.main.bean.option;

import com.allavio.bone.publish.ui.interfase.IOptionBean;

import java.util.ArrayList;

public class BaseOptionBean<B> implements IOptionBean<B> {

    private String optionTag;
    private boolean isEnable = true;
    private int optionPosition;
    private ArrayList<String> mutexTag;

    @Override
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setOptionTag(String optionTag) {
        this.optionTag = optionTag;
    }

    public void setOptionPosition(int optionPosition) {
        this.optionPosition = optionPosition;
    }

    public void setMutexTag(ArrayList<String> mutexTag) {
        this.mutexTag = mutexTag;
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public String getOptionTag() {
        return optionTag;
    }

    @Override
    public int getOptionPosition() {
        return optionPosition;
    }

    @Override
    public ArrayList<String> getMutexTag() {
        return mutexTag;
    }

    @Override
    public void resetData() {
        // Restores only the enabled flag; tag, position and mutex list stay as configured, so a
        // reset option can be re-enabled without being rebuilt.
        isEnable = true;
    }

    @Override
    public IOptionBean<B> getData() {
        return this;
    }
}
