/*
 * Holds one element placed on an island, camp or park map, built from a server JSON object by
 * parse. Parsing reads the element's id, type, content array and image. It then looks inside
 * el_data for a new-user flag and two optional nested elements. The cp element is parsed
 * recursively as a full IslandElementBean, while the camp element only carries the parent's id and
 * the raw camp JSON. The type can change during parsing, so read getElType after parse rather than
 * relying on the raw el_type value.
 */
package com.allavio.bone.index.island.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * ClassName:IslandElementBean (岛屿|营地|公园上的元素)
 */
public class IslandElementBean implements JSONHelper.IData {
    // Variables ----------------------------------------------------------------------------------------
    private String id;
    private boolean isNewUser = false;
    private String elType;
    private ImageBean elImg;
    private EpetTargetBean elImgTarget;
    /**
     * Raw el_data object kept as is; it is also the source of the new-user flag and of the cp and
     * camp children.
     */
    private JSONObject elData;
    /**
     * Nested element parsed from el_data.cp; null when that object is absent or empty, which is
     * exactly what hasCp checks.
     */
    private IslandElementBean cp;
    /**
     * Camp child built from el_data.camp; unlike cp it is not parsed, so only its type, id and
     * element data are set.
     */
    private IslandElementBean camp;
    private JSONArray elContent;

    // Constructors -------------------------------------------------------------------------------------
    public IslandElementBean() {
    }

    public IslandElementBean(String elType) {
        this.setElType(elType);
    }

    public IslandElementBean(JSONObject data) {
        this.parse(data);
    }

    // Public Methods -----------------------------------------------------------------------------------
    @Override
    public void parse(JSONObject data) {
        // Returns before touching any field when JSONHelper reports the object empty, so the
        // values from the chosen constructor stay in place.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        this.setId(data.getString("id"));
        this.setElType(data.getString("el_type"));
        this.setElContent(data.getJSONArray("el_content"));
        this.elImg = new ImageBean().parserJson4(data.getJSONObject("el_img"));
        // The target is copied out before it can be cleared below, so a building keeps its jump
        // target in elImgTarget while its image carries none.
        this.elImgTarget = this.elImg.getTarget();
        if ("building".equals(this.elType)) {
            this.elImg.clearTarget();//建筑的图片不带跳转，跳转单独保存在elImgTarget
        }
        JSONObject elData = data.getJSONObject("el_data");
        this.setElData(elData);
        if (elData != null) {
            this.setNewUser(elData.getBooleanValue("n_user"));
            if (elData.containsKey("cp")) {
                JSONObject cpJson = elData.getJSONObject("cp");
                if (cpJson != null && !cpJson.isEmpty()) {
                    this.cp = new IslandElementBean(cpJson);
                    // Relies on elType already being set from el_type. A building with a non-empty
                    // cp is re-typed, e.g. el_type building plus cp gives building2; other types
                    // stay unchanged.
                    if ("building".equals(this.elType)) {
                        this.setElType("building2");//有cp的建筑使用另一种类型
                    }
                }
            }
            if (elData.containsKey("camp")) {
                JSONObject campJson = elData.getJSONObject("camp");
                if (campJson != null && !campJson.isEmpty()) {
                    this.camp = new IslandElementBean("camp");
                    // Uses the id set earlier in this method, so the camp shares the parent's id;
                    // moving this above setId would copy the previous id instead.
                    this.camp.setId(this.getId());
                    this.camp.setElData(campJson);
                }
            }
        }

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setElType(String elType) {
        this.elType = elType;
    }

    public void setElImg(ImageBean elImg) {
        this.elImg = elImg;
    }

    public void setElData(JSONObject elData) {
        this.elData = elData;
    }

    public void setElContent(JSONArray elContent) {
        this.elContent = elContent;
    }

    public String getId() {
        return id;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public String getElType() {
        return elType;
    }

    public ImageBean getElImg() {
        return elImg;
    }

    public EpetTargetBean getElImgTarget() {
        return elImgTarget;
    }

    public JSONObject getElData() {
        return elData;
    }

    public IslandElementBean getCp() {
        return cp;
    }

    public boolean hasCp() {
        return this.cp != null;
    }


    public IslandElementBean getCamp() {
        return camp;
    }

    public JSONArray getElContent() {
        return this.elContent;
    }

    public boolean isEmptyContent() {
        return this.elContent == null || this.elContent.isEmpty();
    }
}
