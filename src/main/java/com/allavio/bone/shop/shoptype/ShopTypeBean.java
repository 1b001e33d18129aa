/*
 * Holds one shop type, with its name, id and image, parsed from one JSON object of the type list.
 */
package com.allavio.bone.shop.shoptype;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class ShopTypeBean extends BaseBean {
    /**
     * Fields start as empty strings and an empty ImageBean, so a bean built without JSON, or from
     * null, has non-null values until a setter stores null.
     */
    private String typeName = "";
    private String typeId = "";
    private ImageBean image = new ImageBean();

    public ShopTypeBean() {
    }

    public ShopTypeBean(JSONObject json) {
        parse(json);
    }

    public void parse(JSONObject json) {
        if(json!=null){
            typeName = json.optString("type_name");
            typeId = json.optString("type_id");
            // Fills the existing ImageBean in place rather than replacing it, so a second parse
            // overwrites the same instance.
            image.parserJson4(json.optJSONObject("image"));
        }
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }
}
