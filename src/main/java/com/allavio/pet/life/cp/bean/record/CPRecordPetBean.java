/*
 * Describes one pet as a row for two dialog list contracts and answers both with the same data.
 * getTitle and getText both give the pet name, and checked and isChecked both read the selection
 * flag kept by BaseBean. The class has no JSON parsing of its own, so its four fields are filled
 * only through the setters.
 */
package com.allavio.pet.life.cp.bean.record;

import com.allavio.android.app.dialog.extend.list.IDialogListBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

public class CPRecordPetBean extends BaseBean implements IDialogListBean, BottomListDialog.IBean {
    /**
     * Each field starts as an empty string, so a getter returns null only if its setter was passed
     * null.
     */
    private String pet_name = "";
    private String pid = "";
    private String cp_key = "";
    private String avatar = "";

    @Override
    public String getTitle() {
        return pet_name;
    }

    @Override
    public String getSubTitle() {
        return "";
    }

    @Override
    public String getIcon() {
        return "";
    }

    @Override
    public String getIconType() {
        return null;
    }

    @Override
    public boolean checked() {
        return super.isCheck();
    }

    @Override
    public String getText() {
        return pet_name;
    }

    @Override
    public boolean isChecked() {
        return super.isCheck();
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCp_key(String cp_key) {
        this.cp_key = cp_key;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPet_name() {
        return pet_name;
    }

    public String getPid() {
        return pid;
    }

    public String getCp_key() {
        return cp_key;
    }

    public String getAvatar() {
        return avatar;
    }
}
