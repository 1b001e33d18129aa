/*
 * Holds the default header pet and three meet entries, filled from a JSON object. The constructor
 * creates the nested beans, and parse refills them in place. The two targets are rebuilt on every
 * non-null parse. The meet entries are only touched when meet_pets is present.
 */
package com.allavio.pet.life.cp_home.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp_home.bean.CPHMeetTaBean;
import com.allavio.pet.life.cp_home.bean.SimplePetBean;

/**
 * 公用Bean,同来存储默认头部宠物信息和邂逅
 */
public class CPStatus3Data {
    public boolean setInfo;
    public boolean isSelf;

    public EpetTargetBean squareTarget;
    public EpetTargetBean cpIntroduceTarget;
    public final SimplePetBean currentPet;
    public final CPHMeetTaBean meetOne;
    public final CPHMeetTaBean meetTwo;
    public final CPHMeetTaBean meetThree;

    public CPStatus3Data() {
        super();
        this.currentPet = new SimplePetBean();
        this.meetOne = new CPHMeetTaBean();
        this.meetTwo = new CPHMeetTaBean();
        this.meetThree = new CPHMeetTaBean();
    }

    public void parse(JSONObject data){
        if (data != null){
            // setInfo is read from the show_setting key. Missing boolean keys read as false.
            setInfo = data.getBooleanValue("show_setting");
            isSelf = data.getBooleanValue("is_self");
            squareTarget = new EpetTargetBean(data.getJSONObject("square_target"));
            cpIntroduceTarget = new EpetTargetBean(data.getJSONObject("cp_introduce_target"));
            this.currentPet.parse(data.getJSONObject("current_pet"));
            JSONObject meetData = data.getJSONObject("meet_pets");
            // Without meet_pets, the three meet beans keep whatever an earlier parse put in them.
            if (meetData != null){
                this.meetOne.parse(meetData.getJSONObject("meet_one"));
                this.meetTwo.parse(meetData.getJSONObject("meet_two"));
                this.meetThree.parse(meetData.getJSONObject("meet_three"));
            }
        }

    }
}
