/*
 * Wraps the avatar list and finds the checked entry, returning its index or its pid.
 */
package com.allavio.bone.publish.ui.widget.main.bean;

import java.util.ArrayList;

public class PublishMainSwitchAvatarBean {

    private ArrayList<AvatarBean> imageBeans;

    /**
     * 获取选中的头像的id
     */
    public String getCheckedImageId() {
        // A missing or empty list yields the id "0" rather than null.
        if (isEmpty()) {
            return "0";
        }
        // When no entry is checked, getCheckedPosition returns 0, so the first avatar's pid comes
        // back.
        int position = getCheckedPosition();
        return imageBeans.get(position).getPid();
    }

    /**
     * 获取选中的头像的下标
     */
    public int getCheckedPosition() {
        if (isEmpty()) {
            return 0;
        }
        final int size = imageBeans.size();
        AvatarBean bean;
        // A linear scan that returns the first checked index; flags false, true, true give 1.
        for (int i = 0; i < size; i++) {
            bean = imageBeans.get(i);
            if (bean.isCheck()) {
                return i;
            }
        }
        return 0;
    }

    private boolean isEmpty() {
        return imageBeans == null || imageBeans.isEmpty();
    }


    public void setImageBeans(ArrayList<AvatarBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public ArrayList<AvatarBean> getImageBeans() {
        return imageBeans;
    }
}
