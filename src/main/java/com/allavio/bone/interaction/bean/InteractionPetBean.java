/*
 * Holds one sender pet entry and exposes it through PetPhotoView.PetPhotoBean, so the pet photo
 * widget can read the photo, its URL and the species. pt_photo arrives as a JSON object and is
 * turned into an ImageBean when it is set.
 */
package com.allavio.bone.interaction.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.pet.PetPhotoView;

/**
 * 包名：com.allavio.bone.interaction.bean
 * 描述：宠物的图像信息
 **/
public class InteractionPetBean implements PetPhotoView.PetPhotoBean  {
    private String  pid;
    private ImageBean  pt_photo;
    private int pt_type;

    @Override
    public ImageBean getPetPhoto() {
        return pt_photo;
    }

    @Override
    public String getPetPhotoUrl() {
        // Returns "" instead of null when no photo was set, so callers can use the URL without a
        // null check.
        return pt_photo == null ? "" : pt_photo.getUrl();
    }

    @Override
    public boolean isDog() {
        // Only type 1 counts as a dog; 0, which is the int default when the field is never set,
        // and every other value give false.
        return pt_type == 1;
    }

    public void setPt_type(int pt_type) {
        this.pt_type = pt_type;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPt_photo(JSONObject pt_photo) {
        this.pt_photo = new ImageBean().parserJson4(pt_photo);
    }

    public int getPt_type() {
        return pt_type;
    }

    public String getPid() {
        return pid;
    }

    public ImageBean getPt_photo() {
        return pt_photo;
    }
}
