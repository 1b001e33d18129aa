/*
 * An album record from the base gallery fields plus its pets. Each element of a JSON pet array is
 * parsed into its own PetBean, and the first pet is offered separately.
 */
package com.sytera.gallery.bean.gallery;

import com.alibaba.fastjson.JSONArray;
import com.sytera.gallery.bean.base.BaseGalleryBean;
import com.allavio.mall.common.android.bean.PetBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryBean extends BaseGalleryBean {
    private final List<PetBean> petBeans = new ArrayList<>();
    /**
     [
        {
            "pid": "56",
            "pt_type": "2",
            "pt_name": "狗2",
            "age": "1",
            "weight": "2",
            "birthday": "2017-01-02",
            "birthday_ts": "1483286400",
            "pt_photo": {"height": "999", "width": "999"}
        }
     ]

     */
    public void setPet(JSONArray pets) {
        // The list is cleared first, so each call replaces the pets rather than adding to them; a
        // null or empty array leaves the list empty.
        int size;
        petBeans.clear();
        if(pets == null){
            size = 0;
        }else{
            size = pets.size();
        }
        if(size > 0){
            for(int index = 0; index < size; index++){
                PetBean petBean = new PetBean();
                petBean.parseCircle(pets.getJSONObject(index));
                petBeans.add(petBean);
            }
        }
    }

    /**
     * Returns null when no pets were set, otherwise the first parsed pet.
     */
    public PetBean getPetBean(){
        return petBeans.isEmpty() ? null : petBeans.get(0);
    }
    /**
     * Returns the internal list itself, so changes made by the caller show up in this bean.
     */
    public List<PetBean> getPetBeans(){
        return petBeans;
    }
}
