/*
 * Extends PetBean with three fields the pet list needs: the card number, the completion progress
 * text and a click target. parseCircle fills these, along with the inherited name and type name,
 * from one pet_list entry.
 */
package com.allavio.mall.pet.list.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class MyPetBean extends PetBean {
    private String cardNumber;
    private String completeProcess;
    private EpetTargetBean target;

    public MyPetBean(int itemType) {
        super(itemType);
    }

    @Override
    public void parseCircle(JSONObject data) {
        super.parseCircle(data);
        // Checked after the superclass call, so a null entry leaves all of these fields null.
        if(null == data){
            return;
        }
        setCardNumber(data.getString("card_number"));
        setCompleteProcess(data.getString("complete_process"));
        // Runs even when "target" is absent, and fastjson then hands null to the EpetTargetBean
        // constructor.
        setTarget(new EpetTargetBean(data.getJSONObject("target")));
        super.setPetName(data.getString("pet_name"));
        super.setPetTypeName(data.getString("pet_type"));
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCompleteProcess(String completeProcess) {
        this.completeProcess = completeProcess;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCompleteProcess() {
        return completeProcess;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
