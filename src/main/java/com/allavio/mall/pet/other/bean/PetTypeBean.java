/*
 * Describes one selectable pet type for a sortable, searchable list. parse reads the value, label
 * and letter from a fastjson object, and the ISortBean getters expose the letter and label for
 * sorting. toJSONObject writes back only the value, label and letter, leaving out the target and
 * type.
 */
package com.allavio.mall.pet.other.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.widget.sort.ISortBean;

public class PetTypeBean implements ISortBean {
    private int value;
    private String label;
    private String latter;
    private String type;
    private EpetTargetBean target;

    /**
     * Matches when the label equals or contains the keyword, case-sensitively; a null label throws
     * from contains.
     */
    public boolean isSearched(String keyword) {
        return keyword.equals(label) || label.contains(keyword);
    }

    public void parse(JSONObject jsonObject) {
        // fastjson getIntValue yields 0 when "value" is missing.
        setValue(jsonObject.getIntValue("value"));
        setLabel(jsonObject.getString("label"));
        // PetTypePresenter overwrites this with the group key right after parse, so the item's own
        // letter is not what the list shows.
        setLatter(jsonObject.getString("latter"));
        // Without the key the target stays as it was, null for a new bean.
        if (jsonObject.containsKey("target")) {
            setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
    }

    public JSONObject toJSONObject() {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("value", value);
        jsonObject.put("label", label);
        jsonObject.put("latter", latter);
        return jsonObject;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLatter(String latter) {
        this.latter = latter;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    @Override
    public String getLetter() {
        return latter;
    }

    @Override
    public String getTitle() {
        return label;
    }

    /**
     * No subtitle or image is offered; both getters always return null.
     */
    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getLatter() {
        return latter;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

}
