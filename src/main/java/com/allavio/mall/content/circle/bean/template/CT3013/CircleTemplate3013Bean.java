/*
 * Reads one display block from the object under the "data" key: a show-smell flag, an optional tip
 * image, a main picture, a cp-add image, and a dung-bag flag with an optional picture. If the
 * argument is null, or it has no "data" object, nothing changes. The setters and getters expose
 * the fields.
 */
package com.allavio.mall.content.circle.bean.template.CT3013;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CircleTemplate3013Bean {
    /**
     * Stays true only when parse finds no data object. Once data is read, it is true only for the
     * exact string "1".
     */
    private boolean isShowSmell = true;
    private ImageBean tipContent;
    private ImageBean image;
    private ImageBean dungBagPic;
    private ImageBean cpAddImage;
    private boolean hasDungBag = false;

    public void parse(JSONObject obj) {
        if (obj == null) {
            return;
        }
        obj = obj.optJSONObject("data");
        if (obj == null) {
            return;
        }
        isShowSmell = "1".equals(obj.optString("show_smell"));
        // The tip image is replaced only when its key exists, so otherwise the earlier value
        // survives.
        if (obj.has("tip_content")) {
            tipContent = new ImageBean().parserJson4(obj.optJSONObject("tip_content"));
        }
        // pic and cp_add are rebuilt on every parse that reaches this point, whether or not their
        // keys exist.
        image = new ImageBean().parserJson4(obj.optJSONObject("pic"));
        cpAddImage = new ImageBean().parserJson4(obj.optJSONObject("cp_add"));
        // Any value other than the integer 1, including a missing key, gives false.
        hasDungBag = obj.optInt("show_dung_bag") == 1;
        // dung_bag_pic is read into a new image only when the key is present. The flag and the
        // picture are set independently, so either can be set without the other.
        if (obj.has("dung_bag_pic")) {
            dungBagPic = new ImageBean();
            dungBagPic.parserJson4(obj.optJSONObject("dung_bag_pic"));
        }
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setDungBagPic(ImageBean dungBagPic) {
        this.dungBagPic = dungBagPic;
    }

    public void setCpAddImage(ImageBean cpAddImage) {
        this.cpAddImage = cpAddImage;
    }

    public void setHasDungBag(boolean hasDungBag) {
        this.hasDungBag = hasDungBag;
    }

    public boolean isShowSmell() {
        return isShowSmell;
    }

    public ImageBean getTipContent() {
        return tipContent;
    }

    public ImageBean getImage() {
        return image;
    }

    public ImageBean getDungBagPic() {
        return dungBagPic;
    }

    public ImageBean getCpAddImage() {
        return cpAddImage;
    }

    public boolean isHasDungBag() {
        return hasDungBag;
    }
}
