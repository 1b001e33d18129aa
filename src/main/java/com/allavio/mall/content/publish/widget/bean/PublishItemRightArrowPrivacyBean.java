/*
 * Privacy item that keeps the item's select options from parse and sends the id of the chosen one.
 */
package com.allavio.mall.content.publish.widget.bean;

import com.allavio.bone.publish.ui.bean.LabelCheckBean;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;

import java.util.ArrayList;

public class PublishItemRightArrowPrivacyBean extends PublishItemRightArrowBean {

    private ArrayList<LabelCheckBean> select;

    public PublishItemRightArrowPrivacyBean() {
    }

    @Override
    public void parse(PublishItemBean itemBean) {
        super.parse(itemBean);
        setSelect(itemBean.getSelect());

    }

    @Override
    public Object getRequestParamValue() {
        // Starts from the raw paramValue and replaces it with the id of the first checked option;
        // for example options A unchecked, B checked, C checked send B's id, while no options or
        // none checked send the raw value.
        Object value = super.getRequestParamValue();
        if (select != null && ! select.isEmpty()) {

            for (LabelCheckBean checkBean : select) {
                if (checkBean.isChecked()) {
                    value = checkBean.getId();
                    break;
                }
            }
        }
        return value;
    }

    public ArrayList<LabelCheckBean> getSelect() {
        return select;
    }

    public void setSelect(ArrayList<LabelCheckBean> select) {
        this.select = select;
    }
}
