/*
 * Gathers the charm section of a pet home page from one JSON object. parse fills a level bean and
 * a progress bean, rebuilds the aura prop list, refills the equipped prop list and reads two
 * button arrays. The final beans and lists are created once and refilled in place, so references
 * handed out by the getters stay the same objects across parses. getButton and getSkillButton both
 * take the first button of their array but differ on empty input.
 */
package com.allavio.pet.life.charm.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.psychic.bean.CharmBean;
import com.allavio.mall.common.android.psychic.bean.CharmProgressBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName PHCharmInfoBean
 */
public class PHCharmInfoBean {
    private final CharmBean charmBean;
    private final CharmProgressBean progressBean;
    private final List<PHCharmPropBean> equipProps;
    private final List<CharmPropBean> auraProps;
    private boolean isSelf;
    private ImageBean propMapTarget;
    private List<ButtonBean> buttons;
    private List<ButtonBean> skillButtons;
    public PHCharmInfoBean() {
        charmBean = new CharmBean();
        progressBean = new CharmProgressBean();
        equipProps = new ArrayList<>();
        auraProps = new ArrayList<>();
    }

    /**
     * A null object returns before anything is assigned, so isSelf and every other field keep
     * their earlier values.
     */
    public void parse(boolean isSelf, JSONObject jsonObject){
        if(null == jsonObject){
            return;
        }
        this.isSelf = isSelf;
        progressBean.parse(jsonObject);
        charmBean.setValue(jsonObject.getString("current_level"));
        charmBean.setIconImage(new ImageBean().parserJson4(jsonObject.getJSONObject("level_icon")));
        // Cleared before refilling, so a repeated parse replaces the aura props rather than
        // appending to them.
        auraProps.clear();
        JSONArray jsonArray = jsonObject.getJSONArray("aura_props");

        // A missing aura_props array counts as size 0 and leaves the list empty.
        int size = jsonArray == null ? 0 : jsonArray.size();
        if(size > 0){
            for (int i=0;i<size;i++){
                auraProps.add(new CharmPropBean(jsonArray.getJSONObject(i)));
            }
        }

        // Replaced only when the key exists; otherwise the target from an earlier parse, or null,
        // is kept.
        if(jsonObject.containsKey("prop_map_target")){
            propMapTarget = new ImageBean().parserJson4(jsonObject.getJSONObject("prop_map_target"));
        }

        // Equipped props are parsed through JSONHelper into the existing final list as
        // PHCharmPropBean instances.
        JSONHelper.parseArray(equipProps, true, jsonObject.getJSONArray("equip_props"), PHCharmPropBean.class);
        buttons = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("buttons"));
        skillButtons = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("skill_buttons"));
    }

    public boolean isSelf() {
        return isSelf;
    }

    public CharmProgressBean getProgressBean() {
        return progressBean;
    }

    public List<PHCharmPropBean> getEquipProps() {
        return equipProps;
    }

    public List<CharmPropBean> getAuraProps() {
        return auraProps;
    }

    public ImageBean getPropMapTarget() {
        return propMapTarget;
    }

    /**
     * Returns a new empty ButtonBean instead of null when buttons is null or empty, so callers
     * need no null check.
     */
    public ButtonBean getButton() {
        if (buttons != null && !buttons.isEmpty()) {
            return buttons.get(0);
        }
        return new ButtonBean();
    }

    public CharmBean getCharmBean() {
        return charmBean;
    }

    public List<ButtonBean> getSkillButtons() {
        return skillButtons;
    }

    /**
     * Unlike getButton, this returns null when skill_buttons is absent or empty.
     */
    public ButtonBean getSkillButton(){
        if(skillButtons != null && !skillButtons.isEmpty()){
            return skillButtons.get(0);
        }
        return null;
    }
}
